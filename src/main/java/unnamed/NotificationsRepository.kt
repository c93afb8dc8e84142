package unnamed

/** The device's subscriptions to the push topics that the older notification screens switch. */
interface NotificationsRepository
