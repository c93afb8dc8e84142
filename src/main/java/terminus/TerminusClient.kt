package terminus

/**
 * The GraphQL client of the content API ([app.terminus.TerminusClient2]), under the names that its
 * callers in this package import.
 */
typealias TerminusClient = app.terminus.TerminusClient2

typealias TerminusClient2 = app.terminus.TerminusClient2
