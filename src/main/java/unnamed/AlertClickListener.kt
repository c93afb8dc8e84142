package unnamed

import android.content.DialogInterface

/** The button of a message shown as a dialog: its action, then the message goes away. */
class AlertClickListener(private val callback: MessageCallback?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback?.onActionClicked()
        callback?.onDismissed()
    }
}
