package unnamed

import content.NotificationTopic

/** After a subscribe: the progress goes, and the topic's switch shows whether the device now follows it. */
class EnableNotificationCallback(private val presenter: NotificationsPresenter, private val type: NotificationTopic) : (Boolean) -> Unit {
    override fun invoke(subscribed: Boolean) {
        presenter.view?.apply { hideProgress(); setNotificationSwitch(type, subscribed) }
    }
}
