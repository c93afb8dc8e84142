/*
 * Shows a settings screen of per-topic news notification switches and keeps each Switch in step
 * with NotificationsRepositoryImpl through NotificationsPresenter. onCreate binds the rows,
 * registers itself as the presenter's view and checks each switch from the repository's stored
 * state. setNotificationSwitch sets a switch with its listener detached and then attaches a
 * NotificationToggleListener, so only user taps reach the repository. A tap shows the overlay and
 * progress bar, then calls enable or disable with a callback that holds the presenter and topic;
 * hideProgress is the UI-thread path for taking them down. onResume greys out the whole list and
 * shows a message when NotificationPermissionChecker reports notifications as off.
 */
package au.net.rentatia.apollo.settingsnotifications;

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

import unnamed.BaseSettingsActivity;
import unnamed.NotificationsDisabledAction;
import unnamed.NotificationsView;
import unnamed.EnableNotificationCallback;
import unnamed.DisableNotificationCallback;
import unnamed.NotificationsPresenter;
import unnamed.Analytics;
import unnamed.NotificationPermissionChecker;
import content.NotificationTopic;
import unnamed.NotificationsRepository;
import unnamed.NotificationsRepositoryImpl;
import unnamed.SwitchUpdateAction;
import unnamed.BreakingNewsLocationClickListener;
import app.error.MessageType;
import unnamed.HideProgressAction;
import unnamed.AnalyticsScreen;

/**
 * The presenter field is never assigned in this class, yet onCreate dereferences it, so it must be
 * set from outside before onCreate runs.
 */
public class SettingsNotificationsActivity extends BaseSettingsActivity implements NotificationsView {

    /**
     * Row containers: onCreate finds each row's Switch under the shared id check_btn inside that
     * row, so the id only needs to be unique within a row.
     */
    public View breakingNewsView;
    /**
     * This row has no Switch field; it carries text only and handles taps through its own click
     * listener.
     */
    public View locationView;
    public Switch breakingNewsSwitch;
    public View topHeadlinesView;
    public Switch topHeadlinesSwitch;
    public View usPoliticsView;
    public Switch usPoliticsSwitch;
    /**
     * Both are made visible by NotificationToggleListener before every repository call;
     * hideProgress is the UI-thread entry for hiding them again.
     */
    public View progressBar;
    public View overlay;

    /**
     * Shared with the toggle listeners, which reach this activity through presenter.view and
     * change a topic through presenter.repository.
     */
    public NotificationsPresenter presenter;

    public View politicsView;
    public View businessView;
    public View worldNewsView;
    public View artsView;
    public View sportView;
    public View editorsChoiceView;

    public Switch politicsSwitch;
    public Switch businessSwitch;
    public Switch worldNewsSwitch;
    public Switch artsSwitch;
    public Switch sportSwitch;
    public Switch editorsChoiceSwitch;

    /**
     * Supplies the view with id placeSnacker to the base settings activity through this override.
     */
    @Override
    public View getSnackerPlace() {
        return findViewById(R.id.placeSnacker);
    }

    /**
     * Walks the tree depth first, so nested rows are reached too: a row layout inside the scroll
     * view is disabled, then its check_btn Switch is disabled and made unclickable.
     */
    public final void setChildrenEnabled(ViewGroup viewGroup, boolean enabled) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(enabled);
            // Switches also get setClickable, so a disabled list leaves no Switch clickable.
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
        // The layout must be set before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.activity_settings_notifications);
        this.setTitle(R.string.accessibility_notifications);
        breakingNewsView = findViewById(R.id.notifications_status_btn);
        breakingNewsSwitch = breakingNewsView.findViewById(R.id.check_btn);
        locationView = findViewById(R.id.notifications_location_btn);
        politicsView = findViewById(R.id.politics_notifications_status_btn);
        politicsSwitch = politicsView.findViewById(R.id.check_btn);
        businessView = findViewById(R.id.business_notifications_status_btn);
        businessSwitch = businessView.findViewById(R.id.check_btn);
        worldNewsView = findViewById(R.id.worldnews_notifications_status_btn);
        worldNewsSwitch = worldNewsView.findViewById(R.id.check_btn);
        artsView = findViewById(R.id.arts_notifications_status_btn);
        artsSwitch = artsView.findViewById(R.id.check_btn);
        sportView = findViewById(R.id.sport_notifications_status_btn);
        sportSwitch = sportView.findViewById(R.id.check_btn);
        editorsChoiceView = findViewById(R.id.editorschoice_notifications_status_btn);
        editorsChoiceSwitch = editorsChoiceView.findViewById(R.id.check_btn);
        topHeadlinesView = findViewById(R.id.topheadlines_notifications_status_btn);
        topHeadlinesSwitch = topHeadlinesView.findViewById(R.id.check_btn);
        usPoliticsView = findViewById(R.id.uspolitics_notifications_status_btn);
        usPoliticsSwitch = usPoliticsView.findViewById(R.id.check_btn);
        progressBar = findViewById(R.id.progress_bar);
        overlay = findViewById(R.id.overlay);

        Toolbar toolbar = findViewById(R.id.toolbar);

