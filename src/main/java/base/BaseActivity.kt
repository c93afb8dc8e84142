package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the activities that extend it (the stories SDK's handler and the Future News shell): the
 * AppCompat activity with its lifecycle, fragment manager and back dispatcher.
 */
open class BaseActivity : AppCompatActivity()
