package app.analytics.params

/** The live-TV URL request: the stream's URL, its id and the device type asking. */
typealias VideoUrlParams = params.StreamRequest
