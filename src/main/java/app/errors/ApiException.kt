package app.errors

/** A reply the server refused or that could not be read; the message is shown to the user. */
class ApiException(message: String) : Exception(message)
