package unnamed

/**
 * Content with a primary and a secondary name; CanvasUtils.primaryOrSecondaryName picks the first one present.
 */
interface NamedItem {
    fun primaryName(): String?

    fun secondaryName(): String?
}
