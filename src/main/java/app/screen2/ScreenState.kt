/*
 * Supplies a screen's navigation content as a flow, and a retry action.
 */
package app.screen2

import app.core.NavigationBase
import kotlinx.coroutines.flow.Flow

interface ScreenState {
    fun contentFlow(): Flow<NavigationBase>

    fun retry()
}
