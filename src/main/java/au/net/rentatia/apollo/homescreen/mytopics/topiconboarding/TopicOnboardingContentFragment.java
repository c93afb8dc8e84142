/*
 * Shows a grid of topics during onboarding, lets the user toggle them, and on Done passes each
 * chosen topic to the presenter before navigating to My Topics. The presenter loads topics in
 * onCreate and returns them through showTopics. Clicks go from itemClickListener into
 * TopicAdapter.toggleSelection, which keeps selectedItems (by position) and selectedTopics (by
 * item) in step; updateDoneButtonState reads the count from there. Choosing the "local" topic can
 * be deferred behind location handling, after which pendingToggleRunnable, posted on
 * toggleHandler, applies the toggle at pendingPosition. Entrance animations are staggered by a
 * shared animationDelay that scrolling resets.
 */
package au.net.rentatia.apollo.homescreen.mytopics.topiconboarding;

import app.resources.AnimationIds;
import app.resources.ColorResources;
import app.resources.IntegerIds;
import app.resources.Layout;
import app.resources.StringResources;
import resources.ValueResources;
import app.resources.ViewIds;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.analytics.OnboardingSource;
import app.analytics.ScreenAnalytics;

import app.base.TeaserRequestType;

import androidx.core.content.ContextCompat;

import app.content.TopicItem;

import app.mvp.Presenter;

import app.error.MessageType;

import home.ScreenPlugin;

import app.renrifen.AccessibilityUtils;

import app.onboarding.OnboardingFragmentBase;
import app.onboarding.OnboardingPresenter;
import app.onboarding.OnboardingView;

import au.net.rentatia.apollo.customview.CheckButton;

import java.util.ArrayList;
import java.util.List;

import androidx.navigation.Navigation;

public class TopicOnboardingContentFragment extends OnboardingFragmentBase implements OnboardingView  {
    public View headerView;
    public Button doneButton;
    public RecyclerView recyclerView;
    public List<TopicItem> topics;
    /**
     * Start offset in milliseconds for the next entrance animation. It grows by animationOffset
     * for each newly animated item and is reset to 0 in onCreate and on every scroll.
     */
    public int animationDelay;
    public Handler toggleHandler;

    public OnboardingPresenter presenter;
    /**
     * Keyed by adapter position, and its size is the selection count shown on the Done button. It
     * matches selectedTopics only because both are changed together in toggleSelection.
     */
    public SparseBooleanArray selectedItems = new SparseBooleanArray(0);
    public AnalyticsTracker analytics;
    /**
     * The items that submitSelections hands to the presenter when Done is pressed.
     */
    public ArrayList<TopicItem> selectedTopics;
    public TopicAdapter adapter;
    /**
     * Position of the local topic whose toggle may run later. Both pendingToggleRunnable and
     * onLocationError read it.
     */
    public int pendingPosition;

    public TopicOnboardingContentFragment() {
        selectedTopics = new ArrayList<>();
        // A Handler built with no arguments uses the Looper of the constructing thread, so the
        // deferred toggle runs on that thread.
        toggleHandler = new Handler();
    }

    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter position is used directly as an index into topics, so topics must be the
            // list the adapter is currently showing.
            int adapterPosition = recyclerView.getChildAdapterPosition(v);

            final TopicItem topicItem = topics.get(adapterPosition);

            // The local topic needs the location permission and a known location before it can be selected
            if(topicItem.getTitle().equalsIgnoreCase("local")) {
                pendingPosition = adapterPosition;

                AccessibilityUtils.focusItemDelayed(recyclerView, pendingPosition, 500);

                // Without coarse location permission the toggle is not applied here; only the
                // enable-location screen is tracked and network monitoring started.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    openEnableLocationScreen();
                    return;
                }

