/*
 * Empty singleton used only as the receiver for article-action icon extension functions.
 */
package app.teaser.icons

public object ArticleActions
