/*
 * Lets the user pick a top stories edition from radio items built from the feed repository's
 * mapped feeds, with the edition held in app preferences preselected. onCreate records the stored
 * edition as a baseline and sets this activity as the presenter's view, so the presenter must be
 * non-null by then. When the user leaves by back or up, the stored edition is compared with that
 * baseline, and an analytics profile is reported only when they differ.
 */
package au.net.rentatia.apollo.topstoriesedition;

import android.AbcApplication.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import au.net.rentatia.apollo.homescreen.topstories.model.CoreMediaCardListSource;
import au.net.rentatia.apollo.settings.topstoriesedition.TopStoriesEdition;

import java.util.ArrayList;

import analytics2.PageFlow;
import app.preferences.AppPreferences;

import unnamed.ActivityUtils;
import unnamed.AnalyticsScreen;
import unnamed.Analytics;
import unnamed.EditionsRunnable;
import unnamed.EditionView;
import unnamed.FeedRepository;
import unnamed.RadioAdapter;
import unnamed.RadioSelectionListener;
import unnamed.TopStoriesEditionBaseActivity;
import unnamed.TopStoriesEditionPresenter;

public class TopStoriesEditionActivity extends TopStoriesEditionBaseActivity implements EditionView {
    public View progressBar;
    /**
     * Baseline read from preferences in onCreate, so onBackPressed can tell whether the stored
     * edition changed while the screen was open.
     */
    public TopStoriesEdition selectedEdition = null;

    public TopStoriesEditionRecyclerView editionsRecyclerView;

    public AppPreferences editionStore;

    public TopStoriesEditionPresenter presenter;

    @Override
    public View getSnackbarAnchor() {
        return findViewById(R.id.placeSnacker);
    }

    @Override
    public void onBackPressed() {

        // The result is RESULT_OK whether or not the edition changed.
        setResult(Activity.RESULT_OK);

        TopStoriesEdition edition = editionStore.getSelectedTopStoriesEdition();
        // Nothing is tracked when preferences hold no edition.
        if (edition != null) {
            if (!edition.equals(selectedEdition)) {
                ActivityUtils.hideKeyboard(this);

                // The profile id is top_stories for the edition whose id is top_stories in any
                // letter case; any other id is appended, so an id such as abc gives
                // top_stories_abc.
                String id = "top_stories";
                if (!"top_stories".equalsIgnoreCase(edition.getId())) {
                    id = "top_stories_" + edition.getId();
                }
                Analytics.getInstance().trackProfileSet(id, PageFlow.TOP_STORIES.getValue(), 0.0);
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_top_stories_edition);

        // Creating toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.top_stories_edition_title);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        getSupportActionBar().setHomeButtonEnabled(true);

        progressBar = findViewById(R.id.progress_bar);
        editionsRecyclerView = findViewById(R.id.editions_recycler_view); // Radio Picker

        // The same preferences object is read again in onBackPressed to compare against
        // selectedEdition.
        editionStore = AppPreferences.create(this);
        selectedEdition = editionStore.getSelectedTopStoriesEdition();

        // Build the editions from the mapped feeds
        presenter.view = this;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        ArrayList<TopStoriesEdition> editions = new ArrayList<>();
        for (CoreMediaCardListSource source : FeedRepository.getInstance().getMappedFeeds()) {
            // The national feed keeps its name, the others show their upper-cased id
            String shortName = "National";
            // The comparison ignores case, so national, National or NATIONAL all keep the short
            // name National, while an id such as qld becomes QLD.
            if (!source.getId().toLowerCase().equals("National".toLowerCase())) {
                shortName = source.getId().toUpperCase();
            }
            editions.add(new TopStoriesEdition(source.getId(), source.getName(), source.getDescription(), shortName));
        }
        runOnUiThread(new EditionsRunnable(this));

        // Preselect the stored edition, if it is in the list
        TopStoriesEdition currentEdition = editionStore.getSelectedTopStoriesEdition();
        // Stays -1 when no edition is stored, when the stored id is null, or when no built edition
        // has the same id.
        int selectedIndex = -1;
        for (int i = 0; i < editions.size(); i++) {
            TopStoriesEdition candidate = editions.get(i);
            // break keeps the first match if two built editions share an id.
            if (currentEdition != null && currentEdition.getId() != null && currentEdition.getId().equals(candidate.getId())) {
                selectedIndex = i;
                break;
            }
        }
        editionsRecyclerView.setRadioListener(new RadioSelectionListener(this));
        // With no adapter yet, the built list and selection are not applied to the recycler view.
        RadioAdapter adapter = editionsRecyclerView.adapter;
        if (adapter != null) {
            adapter.items = editions;
            adapter.selectedIndex = selectedIndex;
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Analytics
        Analytics.getInstance().trackScreen(AnalyticsScreen.TOP_STORIES_EDITION, null);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so it sets the same result and sends the same
        // analytics as the back button.
        onBackPressed();
        return true;
    }

}
