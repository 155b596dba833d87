package app.net.throttle

/** What a RetryPolicy2 step hands back. */
class FetchResult(val value: Any?)
