package activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the profile SDK's activities.
 */
abstract class BaseActivity : AppCompatActivity()
