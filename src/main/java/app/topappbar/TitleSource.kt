package app.topappbar

import h50.f_2

/**
 * Title and subtitle come as separate streams; refresh and reset suspend.
 */
internal interface TitleSource {
    val titleFlow: f_2<String>
    val subtitleFlow: f_2<String>

    suspend fun refresh()

    suspend fun reset()
}
