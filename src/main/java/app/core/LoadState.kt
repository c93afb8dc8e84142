/*
 * Models a page's load lifecycle: initializing, loading with progress, then finished.
 */
package app.core

sealed class LoadState {
	data object Initializing : LoadState()
	data class Loading(val progress: Float) : LoadState()
	data object Finished : LoadState()
}
