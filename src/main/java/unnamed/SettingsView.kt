package unnamed

import android.view.View

/** The older settings screen as its presenter sees it: the rows it fills, found by id. */
interface SettingsView {
    fun <T : View?> findViewById(id: Int): T
}
