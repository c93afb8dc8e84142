package app.teaser.icons

/**
 * Namespace receiver that scopes the media control icon extensions; [AppIcons] takes them too.
 */
public interface MediaControls {
  public companion object : MediaControls
}
