package network

/**
 * Marks the Retrofit service interfaces that ApiClientFactory builds.
 */
interface AbcNetworkInterface
