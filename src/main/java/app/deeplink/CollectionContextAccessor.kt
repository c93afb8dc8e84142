/*
 * Reads how many ids the collectionContext string list in a bundle holds, giving 0 when the bundle
 * or the entry is missing.
 */
package app.deeplink

import android.os.Bundle

interface CollectionContextAccessor

object CollectionContextBundleHelpers {
    fun getCollectionContextSize(collectionContextAccessor: CollectionContextAccessor, bundle: Bundle?) =
        bundle?.getStringArrayList("collectionContext")?.size ?: 0
}
