/*
 * Builds the settings screen. onCreate looks up each row, fills its title and value text and
 * attaches a click listener, then sets the rows' visibility from the stored local-content
 * preference, the top stories feature flag and the debug flag. A presenter that must already be
 * set is linked to this activity as its view in onCreate and unlinked in onDestroy. It is asked to
 * refresh weather and local news both at start-up and when certain child screens return success.
 * The top stories subtitle is recomputed from the saved edition at start and after its own child
 * screen returns.
 */
package au.net.rentatia.apollo.settings;

import android.AbcApplication.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import au.net.rentatia.apollo.settings.topstoriesedition.TopStoriesEdition;

import java.util.Objects;

import unnamed.PrivacyClickListener;
import unnamed.RemoveDuplicatesClickListener;
import unnamed.ManageAccountClickListener;
import unnamed.SettingsView;
import unnamed.CustomUrlClickListener;
import unnamed.SettingsPresenter;
import unnamed.WebLinksClickListener;
import unnamed.AppFlags;
import ic.Authentication;
import unnamed.MyTopicsClickListener;
import unnamed.TopStoriesClickListener;
import unnamed.Analytics;
import unnamed.TermsClickListener;
import unnamed.ConvertHttpsClickListener;
import unnamed.FeatureFlags;
import unnamed.NielsenClickListener;
import unnamed.NotificationsClickListener;
import unnamed.TopStoriesSubtitleRunnable;
import unnamed.CrashTestClickListener;
import unnamed.CopyFirebaseIdClickListener;
import unnamed.LoginClickListener;
import unnamed.SendTestNotificationClickListener;
import unnamed.ClearPromotionsClickListener;
import unnamed.ViewArticleClickListener;
import unnamed.BuildInfo;
import app.preferences.AppPreferences;
import unnamed.LocalNewsClickListener;
import unnamed.WeatherClickListener;
import unnamed.HelpFaqClickListener;
import unnamed.FeedbackClickListener;
import unnamed.Navigator;
import unnamed.BaseSettingsActivity;
import unnamed.AnalyticsScreen;
import au.net.rentatia.profile.AbcProfile;

public class SettingsActivity extends BaseSettingsActivity implements SettingsView {
  /**
   * Base for the request codes checked in onActivityResult: offsets 0, 1 and 2 trigger a local
   * news and weather refresh, and offset 3 a top stories subtitle update.
   */
  public static final int BASE_REQUEST_CODE = 0;
  
  public Navigator navigator;
  
  public Analytics pageTracker;
  
  public Authentication config;
  
  public AppPreferences prefs;
  
  public AppFlags.PermissionCallbacks permissionCallbacks;
  
  /**
   * The row views below are found once in onCreate; the setup helpers cast their setting_text and
   * setting_value children to TextView, so each row layout needs those ids.
   */
  public View profileRow;
  
  public View homeSettingsRow;
  
  public View localNewsRow;
  
  public View weatherRow;
  
  public View technicalSupportRow;
  
  public View feedbackRow;
  
  public View termsRow;
  
  public View removeDuplicatesRow;
  
  public View privacyRow;
  
  public View nielsenRow;
  
  public View notificationsRow;
  
  public View webLinksRow;
  
  public View articleQuickAccessRow;
  
  public View convertHttpsRow;
  
  public View customUrlRow;
  
  public View clearPromotionsRow;
  
  public View topStoriesRow;
  
  public AppCompatButton copyFirebaseIdButton;
  
  public AppCompatButton crashTestButton;
  
  /**
   * Dereferenced in onCreate but never assigned in this class, so it must already be set when
   * onCreate runs.
   */
  public SettingsPresenter presenter;
  
  public TextView versionText;
  
  public boolean initialized = false;
  