        // The toolbar becomes the action bar; the up arrow enabled here is handled in
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.settings_notifications);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        // Registered before any switch gets a listener, because every NotificationToggleListener
        // reaches the overlay and progress bar through presenter.view.
        presenter.view = this;

        // Each switch is checked from stored state before its listener is attached, so this
        // initial sync sends no enable or disable request; the cast is there because isEnabled is
        // called on NotificationsRepositoryImpl.
        setNotificationSwitch(NotificationTopic.BreakingNewsNational, ((NotificationsRepositoryImpl) this.presenter.repository).isEnabled(NotificationTopic.BreakingNewsNational));
        setNotificationSwitch(NotificationTopic.Politics, ((NotificationsRepositoryImpl) this.presenter.repository).isEnabled(NotificationTopic.Politics));
        setNotificationSwitch(NotificationTopic.Business, ((NotificationsRepositoryImpl) this.presenter.repository).isEnabled(NotificationTopic.Business));
        setNotificationSwitch(NotificationTopic.WorldNews, ((NotificationsRepositoryImpl) this.presenter.repository).isEnabled(NotificationTopic.WorldNews));
        setNotificationSwitch(NotificationTopic.ArtsAndEntertainment, ((NotificationsRepositoryImpl) this.presenter.repository).isEnabled(NotificationTopic.ArtsAndEntertainment));
        setNotificationSwitch(NotificationTopic.Sport, ((NotificationsRepositoryImpl) this.presenter.repository).isEnabled(NotificationTopic.Sport));
        setNotificationSwitch(NotificationTopic.EditorsChoice, ((NotificationsRepositoryImpl) this.presenter.repository).isEnabled(NotificationTopic.EditorsChoice));
        setNotificationSwitch(NotificationTopic.TopHeadlines, ((NotificationsRepositoryImpl) this.presenter.repository).isEnabled(NotificationTopic.TopHeadlines));
        setNotificationSwitch(NotificationTopic.USPolitics, ((NotificationsRepositoryImpl) this.presenter.repository).isEnabled(NotificationTopic.USPolitics));

        // Passing savedInstanceState lets trackScreenView count only a fresh start, not a
        // recreation.
        trackScreenView(savedInstanceState, AnalyticsScreen.NOTIFICATION);

        ((TextView) breakingNewsView.findViewById(R.id.setting_text)).setText(R.string.settings_breaking_news);
        ((TextView) breakingNewsView.findViewById(R.id.setting_value)).setText(R.string.settings_breaking_news_desc);

        ((TextView) locationView.findViewById(R.id.setting_text)).setText(R.string.breaking_news_location_title);
        ((TextView) locationView.findViewById(R.id.setting_value)).setText(R.string.settings_notifications_location_desc);
        // This row has no Switch; its taps go to BreakingNewsLocationClickListener instead of the
        // toggle path.
        locationView.setOnClickListener(new BreakingNewsLocationClickListener(this));

        ((TextView) politicsView.findViewById(R.id.setting_text)).setText(R.string.settings_politics_notifications);
        ((TextView) politicsView.findViewById(R.id.setting_value)).setText(R.string.settings_politics_notifications_desc);

        ((TextView) businessView.findViewById(R.id.setting_text)).setText(R.string.settings_business_notifications);
        ((TextView) businessView.findViewById(R.id.setting_value)).setText(R.string.settings_business_notifications_desc);

        ((TextView) worldNewsView.findViewById(R.id.setting_text)).setText(R.string.settings_worldnews_notifications);
        ((TextView) worldNewsView.findViewById(R.id.setting_value)).setText(R.string.settings_worldnews_notifications_desc);

        ((TextView) artsView.findViewById(R.id.setting_text)).setText(R.string.settings_arts_notifications);
        ((TextView) artsView.findViewById(R.id.setting_value)).setText(R.string.settings_arts_notifications_desc);

        ((TextView) sportView.findViewById(R.id.setting_text)).setText(R.string.settings_sport_notifications);
        ((TextView) sportView.findViewById(R.id.setting_value)).setText(R.string.settings_sport_notifications_desc);

        ((TextView) editorsChoiceView.findViewById(R.id.setting_text)).setText(R.string.settings_editorschoice_notifications);
        ((TextView) editorsChoiceView.findViewById(R.id.setting_value)).setText(R.string.settings_editorschoice_notifications_desc);

        ((TextView) topHeadlinesView.findViewById(R.id.setting_text)).setText(R.string.settings_topheadlines_notifications);
        ((TextView) topHeadlinesView.findViewById(R.id.setting_value)).setText(R.string.settings_topheadlines_notifications_desc);

        ((TextView) usPoliticsView.findViewById(R.id.setting_text)).setText(R.string.settings_uspolitics_notifications);
        ((TextView) usPoliticsView.findViewById(R.id.setting_value)).setText(R.string.settings_uspolitics_notifications_desc);
    }

    /**
     * Sends one screen event only on a fresh creation: a non-null bundle means Android is
     * restoring the activity, for example after rotation. A null screen, or one with an empty
     * name, is skipped.
     */
    public final void trackScreenView(Bundle savedInstanceState, AnalyticsScreen screen) {
        if (savedInstanceState == null && screen != null && !screen.getName().isEmpty()) {
            Analytics.getInstance().trackScreen(screen, null);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared so the presenter no longer points at a destroyed activity; the next instance
        // sets it again in onCreate.
        this.presenter.view = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes with RESULT_OK, like onBackPressed, and the item is still passed
        // to super.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps a topic to its Switch and sets it without triggering the repository. For example,
     * setNotificationSwitch(Sport, true) on the main thread detaches sportSwitch's listener,
     * checks it and attaches a new NotificationToggleListener for Sport.
     */
    public void setNotificationSwitch(NotificationTopic notificationType, boolean isEnabled) {
        Switch aSwitch;
        switch (notificationType) {
            case BreakingNewsNational:
                aSwitch = this.breakingNewsSwitch;
                break;
            case Politics:
                aSwitch = this.politicsSwitch;
                break;
            case Business:
                aSwitch = this.businessSwitch;
                break;
            case WorldNews:
                aSwitch = this.worldNewsSwitch;
                break;
            case ArtsAndEntertainment:
                aSwitch = this.artsSwitch;
                break;
            case Sport:
                aSwitch = this.sportSwitch;
                break;
            case EditorsChoice:
                aSwitch = this.editorsChoiceSwitch;
                break;
            case TopHeadlines:
                aSwitch = this.topHeadlinesSwitch;
                break;
            case USPolitics:
                aSwitch = this.usPoliticsSwitch;
                break;
            // Topics with no Switch on this screen, such as BreakingNewsACT, leave the UI
            // untouched.
            default:
                return;
        }
        // Views may only be changed on the main thread, so a call from another thread posts
        // SwitchUpdateAction with the same arguments and returns without updating anything itself.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new SwitchUpdateAction(this, aSwitch, isEnabled, notificationType));
            return;
        }
        // The listener is removed first because setChecked would otherwise fire onCheckedChanged,
        // which would show the overlay and send an enable or disable request for a state that only
        // mirrors the repository.
        aSwitch.setOnCheckedChangeListener(null);
        aSwitch.setChecked(isEnabled);
        // A fresh listener is built on every call, with null as its second argument.
        aSwitch.setOnCheckedChangeListener(new NotificationToggleListener(notificationType, null));
    }

    /**
     * Posts HideProgressAction to the UI thread, so this may be called from any thread.
     */
    public void hideProgress() {
        runOnUiThread(new HideProgressAction(this));
    }

    @Override
    public void onBackPressed() {
        // A back press also reports RESULT_OK to the caller before the default handling finishes
        // the activity.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        // Checked again on every resume, so a change made while the screen was in the background
        // is picked up on return.
        NotificationPermissionChecker notificationPermissionChecker = new NotificationPermissionChecker(this);
        boolean isNotificationEnabled = notificationPermissionChecker.areNotificationsEnabled();
        setChildrenEnabled((NestedScrollView) findViewById(R.id.nested_scrollview), isNotificationEnabled);
        // When notifications are off, the greyed-out list comes with a message carrying
        // NotificationsDisabledAction; when they are on, any earlier message is hidden.
        if (isNotificationEnabled) {
            hideMessage();
        } else {
            showMessage(MessageType.MESG_NOTIFICATIONS_DISABLED, new NotificationsDisabledAction(this), true);
        }
        super.onResume();
    }

    /**
     * An inner class, so it reads the activity's current presenter field at tap time rather than
     * keeping its own copy.
     */
    public class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {

        /**
         * The topic this Switch controls, fixed when the listener is built.
         */
        public final NotificationTopic type;

        public NotificationToggleListener(NotificationTopic type, NotificationsDisabledAction action) {
            this.type = type;
        }

        /**
         * enabled is the Switch's new state. True sends repository.enable and false sends
         * repository.disable, each with a callback carrying the presenter and topic. Both branches
         * first show the overlay and progress bar.
         */
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean enabled) {
            // Block the screen with the progress overlay until the repository reports back
            if (enabled) {
                NotificationsPresenter enablePresenter = presenter;
                NotificationTopic notificationType = type;
                // The activity is reached through presenter.view rather than the outer instance,
                // so this relies on onCreate having registered it and onDestroy not having cleared
                // it yet.
                SettingsNotificationsActivity activity = (SettingsNotificationsActivity) enablePresenter.view;
                activity.overlay.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.VISIBLE);
                NotificationsRepository repository = enablePresenter.repository;
                ((NotificationsRepositoryImpl) repository).enable(notificationType, new EnableNotificationCallback(enablePresenter, notificationType));
                // The return keeps the enable path from falling through into the disable request
                // below.
                return;
            }
            NotificationsPresenter disablePresenter = presenter;
            NotificationTopic notificationType = type;
            SettingsNotificationsActivity activity = (SettingsNotificationsActivity) disablePresenter.view;
            activity.overlay.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
            NotificationsRepository repository = disablePresenter.repository;
            ((NotificationsRepositoryImpl) repository).disable(notificationType, new DisableNotificationCallback(disablePresenter, notificationType));
        }
    }

}
