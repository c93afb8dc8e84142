/*
 * Labels a teaser's kind; only Analysis carries data, its contributors, empty by default.
 */
package app.teaser

sealed class Insight {
    data object None : Insight()

    data class Analysis(val contributors: List<Contributor> = emptyList()) : Insight()

    data object Opinion : Insight()

    data object Live : Insight()

    data object LiveMoment : Insight()
}
