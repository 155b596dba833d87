package app.net.throttle

import coil.decode.ImageSource
import coil.request.Options

/** The decode step PermitGate runs under its permit. */
fun interface DecodeStep {
    fun fetch(source: ImageSource, options: Options): FetchResult
}
