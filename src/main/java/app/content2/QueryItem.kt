package app.content2

import app.content3.OnArticle
import app.content3.OnAudio
import app.content3.OnCoremedia
import app.content3.OnTeasable
import app.content3.OnTeaser
import app.content3.OnVideo

/**
 * toContent reads onArticle, onAudio, onTeaser and onVideo in that order, and the first non-null
 * one wins.
 */
internal data class QueryItem(
    val onArticle: OnArticle? = null,
    val onAudio: OnAudio? = null,
    val onCoremedia: OnCoremedia? = null,
    val onTeasable: OnTeasable? = null,
    val onTeaser: OnTeaser? = null,
    val onVideo: OnVideo? = null
)
