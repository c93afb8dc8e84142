/*
 * Lists the same brands as ContentBrand, each paired with its own separate fixed code in value.
 */
package analytics.tealium

enum class ContentBrandId(val value: String) {
    IVIEW("adlu81"),
    IVIEW_TV("8luu2m"),
    IVIEW_INTERNATIONAL("7w22cv"),
    ABC("sccecs"),
    ABC_LISTEN("iz7kim"),
    KIDS_IVIEW("whj8cd"),
    KIDS_LISTEN("6ykz4x"),
    ABC_ME("weukzi"),
    TRIPLE_J("dgden1")
}
