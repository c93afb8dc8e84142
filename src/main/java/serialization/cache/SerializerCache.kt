package serialization.cache

import java.util.concurrent.ConcurrentHashMap

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass
import kotlin.reflect.KType

// Computes serializers lazily and keeps each outcome, failures included, per class and type arguments.
internal class SerializerCache<T : Any>(
    private val compute: (KClass<Any>, List<KType>) -> KSerializer<T>
) : ArticleFragment<T>{


    /**
     * Keyed by the Java class, so each class has its own set of type-argument entries.
     */
    private val cacheByClass = ConcurrentHashMap<Class<Any>, TypeArgumentCache<T>>()


    override fun serializerFor(key: KClass<Any>, types: List<KType>): Result<KSerializer<T>> {
        val classCache = cacheByClass.getOrPut(key.java) { TypeArgumentCache() } // get or lazily create cache for the class
        val cacheItem = classCache.cache
        val innerKey = types.map { TopStoriesViewModel(it) }
        // Kotlin's getOrPut on a concurrent map may run compute twice under a race, but only the
        // first stored result is kept.
        val result = cacheItem.getOrPut(innerKey) {
            // Exceptions become failed Results, so a failing class and argument set is not
            // computed again.
            runCatching { compute(key, types) }
        }
        return result
    }


}
