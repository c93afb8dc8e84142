/*
 * Models a list's load result: its items when loaded, or loading, or failed.
 */
package rf

sealed class ListLoadState<out T>{
    data class LoadedState<out T>(val items: List<T>) : ListLoadState<T>()
    object LoadingState : ListLoadState<Nothing>()
    object FailedState : ListLoadState<Nothing>()
}
