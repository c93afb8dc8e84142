/*
 * Three extensions share one SavedStateHandle key: setResult publishes a result, observeResult
 * exposes it as LiveData, and clearResult resets it to null.
 */
package nordadex

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

fun SavedStateHandle.observeResult(): LiveData<BottomSheetResult?> =
    getLiveData("article_bottom_sheet_action", null)

fun SavedStateHandle.clearResult() {
    set("article_bottom_sheet_action", null)
}

fun SavedStateHandle.setResult(result: BottomSheetResult) {
    set("article_bottom_sheet_action", result)
}
