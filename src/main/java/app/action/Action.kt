package app.action

import results.ActionResult

interface Action {
    fun execute()

    interface ActionFactory {

        fun create(target : DrawableTarget, result : ActionResult) : Action
        companion object {
            @JvmField
            val DEFAULT : ActionFactory = ResultAction.ResultActionFactory()
        }
    }
}
