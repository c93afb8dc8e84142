package app.content3

/** The article fragment of the full-article query, under the name its callers use. */
typealias FullArticle = OnFullArticle
