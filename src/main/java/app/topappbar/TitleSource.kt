package app.topappbar

import kotlinx.coroutines.flow.StateFlow

/**
 * Title and subtitle come as separate streams; refresh and reset suspend.
 */
interface TitleSource {
    fun titleFlow(): StateFlow<String?>
    fun subtitleFlow(): StateFlow<String?>

    suspend fun refresh()

    suspend fun reset()
}
