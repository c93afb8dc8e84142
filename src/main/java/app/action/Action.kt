/*
 * A deferred step built by a factory from a target and an image result; the default factory
 * creates a ResultAction.
 */
package app.action

import coil.request.ImageResult

interface Action {
    fun execute()

    interface ActionFactory {

        fun create(target : DrawableTarget, result : ImageResult) : Action
        companion object {
            @JvmField
            val DEFAULT : ActionFactory = ResultAction.ResultActionFactory()
        }
    }
}
