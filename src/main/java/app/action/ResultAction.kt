/*
 * Passes an image result's own drawable straight to the target's success or error callback,
 * without wrapping it; the stateless factory here is the default in Action.ActionFactory.
 */
package app.action

import coil.request.ImageResult
import coil.request.ErrorResult
import coil.request.SuccessResult

internal class ResultAction(
    private val target : DrawableTarget,
    private val result : ImageResult
) : Action {

    override fun execute() {
        // A result that is neither SuccessResult nor ErrorResult does nothing.
        when(result) {
            is SuccessResult -> {
                target.onSuccess(result.drawable)
            }
            is ErrorResult -> {
                target.onError(result.drawable)
            }
        }
    }

    class ResultActionFactory : Action.ActionFactory {

        override fun create(target: DrawableTarget, result: ImageResult): Action {
            return ResultAction(target, result)
        }

        /**
         * The factory has no fields, so every instance counts as equal to every other.
         */
        override fun equals(other: Any?): Boolean {
            return other is ResultActionFactory
        }

        override fun hashCode(): Int {
            // The hash comes from the class alone, so all instances share one value, which keeps
            // it consistent with equals.
            return ResultActionFactory::class.java.hashCode()
        }
    }
}