                // If the presenter does not yet count the local topic as selected, the toggle is
                // deferred through retryAfterDelay(0). Otherwise control falls through and the
                // item toggles immediately, as any other topic does.
                if(!presenter.isTopicSelected(topicItem)) {
                    retryAfterDelay(0);
                    return;
                }
            }

            // The selection is recorded by position, then the item's own flag is flipped so
            // onBindViewHolder draws the new checked state.
            adapter.toggleSelection(adapterPosition, topicItem);

            topicItem.setSelected(!topicItem.isSelected());

            updateDoneButtonState();

            adapter.notifyItemChanged(adapterPosition);

            AccessibilityUtils.focusItemDelayed(recyclerView, adapterPosition, 500);
        }
    };

    private void openEnableLocationScreen() {
        presenter.startNetworkMonitoring();
        super.trackScreen(new ScreenAnalytics("enableLocationLocalNews", "Enable Location - Local News",
                "Onboarding - Enable Location", "Enable Location - Local News", "app://screen/enable_location_local_news"));
    }

    /**
     * Repeats the click path's toggle steps for pendingPosition. It is removed in onDestroyView so
     * it cannot touch views after they are gone.
     */
    public Runnable pendingToggleRunnable = new Runnable() {
        @Override
        public void run() {
            TopicItem topicItem = topics.get(pendingPosition);

            topicItem.setSelected(!topicItem.isSelected());

            adapter.toggleSelection(pendingPosition, topicItem);

            adapter.notifyItemChanged(pendingPosition);

            AccessibilityUtils.focusItemDelayed(recyclerView, pendingPosition, 500);

            updateDoneButtonState();
        }
    };

    public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
        /**
         * Highest position already animated. Starting at -1 lets position 0 animate on its first
         * bind.
         */
        public int pendingAnimatedPosition = -1;
        public int animationOffset = 100;

        public int getSelectedCount() {
            return selectedItems.size();
        }

        @NonNull
        @Override
        public TopicAdapter.TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(Layout.item_topic_onboarding, parent, false);
            view.setOnClickListener(itemClickListener);
            return new TopicViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TopicAdapter.TopicViewHolder holder, int position) {
          holder.topicCheckButton.setText(topics.get(position).getTopic().getName());
          holder.topicCheckButton.setChecked(topics.get(position).isSelected());

          animateItemEntrance(holder.itemView, position);
        }

        @Override
        public int getItemCount() {
            return topics == null ? 0 : topics.size();
        }

        // Only items appearing for the first time are animated, each one starting a little later
        public final void animateItemEntrance(View view, int position) {
            // For example, a first layout binding positions 0, 1 and 2 gives offsets of 0, 100 and
            // 200 ms. Rebinding position 1 later is skipped because 1 is not above 2.
            if(position > pendingAnimatedPosition) {
                animateItemIn(getActivity(), view, animationDelay);
                animationDelay += animationOffset;
                pendingAnimatedPosition = position;
            }
        }

        /**
         * Selection state is read from selectedItems rather than the item's flag. Deleting the
         * key, rather than storing false, makes size() drop by one.
         */
        public void toggleSelection(int pos, TopicItem item) {
            if (selectedItems.get(pos, false)) {
                selectedItems.delete(pos);
                selectedTopics.remove(item);
            } else {
                selectedItems.put(pos, true);
                selectedTopics.add(item);
            }

            notifyItemChanged(pos);
        }

        public class TopicViewHolder extends RecyclerView.ViewHolder {
            public CheckButton topicCheckButton;

            public TopicViewHolder(View itemView) {
                super(itemView);
                topicCheckButton = itemView.findViewById(ViewIds.topic_name);
            }
        }
    }

    @Override
    public void showTopics(List<TopicItem> teaser) {
        // The local topic is left out when the presenter says so
        if(presenter.getLoadOnStart()) {
            for (TopicItem item : teaser) {
                if (item.getTitle().equalsIgnoreCase("local")) {
                    teaser.remove(item);
                    break;
                }
            }
        }

        // If the view has not been created yet, adapter is null. The adapter built later in
        // onCreateView reads topics through getItemCount.
        topics = teaser;

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public ScreenAnalytics getScreenInfo() {
        return new ScreenAnalytics("myTopicsOnboarding", "My Topics - Onboarding",
                "MyTopics", "Onboarding_My_Topics", "app://screen/mytopics_onboarding");
    }

    @Override
    public void showError(MessageType type, TeaserRequestType teaserRequestType) {
        showMessage(type, null, true);
    }

    public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public BottomSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.bottom = spacing;
        }
    }

    public class RightSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public RightSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.right = spacing;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is attached here and again in onCreateView.
        presenter.attachView(this);
        animationDelay = 0;
        if(presenter != null) {
            presenter.loadSelectableTopics();
        }
    }

    @Override
    public void showRetry(Presenter retryDialog) {
        getHostActivity().showRetryDialog(retryDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter.attachView(this);
        FragmentActivity activity = getActivity();

        if(activity instanceof ScreenPlugin) {
            presenter.setNetworkMonitor((ScreenPlugin) activity);
        }

        View rootView = inflater.inflate(Layout.fragment_topic_onboarding, container, false);

        headerView = rootView.findViewById(ViewIds.onboarding_header_txt);
        recyclerView = rootView.findViewById(ViewIds.selected_topics);
        doneButton = rootView.findViewById(ViewIds.done_button);
        // The button stays disabled until updateDoneButtonState sees at least one selection.
        doneButton.setEnabled(false);
        doneButton.setOnClickListener(view -> onDoneClicked(view));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getSpanCount()));
        adapter = new TopicAdapter();
        recyclerView.setAdapter(adapter);
        // Converts 16dp to pixels; at a density of 2.0 this gives 32 px. The value is used as both
        // the bottom and the right inset of every item.
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        BottomSpacingDecoration bottomSpacingItemDecoration = new BottomSpacingDecoration(spacingInPixels);
        recyclerView.addItemDecoration(bottomSpacingItemDecoration);
        RightSpacingDecoration rightSpacingDecoration = new RightSpacingDecoration(spacingInPixels);
        recyclerView.addItemDecoration(rightSpacingDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Resetting the delay means items revealed by scrolling animate promptly instead
                // of waiting behind the accumulated offset.
                animationDelay = 0;
            }
        });

        AccessibilityUtils.focusViewDelayed(headerView, 500);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancels any deferred toggle before the presenter is detached and the views are released.
        toggleHandler.removeCallbacks(pendingToggleRunnable);
        presenter.detachView();

        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 matches the permission request made in onLocationUpdated. Both the result
        // array and the current permission are checked before the toggle is retried after 300 ms.
        if (requestCode == 1) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    retryAfterDelay(300);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        super.trackScreen(getScreenInfo());

        // If the presenter already reports any topic as selected, onboarding is left at once.
        // Otherwise the Done button is refreshed from the current selection.
        if(topics != null) {
            for(TopicItem item : topics) {
                if(presenter.isTopicSelected(item)) {
                    navigateToMyTopics();
                    return;
                }
            }

            updateDoneButtonState();
        }
    }

    // A single column is used when the font scale is above the configured threshold
    public final int getSpanCount() {
        int spanCount = getResources().getInteger(IntegerIds.topic_selection_span);

        TypedValue outValue = new TypedValue();
        // Passing true resolves references, so the float resource is read even if it points to
        // another value. For example, a threshold of 1.3 with a font scale of 1.5 gives a single
        // column.
        getResources().getValue(ValueResources.font_scale_threshold, outValue, true);
        float threshold = outValue.getFloat();

        float fontScale = AccessibilityUtils.fontScale(getActivity());

        if (fontScale > threshold) {
            return 1;
        }

        return spanCount;
    }

    public final void onDoneClicked(@NonNull View view) {
        submitSelections();
    }

    /**
     * Each selected topic goes to presenter.toggleTopic and is then tracked with its isSelected
     * flag. Navigation happens even when nothing was selected.
     */
    public void submitSelections() {
        if(selectedTopics != null) {
            for (TopicItem item : selectedTopics) {
                presenter.toggleTopic(item);
                trackTopic(item);
            }
        }

        navigateToMyTopics();
    }

    @Override
    public void onLocationError() {
        // Only returns accessibility focus to the local topic's item.
        AccessibilityUtils.focusItemDelayed(recyclerView, pendingPosition, 500);
    }

    public final void retryAfterDelay(int delay) {
        // The runnable is posted before the location update is requested, so the toggle runs after
        // the delay whatever the location outcome.
        toggleHandler.postDelayed(pendingToggleRunnable, delay);
        presenter.updateCurrentLocation();
    }

    @Override
    public void onLocationUpdated() {
        // This permission request leads to onRequestPermissionsResult with code 1.
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
    }

    public final void navigateToMyTopics() {
        Navigation.findNavController(requireView()).navigate("my_topics/topics");
    }

    public final void animateItemIn(Context context, View view, int startOffset) {
        Animation animation = AnimationUtils.loadAnimation(context, android.AbcApplication.R.anim.slide_from_bottom);
        // The offset is the animationDelay value at bind time, which produces the staggered
        // entrance.
        animation.setStartOffset(startOffset);
        animation.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(animation);
    }

    public final void updateDoneButtonState() {
       // For example, a count of 3 gives "3" followed by the multiple-topics string, and a count
       // of 1 uses the single-topic string. A count of 0 disables the button and greys it out.
       if(adapter.getSelectedCount() > 0) {
            int selectedCount = adapter.getSelectedCount();
            doneButton.setEnabled(true);
            doneButton.setTextColor(getResources().getColor(ColorResources.abc_black));

            if(selectedCount > 1) {
                doneButton.setContentDescription(String.valueOf(selectedCount) +
                        getString(StringResources.topiconboarding_accessibility_done_enabled_multiple_topics_selected));
            }
            else
            {
                doneButton.setContentDescription(String.valueOf(selectedCount) +
                        getString(StringResources.topiconboarding_accessibility_done_enabled_single_topic_selected));
            }
        }
        else
        {
            doneButton.setEnabled(false);
            doneButton.setTextColor(getResources().getColor(ColorResources.accessible_gray));
            doneButton.setContentDescription(getString(StringResources.topiconboarding_accessibility_done_disabled));
        }
    }

    public final void trackTopic(TopicItem mTopic) {
        // A null item is skipped. Otherwise the follow event reports the item's current isSelected
        // state.
        if (mTopic != null)
            analytics.trackTopicFollow(mTopic.getTitle(), mTopic.getUri(), OnboardingSource.MY_TOPICS_ON_BOARDING, mTopic.isSelected());
    }
}
