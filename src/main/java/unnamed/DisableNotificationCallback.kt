package unnamed

import content.NotificationTopic

/** After an unsubscribe: the progress goes, and the switch stays on when it failed. */
class DisableNotificationCallback(private val presenter: NotificationsPresenter, private val type: NotificationTopic) : (Boolean) -> Unit {
    override fun invoke(unsubscribed: Boolean) {
        presenter.view?.apply { hideProgress(); setNotificationSwitch(type, !unsubscribed) }
    }
}
