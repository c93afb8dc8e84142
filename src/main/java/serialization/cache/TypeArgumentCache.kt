package serialization.cache

import java.util.concurrent.ConcurrentHashMap

import kotlinx.serialization.KSerializer

// This is a second level cache for a full set of type arguments.
internal class TypeArgumentCache<T> {
    /**
     * Keyed by the wrapped type-argument list; a failed lookup is stored as a Result and returned
     * again.
     */
    val cache = ConcurrentHashMap<List<TopStoriesViewModel>, Result<KSerializer<T>>>() // cache for serializers with type arguments
}
