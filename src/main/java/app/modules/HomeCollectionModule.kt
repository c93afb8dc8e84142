/*
 * Builds a CollectionIdsFetcher over the Terminus client. The home collection id is read from
 * remote config once, when this provider runs.
 */
package app.modules

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import pelrirex.CollectionIdsFetcher
import terminus.TerminusClient

class HomeCollectionModule {
    fun provideHomeCollectionRepository(
        terminusClient: TerminusClient,
        firebaseRemoteConfig: FirebaseRemoteConfig,
    ): CollectionIdsFetcher =
        CollectionIdsFetcher(
            terminusClient = terminusClient,
            collectionId = firebaseRemoteConfig
                .getString("future_news_home_collection_id"),
        )
}
