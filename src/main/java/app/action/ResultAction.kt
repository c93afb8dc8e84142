package app.action

import results.ActionResult
import results.FailureResult
import results.SuccessResult

internal class ResultAction(
    private val target : DrawableTarget,
    private val result : ActionResult
) : Action {

    override fun execute() {
        // A result that is neither SuccessResult nor FailureResult does nothing.
        when(result) {
            is SuccessResult -> {
                target.onSuccess(result.drawable)
            }
            is FailureResult -> {
                target.onError(result.drawable)
            }
        }
    }

    class ResultActionFactory : Action.ActionFactory {

        override fun create(target: DrawableTarget, result: ActionResult): Action {
            return ResultAction(target, result)
        }

        /**
         * Instances hold no state, so any two compare equal and hash alike.
         */
        override fun equals(other: Any?): Boolean {
            return other is ResultActionFactory
        }

        override fun hashCode(): Int {
            return ResultActionFactory::class.java.hashCode()
        }
    }
}
