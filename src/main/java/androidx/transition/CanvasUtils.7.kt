package androidx.transition

import unnamed.DataDecoder
import unnamed.DataFetcher
import unnamed.DecodeSource
import unnamed.PipelineComponents

/**
 * Returns the first decoder that handles [source].
 */
fun <T : Any> PipelineComponents.m1(
    data: T,
    source: DecodeSource,
    decoderFactoryCacheKey: String?,
): DataDecoder {
    val decoderFactories = decoders
    for (index in decoderFactories.indices) {
        val factory = decoderFactories[index]
        // Order matters: the first factory that accepts wins, so earlier entries take precedence.
        if (factory.handles(source, decoderFactoryCacheKey)) {
            return factory
        }
    }
    // No match throws IllegalStateException with the data in the message.
    error("Unable to decode data. No decoder supports: $data")
}

/**
 * Returns the first fetcher whose type matches [data] and that handles it.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> PipelineComponents.n1(
    data: T,
): DataFetcher<T> {
    val fetcherFactories = fetchers
    for (index in fetcherFactories.indices) {
        val (fetcher, type) = fetcherFactories[index]
        // The type test runs first, so handles is only called with data of the fetcher's declared
        // type.
        if (type.isAssignableFrom(data::class.java) && (fetcher as DataFetcher<T>).handles(data)) {
            return fetcher as DataFetcher<T>
        }
    }
    error("Unable to fetch data. No fetcher supports: $data")
}
