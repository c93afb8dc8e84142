/*
 * Declares a source of online state as a boolean flow.
 */
package app.network

import kotlinx.coroutines.flow.Flow

interface NetworkMonitor {

    val isOnline: Flow<Boolean>

}
