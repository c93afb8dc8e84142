package app.action

import events.ActionEvent
import results.ActionResult
import results.FailureResult
import results.SuccessResult

internal class CallbackAction  : Action {
    /**
     * target and result must be set before execute(), or it throws.
     */
    lateinit var target : DrawableTarget
    lateinit var result : ActionResult
    var status : Int = 0
    var isBound: Boolean = false

    override fun execute() {
        val actionEvent = ActionEvent(
            target.getDrawable(),
            result.drawable,
            result.request.scale,
            status,
            result !is SuccessResult || !(result as SuccessResult).isPlaceholderCached,
            isBound
        )
        when(result) {
            is SuccessResult -> {
                target.onSuccess(actionEvent)
            }
            is FailureResult -> {
                target.onError(actionEvent)
            }
        }
    }
}
