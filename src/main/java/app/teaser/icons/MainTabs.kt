/*
 * Empty singleton used only as the receiver for main-tab icon extension functions.
 */
package app.teaser.icons

public object MainTabs
