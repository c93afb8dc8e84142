/*
 * Opens SettingsActivity as soon as it is created and then finishes itself, so its own screen is
 * never shown. Calling finish right after startActivity keeps it out of the back stack.
 */
package au.net.rentatia.apollo.devsettings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import au.net.rentatia.apollo.settings.SettingsActivity

class DevSettingsActivity : AppCompatActivity() {
    private val layout by lazy {
        FrameLayout(this).apply {
            id = View.generateViewId()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, SettingsActivity::class.java))
        finish()
    }
}
