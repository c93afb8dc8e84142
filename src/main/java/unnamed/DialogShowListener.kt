package unnamed

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.resources.ColorResources
import au.net.rentatia.apollo.base.BaseActivity

/** Gives a message dialog's button the app's text colour once the dialog is shown. */
class DialogShowListener(private val activity: BaseActivity) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        (dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)
            ?.setTextColor(ContextCompat.getColor(activity, ColorResources.abc_black))
    }
}
