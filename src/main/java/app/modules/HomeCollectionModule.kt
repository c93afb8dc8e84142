package app.modules

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import pelrirex.CollectionIdsFetcher
import terminus.TerminusClient2

class HomeCollectionModule {
    /**
     * The collection id is read from remote config once, when the fetcher is built. Later config
     * updates do not reach it.
     */
    fun provideHomeCollectionRepository(
        terminusClient: TerminusClient2,
        firebaseRemoteConfig: FirebaseRemoteConfig,
    ): CollectionIdsFetcher =
        CollectionIdsFetcher(
            terminusClient = terminusClient,
            collectionId = firebaseRemoteConfig
                .getString("future_news_home_collection_id"),
        )
}
