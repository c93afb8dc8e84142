/*
 * Shows or hides the soft keyboard for an EditText, posting the focus change and keyboard call to
 * the view's queue so they run later, in that order.
 */
package app.renrifen

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun EditText.clearFocusAndHideKeyboard() {
  post {
    clearFocus()
    hideKeyboard()
  }
}

private fun View.hideKeyboard() {
  val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  imm.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.requestFocusAndShowKeyboard() {
  post {
    requestFocus()
    showKeyboard()
  }
}

private fun View.showKeyboard() {
  val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  // SHOW_IMPLICIT marks the request as not made directly by the user.
  imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
