package unnamed

/** Night-mode helper of the theming library. */
object SystemNightMode {
    /**
     * The night mode the system keeps in its properties (persist.sys.theme, as UiModeManager's
     * MODE_NIGHT_*: 1 no, 2 yes), or 0 when it is not set or cannot be read.
     */
    @JvmStatic
    fun nightMode(): Int = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
            .invoke(null, "persist.sys.theme", 0) as Int
    } catch (e: ReflectiveOperationException) {
        0
    }
}
