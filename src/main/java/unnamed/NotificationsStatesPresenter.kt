package unnamed

/** Holds the state notifications screen ([view], while it lives) and the subscriptions it switches. */
class NotificationsStatesPresenter(@JvmField val repository: NotificationsRepository) {
    @JvmField
    var view: NotificationsStatesView? = null
}
