/*
 * Exposes each icon receiver as a property of one object, so a call site reads like
 * Icons.mainTabs.homeIcon().
 */
package app.teaser.icons

public object Icons {
  public val articleActions: ArticleActions = ArticleActions

  public val mainTabs: MainTabs = MainTabs

  public val detailActions: DetailActions = DetailActions

  public val mediaControls: MediaControls = MediaControls
}
