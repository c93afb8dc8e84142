package config

import android.content.Context
import android.content.SharedPreferences
import com.algolia.search.model.IndexName

/**
 * Maps the insights stores to shared preferences: one per index for its events, one shared by all
 * indexes for the settings.
 */
internal object BundleParamMapper {

    fun storeForIndex(context: Context, indexName: IndexName): SharedPreferences =
        context.getSharedPreferences("Algolia Insights-${indexName.raw}", Context.MODE_PRIVATE)

    fun sharedStore(context: Context): SharedPreferences =
        context.getSharedPreferences("Algolia Insights", Context.MODE_PRIVATE)
}
