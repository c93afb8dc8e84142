/*
 * Pairs an optional thumbnail and feature image with alt text, which defaults to empty.
 */
package app.teaser

data class Images(val thumbnail: Image?, val feature: Image?, val altText: String? = "")
