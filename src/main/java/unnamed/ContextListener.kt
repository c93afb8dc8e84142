/*
 * Injects the article activity through its generated component, cast to
 * ArticleActivity_GeneratedInjector, the first time a context becomes available.
 */
package unnamed

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import au.net.rentatia.apollo.articlescreen.ArticleActivity
import au.net.rentatia.apollo.articlescreen.ArticleActivity_GeneratedInjector
import au.net.rentatia.apollo.articlescreen.Hilt_ArticleActivity
import dagger.hilt.internal.UnsafeCasts

/** Injects the article activity once it has its context, before its onCreate runs. */
class ContextListener(private val activity: Hilt_ArticleActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // Later context callbacks find the flag already true and skip, so the fields are injected
        // at most once per activity instance.
        if (!activity.injected) {
            activity.injected = true
            (activity.generatedComponent() as ArticleActivity_GeneratedInjector)
                .injectArticleActivity(UnsafeCasts.unsafeCast<ArticleActivity>(activity))
        }
    }
}
