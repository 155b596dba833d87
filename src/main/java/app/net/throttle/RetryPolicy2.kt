package app.net.throttle

import coil.decode.ImageSource
import coil.request.Options

/** The decode step PermitGate runs under its permit. */
fun interface RetryPolicy2 {
    fun fetch(source: ImageSource, options: Options): FetchResult
}
