package app.terminus

/**
 * The GraphQL client of the content API, under the name some of its callers import.
 */
typealias TerminusClient = au.net.rentatia.apollo.terminus.TerminusClient
