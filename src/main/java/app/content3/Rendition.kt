package app.content3

/** One encoding of a video, under the name the video fragment and the record mapper give it. */
typealias Rendition = Renditions
