package app.terminus

/**
 * The GraphQL client of the content API ([TerminusClient2]), under the name some of its callers import.
 */
typealias TerminusClient = TerminusClient2
