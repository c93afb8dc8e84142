package app.resources

import android.app.Application
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The ids that the resource-id tables hold name the same resources in the linked resource package. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdTablesTest {
    private val resources = RuntimeEnvironment.getApplication().resources

    @Test
    fun stringAndColourIdsResolveToTheirNames() {
        assertEquals("retry_button_text", resources.getResourceEntryName(StringResources.retry_button_text))
        assertEquals("Retry", resources.getString(StringResources.retry_button_text))
        assertEquals("abc_black", resources.getResourceEntryName(ColorResources.abc_black))
        assertEquals(Color.BLACK, resources.getColor(ColorResources.abc_black, null))
    }
}
