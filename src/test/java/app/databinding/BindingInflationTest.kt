/*
 * Inflates a data-binding class under a plain Application and a Material light theme, then checks
 * that its view fields and the DataBindingUtil lookup agree.
 */
package app.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflationTest {
    /**
     * Wrapping the context in a Material theme lets layouts that use Material components and theme
     * attributes inflate.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
    )

    @Test
    fun inflatesTheBindingOfItsLayoutWithItsViews() {
        val notifications = OnboardingNotificationsBinding.inflate(inflater, null, false)
        // The container field is bound to the view whose id is fragTransLayout.
        assertEquals(app.resources.ViewIds.fragTransLayout, notifications.container.id)
        // The binding is stored on its root view, so the lookup returns the same instance.
        assertSame(notifications, androidx.databinding.DataBindingUtil.getBinding<OnboardingNotificationsBinding>(notifications.root))
    }
}
