package au.net.rentatia.apollo.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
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
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import stubserver.StubServers

/** A widget update fetches the top stories, the widget's list shows them, its logo opens the app and a row its story. */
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
        service.handleIntent(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        val deadline = System.currentTimeMillis() + 20_000
        while (shadowOf(service).isStoppedBySelf.not() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val factory = Robolectric.buildService(ABCWidgetService::class.java).create().get().onGetViewFactory(Intent())
        factory.onDataSetChanged()
        val widget = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(widgetId)
        widget.findViewById<View>(ViewIds.abc_logo).performClick()
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)

        // The list shows the factory's row as the launcher's adapter does: marked as a collection child, so its fill-in
        // intent is merged into the list's pending intent template when the row is tapped.
        val list = widget.findViewById<ListView>(ViewIds.widget_list)
        val rowViews = factory.getViewAt(1).apply { ReflectionHelpers.callInstanceMethod<Unit>(this, "addFlags", from(Int::class.java, 2)) }
        val row = rowViews.apply(context, list)
        assertEquals("Live: storm updates", row.findViewById<TextView>(ViewIds.appwidget_item_title).text)
        list.adapter = object : BaseAdapter() {
            override fun getCount() = 1
            override fun getItem(position: Int) = row
            override fun getItemId(position: Int) = 1L
            override fun getView(position: Int, convertView: View?, parent: ViewGroup) = row
        }
        list.measure(0, 0)
        list.layout(0, 0, 500, 500)
        row.findViewById<View>(ViewIds.appwidget_item).performClick()
        // The story's page, in the home screen (which opens an article link as ArticleFragmentTest shows).
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(HomeScreenActivity::class.java.name, opened.component?.className)
        assertEquals("https://www.portal.example/news/2026-12-16/storms-expected-across-the-coast-tonight/101", opened.dataString)
        assertEquals("WIDGET", opened.getStringExtra("au.net.rentatia.apollo.launch_source"))
    }
}
