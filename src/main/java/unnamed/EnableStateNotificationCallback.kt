package unnamed

import content.NotificationTopic

/** After a state subscribe: the progress goes, and the state's switch shows whether the device now follows it. */
class EnableStateNotificationCallback(private val presenter: NotificationsStatesPresenter, private val type: NotificationTopic) : (Boolean) -> Unit {
    override fun invoke(subscribed: Boolean) {
        presenter.view?.apply { hideProgress(); setNotificationSwitch(type, subscribed) }
    }
}
