package app.content3

/** The collection fragment, under the names the Coremedia union and the collection query give it. */
typealias OnCollection = Collection

typealias Collection2 = Collection
