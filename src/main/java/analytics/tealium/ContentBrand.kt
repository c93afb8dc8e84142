/*
 * Defines the content brands, each mapped to a fixed string code held in value.
 */
package analytics.tealium

enum class ContentBrand(val value: String) {
    IVIEW("rn7220"),
    IVIEW_TV("onua0i"),
    IVIEW_INTERNATIONAL("ijxwri"),
    ABC("m8rfue"),
    ABC_LISTEN("slpiab"),
    KIDS_IVIEW("uou5v0"),
    KIDS_LISTEN("utssdm"),
    ABC_ME("20b61n"),
    TRIPLE_J("r2t4zq")
}
