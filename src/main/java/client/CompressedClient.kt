/*
 * Internal counterpart of Client, joining the same settings and credentials.
 */
package client

@Suppress("EXPERIMENTAL_API_USAGE")
internal interface CompressedClient : BaseClient, Credentials
