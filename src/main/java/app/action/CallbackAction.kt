/*
 * Combines the target's current drawable and the result's drawable into a CrossfadeDrawable, then
 * hands it to the target's success or error callback depending on the result type.
 */
package app.action

import coil.drawable.CrossfadeDrawable
import coil.request.ImageResult
import coil.request.ErrorResult
import coil.request.SuccessResult

internal class CallbackAction  : Action {
    /**
     * Both lateinit fields must be assigned before execute runs, or reading them throws.
     */
    lateinit var target : DrawableTarget
    lateinit var result : ImageResult
    var status : Int = 0
    var isBound: Boolean = false

    override fun execute() {
        val actionEvent = CrossfadeDrawable(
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
            is ErrorResult -> {
                target.onError(actionEvent)
            }
        }
    }
}
