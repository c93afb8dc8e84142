package unnamed

/** Holds the notifications screen ([view], while it lives) and the subscriptions it switches. */
class NotificationsPresenter(@JvmField val repository: NotificationsRepository) {
    @JvmField
    var view: NotificationsView? = null
}
