package terminus

/**
 * The GraphQL client of the content API ([app.terminus.TerminusClient]), under the name that its
 * callers in this package import.
 */
typealias TerminusClient = app.terminus.TerminusClient
