/*
 * Shows a settings screen of breaking-news switches, one for each of eight Australian states and
 * territories, backed by the same NotificationsRepositoryImpl as the topic screen. onCreate binds
 * each row, makes itself the view of NotificationsStatesPresenter and checks each switch from the
 * stored state. setNotificationSwitch sets a Switch with its listener detached, or hands the
 * change to the UI thread. A user toggle goes through NotificationStateToggleListener, which shows
 * the overlay and progress bar and asks the repository to enable or disable that state's topic. On
 * each resume the list is disabled, and a message shown, if notifications are reported off.
 */
package au.net.rentatia.apollo.settingsnotificationsstates;

import android.AbcApplication.R;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import unnamed.AnalyticsScreen;
import unnamed.Analytics;
import unnamed.StateSwitchUpdateAction;
import unnamed.StatesHideProgressAction;
import unnamed.BaseSettingsStatesActivity;
import unnamed.NotificationsStatesDisabledAction;
import unnamed.NotificationsStatesView;
import unnamed.EnableStateNotificationCallback;
import unnamed.DisableStateNotificationCallback;
import unnamed.NotificationsStatesPresenter;
import unnamed.NotificationPermissionChecker;
import content.NotificationTopic;
import unnamed.NotificationsRepository;
import unnamed.NotificationsRepositoryImpl;
import app.error.MessageType;

/**
 * presenter is not assigned in this class but is dereferenced in onCreate, so it must be injected
 * before the activity is created.
 */
public class SettingsNotificationsStatesActivity extends BaseSettingsStatesActivity implements NotificationsStatesView {

    /**
     * Each row view holds a check_btn Switch and a setting_text label; unlike the topic screen, no
     * setting_value description is filled in.
     */
    public View actView;
    public View nswView;
    public View ntView;
    public View qldView;
    public View saView;
    public View tasView;
    public View vicView;
    public View waView;
    public Switch actSwitch;
    public Switch nswSwitch;
    public Switch ntSwitch;
    public Switch qldSwitch;
    public Switch saSwitch;
    public Switch tasSwitch;
    public Switch vicSwitch;
    public Switch waSwitch;
    /**
     * Shown by NotificationStateToggleListener before every repository request; hideProgress is
     * the UI-thread route for hiding them.
     */
    public View progressBar;
    public View overlay;
    /**
     * Read by the toggle listeners for both the activity (view) and the repository.
     */
    public NotificationsStatesPresenter presenter;

    /**
     * Hands the view with id placeSnacker to the base states activity.
     */
    @Override
    public View getSnackerPlace() {
        return findViewById(R.id.placeSnacker);
    }

