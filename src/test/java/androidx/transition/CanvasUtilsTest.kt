/*
 * Checks two things about the app's CanvasUtils. The transition library's ghost view must still
 * draw its view through it, and its small routing helpers must give the expected answers for
 * typical and edge inputs.
 */
package androidx.transition

import analytics2.LaunchSource
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CanvasUtilsTest {

    /** The app's CanvasUtils takes the library's class name: the library's ghost view still draws through it. */
    @Test
    fun transitionGhostViewDrawsThroughEnableZ() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity)
        var drawn = false
        val view = object : View(activity) {
            override fun onDraw(canvas: Canvas) {
                drawn = true
            }
        }
        parent.addView(view, 10, 10)
        activity.setContentView(parent)
        // An identity matrix keeps the ghost at the view's own position; drawing the ghost must
        // run the view's onDraw, which sets drawn.
        val ghost = GhostViewPort.addGhost(view, parent, Matrix())
        ghost.draw(Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)))
        assertTrue(drawn)
    }

    /** Article routing: which doc types open outside the app, and the launch source an intent names. */
    @Test
    fun externalDocTypesAndLaunchSources() {
        assertFalse(CanvasUtils.isExternalDocType(null))
        assertFalse(CanvasUtils.isExternalDocType("Article"))
        assertFalse(CanvasUtils.isExternalDocType("video"))
        // Of these inputs only externallink counts as external; null and the other types stay in
        // the app.
        assertTrue(CanvasUtils.isExternalDocType("externallink"))
        assertEquals(LaunchSource.WIDGET, CanvasUtils.launchSourceOf("widget"))
        // widget and NOTIFICATION both resolve, so launch sources match in either case; an unknown
        // source gives null.
        assertEquals(LaunchSource.NOTIFICATION, CanvasUtils.launchSourceOf("NOTIFICATION"))
        assertNull(CanvasUtils.launchSourceOf("shortcut"))
        // Text of only spaces counts as blank, so the supplier's fallback is returned.
        assertEquals("fallback", CanvasUtils.nonBlankOr("  ") { "fallback" })
        // A pair whose value is null is left out of the map.
        assertEquals(mapOf("lg" to "Large"), CanvasUtils.nonNullPairsToMap("lg" to "Large", "sm" to null))
    }
}
