package app.teaser.icons

/**
 * Namespace receiver that scopes the detail action icon extensions; [AppIcons] takes them too.
 */
public interface DetailActions {
  public companion object : DetailActions
}
