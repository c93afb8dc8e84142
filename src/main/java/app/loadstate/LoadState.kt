/*
 * Models a value as loading, loaded with its data, or failed.
 */
package app.loadstate

sealed interface LoadState<out T> {
    data object Loading : LoadState<Nothing>
    data class Loaded<T>(val data: T) : LoadState<T>
    data object Error : LoadState<Nothing>
}
