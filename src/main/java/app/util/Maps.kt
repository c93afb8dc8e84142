package app.util

/**
 * A map of the given pairs, null values included.
 */
fun <K, V> mapOfPairs(vararg pairs: Pair<K, V>): Map<K, V> = pairs.toMap()

/**
 * A map of the given pairs whose value is not null; a pair with a null value gives no key.
 */
fun <K, V : Any> mapOfNotNullValues(vararg pairs: Pair<K, V?>): Map<K, V> =
    pairs.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
