package unnamed

import androidx.annotation.StringRes

/** An error the splash screen reports, as the string that describes it. */
class ErrorMessage(@StringRes val message: Int)