  public View sendTestNotificationRow;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    setTitle(R.string.title_settings);
    // Preferences are created here, after the base onCreate, and are read by the row setup below
    // and by updateTopStoriesSubtitle.
    this.prefs = AppPreferences.create(this);
    CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinatorLayout);
    this.profileRow = findViewById(R.id.profile);
    this.topStoriesRow = findViewById(R.id.top_stories);
    this.homeSettingsRow = findViewById(R.id.home_settings);
    this.localNewsRow = findViewById(R.id.local_news);
    this.weatherRow = findViewById(R.id.weather);
    this.removeDuplicatesRow = findViewById(R.id.remove_duplicates);
    this.sendTestNotificationRow = findViewById(R.id.send_test_notification);
    this.privacyRow = findViewById(R.id.privacy);
    this.nielsenRow = findViewById(R.id.nielsen);
    this.termsRow = findViewById(R.id.terms);
    this.technicalSupportRow = findViewById(R.id.technical_support);
    this.feedbackRow = findViewById(R.id.feedback);
    this.notificationsRow = findViewById(R.id.notifications);
    this.webLinksRow = findViewById(R.id.open_abc_news_web_links);
    this.versionText = findViewById(R.id.version);
    this.articleQuickAccessRow = findViewById(R.id.article_quick_access);
    this.convertHttpsRow = findViewById(R.id.convert_article_to_https);
    this.customUrlRow = findViewById(R.id.use_custom_url_in_articles);
    this.clearPromotionsRow = findViewById(R.id.clear_actioned_promotions);
    this.copyFirebaseIdButton = findViewById(R.id.copy_firebase_id);
    this.crashTestButton = findViewById(R.id.crash_test_dummy);
    setSupportActionBar(findViewById(R.id.toolbar));
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setTitle(R.string.title_settings);
      getSupportActionBar().setHomeButtonEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(true);
    } 
    // The presenter gets this activity as its view before any refresh is requested; onDestroy
    // clears it again.
    this.presenter.view = this;
    // The subtitle is posted rather than set, so its runnable runs later on the main thread, after
    // this method's row setup below.
    updateTopStoriesSubtitle();
    this.presenter.refreshWeather();
    this.presenter.refreshLocalNews();
    // The top stories row is offered only when the feature flag is on and local content is not
    // hidden; for example, with the flag on but local content hidden, the row's visibility is set
    // to 8 instead.
    if (FeatureFlags.isTopStoriesEditionEnabled() && this.prefs != null && !this.prefs.isLocalContentHidden()) {
      setupSettingRow(this.topStoriesRow, R.string.settings_top_stories, R.string.settings_top_stories_help, new TopStoriesClickListener(this));
    } else {
      this.topStoriesRow.setVisibility(8);
    } 
    setupSettingRow(this.homeSettingsRow, R.string.settings_my_topics, R.string.settings_my_topics_help, new MyTopicsClickListener(this));
    // The local news and weather rows follow the same hidden-local-content rule; their value text
    // is left to the layout, since passing null skips setting it.
    if (this.prefs.isLocalContentHidden()) {
      this.localNewsRow.setVisibility(8);
    } else {
      setupSettingRowWithText(this.localNewsRow, R.string.settings_local_news, null, new LocalNewsClickListener(this));
    } 
    if (this.prefs.isLocalContentHidden()) {
      this.weatherRow.setVisibility(8);
    } else {
      setupSettingRowWithText(this.weatherRow, R.string.settings_weather, null, new WeatherClickListener(this));
    } 
    this.config.getClass();
    // A current user means the account is signed in.
    if (AbcProfile.INSTANCE.getUser() != null) {
      setupSettingRow(this.profileRow, R.string.manage_account, R.string.manage_account_message, new ManageAccountClickListener(this));
    } else {
      setupSettingRow(this.profileRow, R.string.login, R.string.login_message, new LoginClickListener(this));
    } 
    setupSettingRow(this.notificationsRow, R.string.settings_notifications, R.string.settings_notifications_desc, new NotificationsClickListener(this));
    setupSettingRow(this.webLinksRow, R.string.settings_abc_news_web_links, R.string.settings_abc_news_web_links_desc, new WebLinksClickListener(this));
    setupSettingRowWithText(this.privacyRow, R.string.settings_privacy_policy, null, new PrivacyClickListener(this));
    setupSettingRowWithText(this.nielsenRow, R.string.settings_nielsen_analytics, null, new NielsenClickListener(this));
    setupSettingRowWithText(this.feedbackRow, R.string.settings_feedback, null, new FeedbackClickListener(this));
    setupSettingRowWithText(this.technicalSupportRow, R.string.settings_help_faq, null, new HelpFaqClickListener(this));
    setupSettingRowWithText(this.termsRow, R.string.settings_terms, null, new TermsClickListener(this));
    View removeDuplicatesView = this.removeDuplicatesRow;
    Objects.requireNonNull(this.presenter.settings);
    setupSettingRowWithText(removeDuplicatesView, R.string.settings_remove_duplicates, "False", new RemoveDuplicatesClickListener(this));
    setupSettingRowWithText(this.sendTestNotificationRow, R.string.settings_send_test_notification, null, new SendTestNotificationClickListener(this));
    setupSettingRowWithText(this.articleQuickAccessRow, R.string.settings_view_article, null, new ViewArticleClickListener(this));
    View convertHttpsView = this.convertHttpsRow;
    // Shows True or False from the stored HTTPS conversion preference.
    setupSettingRowWithText(convertHttpsView, R.string.settings_convert_https, this.prefs.shouldConvertArticlesToHttps() ? "True" : "False", new ConvertHttpsClickListener(this));
    // Base and path are joined as stored; Disabled appears only when the joined text is empty, so
    // for example an empty base with the path /news still shows /news.
    String customUrl = this.prefs.getCustomUrlBase() + this.prefs.getCustomUrlPath();
    setupSettingRowWithText(this.customUrlRow, R.string.settings_use_custom_url_articles, TextUtils.isEmpty(customUrl) ? "Disabled" : customUrl, new CustomUrlClickListener(this));
    setupSettingRowWithText(this.clearPromotionsRow, R.string.settings_clear_actioned_promotions, null, new ClearPromotionsClickListener(this));
    // Click handlers for the two debug buttons are attached only in debug mode; the crash test
    // button shares a single listener instance.
    if (AppFlags.isDebugEnabled()) {
      this.copyFirebaseIdButton.setOnClickListener(new CopyFirebaseIdClickListener(this));
      this.crashTestButton.setOnClickListener(CrashTestClickListener.INSTANCE);
    } 
    // For example, versionName 4.1 with versionCode 250 displays Version 4.1 (1.250).
    this.versionText.setText("Version " + BuildInfo.versionName + " (1." + BuildInfo.versionCode + ")");
    // Developer rows and buttons are only shown in debug mode.
    this.removeDuplicatesRow.setVisibility(AppFlags.isDebugEnabled() ? View.VISIBLE : View.GONE);
    this.sendTestNotificationRow.setVisibility(AppFlags.isDebugEnabled() ? View.VISIBLE : View.GONE);
    this.articleQuickAccessRow.setVisibility(AppFlags.isDebugEnabled() ? View.VISIBLE : View.GONE);
    this.convertHttpsRow.setVisibility(AppFlags.isDebugEnabled() ? View.VISIBLE : View.GONE);
    this.customUrlRow.setVisibility(AppFlags.isDebugEnabled() ? View.VISIBLE : View.GONE);
    this.clearPromotionsRow.setVisibility(AppFlags.isDebugEnabled() ? View.VISIBLE : View.GONE);
    this.copyFirebaseIdButton.setVisibility(AppFlags.isDebugEnabled() ? View.VISIBLE : View.GONE);
    this.crashTestButton.setVisibility(AppFlags.isDebugEnabled() ? View.VISIBLE : View.GONE);
  }
  
  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so returning from any child screen records another settings screen
    // view.
    this.pageTracker.trackScreen(AnalyticsScreen.SETTINGS);
  }
  
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }
  
  @Override
  public void onDestroy() {
    // Drops the presenter's reference to this activity before the base teardown.
    this.presenter.view = null;
    super.onDestroy();
  }
  
  /**
   * Both texts come from string resources, and the listener replaces any earlier one on the row.
   */
  public static void setupSettingRow(View view, int titleRes, int valueRes, View.OnClickListener listener) {
    ((TextView)view.findViewById(R.id.setting_text)).setText(titleRes);
    ((TextView)view.findViewById(R.id.setting_value)).setText(valueRes);
    view.setOnClickListener(listener);
  }
  
  /**
   * A null value leaves whatever setting_value already shows; only the title and the listener are
   * always set.
   */
  public static void setupSettingRowWithText(View view, int titleRes, String value, View.OnClickListener listener) {
    ((TextView)view.findViewById(R.id.setting_text)).setText(titleRes);
    if (value != null)
      ((TextView)view.findViewById(R.id.setting_value)).setText(value); 
    view.setOnClickListener(listener);
  }
  
  /**
   * Replaces only the value text, keeping the row's title and listener.
   */
  public static void setSettingValue(View view, String value) {
    ((TextView)view.findViewById(R.id.setting_value)).setText(value);
  }
  
  /**
   * Uses the saved edition's name, or the generic help string when prefs is null or no edition is
   * saved, then posts the text to the top stories row through a runnable that receives this
   * activity.
   */
  public void updateTopStoriesSubtitle() {
    TopStoriesEdition topStoriesEdition;
    if (this.prefs != null) {
      topStoriesEdition = this.prefs.getSelectedTopStoriesEdition();
    } else {
      topStoriesEdition = null;
    } 
    String subtitle;
    if (topStoriesEdition == null) {
      subtitle = getString(R.string.settings_top_stories_help);
    } else {
      subtitle = topStoriesEdition.getName();
    } 
    this.topStoriesRow.post(new TopStoriesSubtitleRunnable(this, subtitle));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results other than RESULT_OK, such as a cancelled child screen, change nothing.
    if (resultCode == RESULT_OK) {
      // Trace: request code 1 fails this test, so local news and weather are refreshed; code 3
      // passes it and updates only the top stories subtitle; any other code, such as 4, does
      // nothing.
      if (requestCode != BASE_REQUEST_CODE && requestCode != 1 && requestCode != BASE_REQUEST_CODE + 2) {
        if (requestCode == BASE_REQUEST_CODE + 3)
          updateTopStoriesSubtitle(); 
      } else {
        this.presenter.refreshLocalNews();
        this.presenter.refreshWeather();
      } 
    }
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    // Selecting the item with this id closes the screen; the event is still passed to the
    // superclass, and its result is returned.
    if (menuItem.getItemId() == 16908332)
      finish(); 
    return super.onOptionsItemSelected(menuItem);
  }
}
