/*
 * Joins client settings and credentials into one public client type.
 */
package client

@Suppress("EXPERIMENTAL_API_USAGE")
interface Client : BaseClient, Credentials
