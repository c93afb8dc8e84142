/*
 * Anchored regexes that recognise wrapped attribute forms, each capturing the inner text in group
 * 1.
 */
package app.search

public val ascPattern: Regex = Regex("^asc\\((.*)\\)$")
public val descPattern: Regex = Regex("^desc\\((.*)\\)$")
public val equalOnlyPattern: Regex = Regex("^equalOnly\\((.*)\\)$")
/**
 * For "title:20", group 1 is "title" and group 2 is "20".
 */
public val numericSuffixPattern: Regex = Regex("^(.*):(\\d+)$")
public val orderedPattern: Regex = Regex("^ordered\\((.*)\\)$")
public val unorderedPattern: Regex = Regex("^unordered\\((.*)\\)$")
public val filterOnlyPattern: Regex = Regex("^filterOnly\\((.*)\\)$")
public val searchablePattern: Regex = Regex("^searchable\\((.*)\\)$")
public val facetPattern: Regex = Regex("^\\{facet:(.*)\\}$")
public val angleBracketedPattern: Regex = Regex("^<(.*)>$")
/**
 * The first group is greedy, so "a,b,c" splits into "a,b" and "c".
 */
public val commaSeparatedPattern: Regex = Regex("^(.*),(.*)$")
/**
 * Accepts only letters, digits, underscore, hyphen, dot and colon.
 */
public val identifierPattern: Regex = Regex("^[a-zA-Z0-9_\\-\\.\\:]*$")
