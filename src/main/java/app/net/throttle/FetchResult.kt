package app.net.throttle

/** What a DecodeStep step hands back. */
class FetchResult(val value: Any?)
