/*
 * Shows LocalNewsDialog with its default configuration in a plain FragmentActivity, and checks its
 * title and enable button. Listener calls are recorded in order: enabling must call onEnable, then
 * onDismissed, and leave the dialog removed.
 */
package app.onboarding3

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.resources.StringResources
import app.resources.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalNewsDialogTest {
    @Test
    fun theAccessPromptShowsItsConfigurationAndEnablingCloseIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        // DEFAULT is the configuration passed to newInstance; the title asserted below comes from
        // the shared string resources.
        val dialog = LocalNewsDialog.newInstance(LocalNewsConfig.DefaultLocalNewsConfig.DEFAULT)
        dialog.setListener(object : LocalNewsDialog.Listener {
            override fun onBack() { calls += "back" }
            override fun onDismissed() { calls += "dismissed" }
            override fun onEnable() { calls += "enable" }
        })
        dialog.show(activity.supportFragmentManager, "localNews")
        // Idling lets the fragment transaction run, so requireView() has a view.
        ShadowLooper.idleMainLooper()
        val view = dialog.requireView()
        assertEquals(activity.getString(StringResources.local_news_dialog_title), view.findViewById<TextView>(ViewIds.title).text)
        view.findViewById<TextView>(ViewIds.button_enable_location_access).performClick()
        ShadowLooper.idleMainLooper()
        // The exact list also proves onBack was not called.
        assertEquals(listOf("enable", "dismissed"), calls)
        assertFalse(dialog.isAdded)
    }
}
