package unnamed

import java.util.Date

/** Keeps the time something was last used. */
interface LastUseTracker {
    fun getLastUse(): Date?

    fun setLastUse(date: Date)
}
