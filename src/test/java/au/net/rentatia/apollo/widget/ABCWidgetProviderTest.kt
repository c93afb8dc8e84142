package au.net.rentatia.apollo.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.resources.Layout
import app.resources.ViewIds
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** Job 51: a widget update fetches the top stories, the widget's list shows them, and its logo opens the app. */
@RunWith(RobolectricTestRunner::class)
class ABCWidgetProviderTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun anUpdateFetchesTheTopStoriesAndTheListShowsThem() {
        val context = RuntimeEnvironment.getApplication()
        val widgetId = shadowOf(AppWidgetManager.getInstance(context)).createWidget(ABCWidgetProvider::class.java, Layout.abcwidget)

        // The job the provider enqueued for this widget, run as the job scheduler would.
        val service = Robolectric.buildService(ABCWidgetRemoteFetchService::class.java).create().get()
        service.g(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        val deadline = System.currentTimeMillis() + 20_000
        while (shadowOf(service).isStoppedBySelf.not() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val factory = Robolectric.buildService(ABCWidgetService::class.java).create().get().onGetViewFactory(Intent())
        factory.onDataSetChanged()
        val row = factory.getViewAt(1).apply(context, FrameLayout(context))
        assertEquals("Live: storm updates", row.findViewById<TextView>(ViewIds.appwidget_item_title).text)

        shadowOf(AppWidgetManager.getInstance(context)).getViewFor(widgetId).findViewById<View>(ViewIds.abc_logo).performClick()
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
    }
}
