package app.teaser.icons

/**
 * The receiver that teasers use for the detail action and media control icons alike, for
 * example AppIcons.filledPlayIcon().
 */
public object AppIcons : DetailActions, MediaControls