    /**
     * Recursive, so every level under the given group is reached. For example, with false, a state
     * row and then the Switch inside it are disabled, and the Switch is also made unclickable.
     */
    public final void setChildrenEnabled(ViewGroup viewGroup, boolean enabled) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof Switch) {
                child.setClickable(enabled);
            }
            if (child instanceof ViewGroup) {
                setChildrenEnabled((ViewGroup) child, enabled);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come first, since the lookups below search this layout.
        setContentView(R.layout.activity_settings_notifications_states);
        this.setTitle(R.string.accessibility_notifications_states);
        actView = findViewById(R.id.act_notifications_status_btn);
        actSwitch = actView.findViewById(R.id.check_btn);
        nswView = findViewById(R.id.nsw_notifications_status_btn);
        nswSwitch = nswView.findViewById(R.id.check_btn);
        ntView = findViewById(R.id.nt_notifications_status_btn);
        ntSwitch = ntView.findViewById(R.id.check_btn);
        qldView = findViewById(R.id.qld_notifications_status_btn);
        qldSwitch = qldView.findViewById(R.id.check_btn);
        saView = findViewById(R.id.sa_notifications_status_btn);
        saSwitch = saView.findViewById(R.id.check_btn);
        tasView = findViewById(R.id.tas_notifications_status_btn);
        tasSwitch = tasView.findViewById(R.id.check_btn);
        vicView = findViewById(R.id.vic_notifications_status_btn);
        vicSwitch = vicView.findViewById(R.id.check_btn);
        waView = findViewById(R.id.wa_notifications_status_btn);
        waSwitch = waView.findViewById(R.id.check_btn);
        progressBar = findViewById(R.id.progress_bar);
        overlay = findViewById(R.id.overlay);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.settings_notifications_states);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        // Set before any listener exists, because the listeners find the overlay and progress bar
        // through presenter.view.
        presenter.view = this;
        // Each state is read from the repository and applied with the listener detached, so the
        // first display triggers no enable or disable call.
        setNotificationSwitch(NotificationTopic.BreakingNewsACT, ((NotificationsRepositoryImpl) presenter.repository).isEnabled(NotificationTopic.BreakingNewsACT));
        setNotificationSwitch(NotificationTopic.BreakingNewsNSW, ((NotificationsRepositoryImpl) presenter.repository).isEnabled(NotificationTopic.BreakingNewsNSW));
        setNotificationSwitch(NotificationTopic.BreakingNewsNT, ((NotificationsRepositoryImpl) presenter.repository).isEnabled(NotificationTopic.BreakingNewsNT));
        setNotificationSwitch(NotificationTopic.BreakingNewsQLD, ((NotificationsRepositoryImpl) presenter.repository).isEnabled(NotificationTopic.BreakingNewsQLD));
        setNotificationSwitch(NotificationTopic.BreakingNewsSA, ((NotificationsRepositoryImpl) presenter.repository).isEnabled(NotificationTopic.BreakingNewsSA));
        setNotificationSwitch(NotificationTopic.BreakingNewsTAS, ((NotificationsRepositoryImpl) presenter.repository).isEnabled(NotificationTopic.BreakingNewsTAS));
        setNotificationSwitch(NotificationTopic.BreakingNewsVIC, ((NotificationsRepositoryImpl) presenter.repository).isEnabled(NotificationTopic.BreakingNewsVIC));
        setNotificationSwitch(NotificationTopic.BreakingNewsWA, ((NotificationsRepositoryImpl) presenter.repository).isEnabled(NotificationTopic.BreakingNewsWA));
        // Tracking is skipped when the activity is restored from a saved bundle.
        trackScreenView(savedInstanceState, AnalyticsScreen.NOTIFICATION_STATES);
        ((TextView) actView.findViewById(R.id.setting_text)).setText(R.string.settings_act_notifications);
        ((TextView) nswView.findViewById(R.id.setting_text)).setText(R.string.settings_nsw_notifications);
        ((TextView) ntView.findViewById(R.id.setting_text)).setText(R.string.settings_nt_notifications);
        ((TextView) qldView.findViewById(R.id.setting_text)).setText(R.string.settings_qld_notifications);
        ((TextView) saView.findViewById(R.id.setting_text)).setText(R.string.settings_sa_notifications);
        ((TextView) tasView.findViewById(R.id.setting_text)).setText(R.string.settings_tas_notifications);
        ((TextView) vicView.findViewById(R.id.setting_text)).setText(R.string.settings_vic_notifications);
        ((TextView) waView.findViewById(R.id.setting_text)).setText(R.string.settings_wa_notifications);
    }

    /**
     * Counts only a fresh creation, where the bundle is null; a null screen, or one whose name is
     * empty, sends nothing.
     */
    public final void trackScreenView(Bundle savedInstanceState, AnalyticsScreen screen) {
        if (savedInstanceState == null && screen != null && !screen.getName().isEmpty()) {
            Analytics.getInstance().trackScreen(screen, null);
        }
    }

    @Override
    public void onDestroy() {
        // Dropped so the presenter does not keep this destroyed activity as its view.
        presenter.view = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow returns RESULT_OK and finishes; super still receives the item.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * For example, setNotificationSwitch(BreakingNewsWA, false) on the main thread unchecks
     * waSwitch with its listener removed, then attaches a NotificationStateToggleListener for
     * BreakingNewsWA.
     */
    public void setNotificationSwitch(NotificationTopic notificationType, boolean isEnabled) {
        Switch aSwitch;
        switch (notificationType) {
            case BreakingNewsACT:
                aSwitch = this.actSwitch;
                break;
            case BreakingNewsNSW:
                aSwitch = this.nswSwitch;
                break;
            case BreakingNewsNT:
                aSwitch = this.ntSwitch;
                break;
            case BreakingNewsQLD:
                aSwitch = this.qldSwitch;
                break;
            case BreakingNewsSA:
                aSwitch = this.saSwitch;
                break;
            case BreakingNewsTAS:
                aSwitch = this.tasSwitch;
                break;
            case BreakingNewsVIC:
                aSwitch = this.vicSwitch;
                break;
            case BreakingNewsWA:
                aSwitch = this.waSwitch;
                break;
            // A national topic such as Sport has no Switch here, so the call does nothing.
            default:
                return;
        }
        // Off the main thread, the same arguments are posted as StateSwitchUpdateAction, since
        // views must only be touched on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new StateSwitchUpdateAction(this, aSwitch, isEnabled, notificationType));
        } else {
            // Detaching first stops setChecked from firing the old listener, which would start a
            // repository request and show the overlay.
            aSwitch.setOnCheckedChangeListener(null);
            aSwitch.setChecked(isEnabled);
            aSwitch.setOnCheckedChangeListener(new NotificationStateToggleListener(notificationType, null));
        }
    }

    /**
     * Safe to call from any thread because the work is posted with runOnUiThread.
     */
    public void hideProgress() {
        runOnUiThread(new StatesHideProgressAction(this));
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller before the default back handling.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        // Re-read on every resume, so a permission change made while away is reflected on return.
        NotificationPermissionChecker notificationPermissionChecker = new NotificationPermissionChecker(this);
        boolean isNotificationEnabled = notificationPermissionChecker.areNotificationsEnabled();
        setChildrenEnabled((NestedScrollView) findViewById(R.id.nested_scrollview), isNotificationEnabled);
        // If enabled, any previous message is hidden; otherwise a MESG_NOTIFICATIONS_DISABLED
        // message with NotificationsStatesDisabledAction is shown.
        if (isNotificationEnabled) {
            hideMessage();
        } else {
            showMessage(MessageType.MESG_NOTIFICATIONS_DISABLED, new NotificationsStatesDisabledAction(this), true);
        }
        super.onResume();
    }

    /**
     * Reads the outer presenter at the moment of each tap; one instance is bound to one state
     * topic.
     */
    public class NotificationStateToggleListener implements CompoundButton.OnCheckedChangeListener {

        public final NotificationTopic type;

        public NotificationStateToggleListener(NotificationTopic type, NotificationsStatesDisabledAction action) {
            this.type = type;
        }

        /**
         * Turning a state on calls repository.enable with EnableStateNotificationCallback; turning
         * it off calls disable with DisableStateNotificationCallback. Both carry the presenter and
         * topic.
         */
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean enabled) {
            // Block the screen with the progress overlay until the repository reports back
            if (enabled) {
                NotificationsStatesPresenter enablePresenter = presenter;
                NotificationTopic notificationType = type;
                // Depends on presenter.view still being this activity; it is set in onCreate and
                // cleared in onDestroy.
                SettingsNotificationsStatesActivity activity = (SettingsNotificationsStatesActivity) enablePresenter.view;
                activity.overlay.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.VISIBLE);
                NotificationsRepository repository = enablePresenter.repository;
                ((NotificationsRepositoryImpl) repository).enable(notificationType, new EnableStateNotificationCallback(enablePresenter, notificationType));
                // Without this return, an enable would also fall through into the disable request.
                return;
            }
            NotificationsStatesPresenter disablePresenter = presenter;
            NotificationTopic notificationType = type;
            SettingsNotificationsStatesActivity activity = (SettingsNotificationsStatesActivity) disablePresenter.view;
            activity.overlay.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
            NotificationsRepository repository = disablePresenter.repository;
            ((NotificationsRepositoryImpl) repository).disable(notificationType, new DisableStateNotificationCallback(disablePresenter, notificationType));
        }
    }

}
