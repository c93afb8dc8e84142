package unnamed

import content.NotificationTopic

/** After a state unsubscribe: the progress goes, and the switch stays on when it failed. */
class DisableStateNotificationCallback(private val presenter: NotificationsStatesPresenter, private val type: NotificationTopic) : (Boolean) -> Unit {
    override fun invoke(unsubscribed: Boolean) {
        presenter.view?.apply { hideProgress(); setNotificationSwitch(type, !unsubscribed) }
    }
}
