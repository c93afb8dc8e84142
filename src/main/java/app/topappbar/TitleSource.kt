/*
 * Declares nullable title and subtitle streams with suspending refresh and reset.
 */
package app.topappbar

import kotlinx.coroutines.flow.Flow

interface TitleSource {
    fun titleFlow(): Flow<String?>
    fun subtitleFlow(): Flow<String?>

    suspend fun refresh()

    suspend fun reset()
}
