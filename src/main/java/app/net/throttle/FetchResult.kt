package app.net.throttle

/** What a DecodeStep hands back. */
class FetchResult(val value: Any?)
