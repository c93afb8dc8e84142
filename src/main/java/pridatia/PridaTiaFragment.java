/*
 * Keeps its own copies of the followed and unfollowed topics, which the presenter fills through
 * the PridaTiaView callbacks, and redraws both lists by hand from them. The presenter is attached
 * once the view exists and asked for both lists, then detached when the view goes. Each tap moves
 * one topic between the copies, saves a snapshot of the followed list and redraws.
 */
package pridatia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.analytics.ScreenAnalytics;
import app.content.TopicItem;
import app.error.MessageType;
import app.resources.Layout;
import app.resources.ViewIds;

/**
 * The edit-topics screen: the followed topics above the others. Tapping a topic moves it to the
 * other list (mandatory topics stay followed), and each change is saved through the presenter.
 */
public class PridaTiaFragment extends PridaTiaHiltFragment implements PridaTiaView {
    /**
     * Used in onViewCreated without a null check, so it must be set before then.
     */
    public PridaTiaPresenter presenter;
    public final List<TopicItem> selectedTopics = new ArrayList<>();
    public final List<TopicItem> unselectedTopics = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(Layout.fragment_edit_topics, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is set first so both fetches have somewhere to report.
        presenter.setView(this);
        presenter.fetchSelectedTopics();
        presenter.fetchUnselectedTopics();
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showSelectedTopics(List<TopicItem> topics) {
        selectedTopics.clear();
        selectedTopics.addAll(topics);
        // Redraws both lists, so until the other callback arrives that list shows empty.
        showTopics();
    }

    @Override
    public void showUnselectedTopics(List<TopicItem> topics) {
        unselectedTopics.clear();
        unselectedTopics.addAll(topics);
        showTopics();
    }

    @Override
    public void showError(MessageType messageType) {
        showMessage(messageType, null, false);
    }

    public void toggleTopic(TopicItem topic) {
        // Removal matches by TopicItem equality; a topic found in neither list changes nothing but
        // is still saved and redrawn.
        if (selectedTopics.remove(topic)) {
            topic.setSelected(false);
            // An unfollowed topic goes to the top of the others; a newly followed one goes last.
            unselectedTopics.add(0, topic);
        } else if (unselectedTopics.remove(topic)) {
            topic.setSelected(true);
            selectedTopics.add(topic);
        }
        // A copy, so later taps cannot change what the presenter was given.
        presenter.saveSelectedTopics(new ArrayList<>(selectedTopics));
        showTopics();
    }

    private void showTopics() {
        View root = getView();
        // There is no view before onCreateView or after onDestroyView, so a late callback only
        // updates the lists.
        if (root == null) return;
        fill(root.findViewById(ViewIds.selected_topics), selectedTopics);
        fill(root.findViewById(ViewIds.unselected_topics), unselectedTopics);
    }

    private void fill(LinearLayout list, List<TopicItem> topics) {
        list.removeAllViews();
        for (TopicItem topic : topics) {
            TextView row = new TextView(list.getContext());
            row.setText(topic.getName());
            // Mandatory rows get no listener, so taps cannot unfollow them.
            if (!topic.isMandatory()) {
                row.setOnClickListener(v -> toggleTopic(topic));
            }
            list.addView(row);
        }
    }

    @Override
    public ScreenAnalytics getScreenInfo() {
        return ScreenAnalytics.Companion.getMyTopics();
    }
}
