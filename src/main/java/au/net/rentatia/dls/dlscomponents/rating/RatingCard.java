/*
 * Shows an in-feed rating prompt whose steps are driven by RatingFlow. refreshCard or setData
 * stores the visibility flag and the state, and render binds the child views, expands or collapses
 * the card, draws the current state and wires the buttons. Each button handler first reports an
 * Event to the CardClickListener for the state it was clicked in. It then hands a Response to the
 * flow, which calls back onStateChanged to redraw the card and record the new state. The container
 * and flow fields are assigned only in refreshCard, so it has to run before setData, clearCard or
 * any click.
 */
package au.net.rentatia.dls.dlscomponents.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cardlayout.CardLayoutConfig;
import cards.CardView;
import listeners.CardClickListener;
import app.res.StringIds;
import app.res.ViewIds;
import utils.TypedArrayReader;

public class RatingCard extends ConstraintLayout implements CardView<RatingData, CardClickListener>, RatingFlow.Listener {

    /**
     * Set to this card itself in refreshCard; setExpanded shows, hides and sizes it.
     */
    public ConstraintLayout container;

    public ConstraintLayout actionsLayout;
    public ConstraintLayout remindMeLayout;
    public ConstraintLayout thanksLayout;

    public CardClickListener listener;
    public ImageView closeIcon;
    public Button positiveButton;
    public Button negativeButton;
    public Button neverAskButton;
    public Button remindMeButton;
    public TextView actionContent;
    public TextView thanksText;
    /**
     * Created fresh in refreshCard and detached on reaching FINISH, after which it no longer calls
     * back.
     */
    public RatingFlow flow;
    /**
     * Last state drawn. The click handlers read it to pick both the Event and the transition, and
     * onStateChanged overwrites it after redrawing.
     */
    public RatingFlow.State state;
    /**
     * Copied from RatingData.isShown in setData. It decides whether render expands the card and
     * wires the buttons, and whether showInitialState reports INITIAL. refreshCard does not reset
     * it.
     */
    public boolean shouldShow = false;
    public TextView thanksContent;

    public RatingCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Asks accessibility services to move focus to the target, so a screen reader reads it next.
     */
    public static void focusView(View target) {
        target.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    public final void bindViews() {
        actionsLayout = findViewById(ViewIds.actions_layout);
        remindMeLayout = findViewById(ViewIds.remind_me_layout);
        thanksLayout = findViewById(ViewIds.thanks_layout);
        closeIcon = findViewById(ViewIds.ic_close);
        positiveButton = findViewById(ViewIds.positive);
        negativeButton = findViewById(ViewIds.negative);
        neverAskButton = findViewById(ViewIds.never_ask);
        remindMeButton = findViewById(ViewIds.remind_me);
        actionContent = findViewById(ViewIds.action_content);
        thanksText = findViewById(ViewIds.thanks);
        thanksContent = findViewById(ViewIds.thanks_content);
    }

    /**
     * Converts seconds to milliseconds for postDelayed, so 4 becomes 4000 ms; the callback runs on
     * this view's message queue.
     */
    public final void focusAfterDelay(View target, int seconds) {
        postDelayed(() -> focusView(target), seconds * 1000);
    }

    /**
     * Reached on COMMIT_FEEDBACK. The flow has no transitions out of either COMMIT state, so the
     * card stays collapsed until new data or a refresh.
     */
    public final void collapseAfterFeedback() {
        setExpanded(false);
    }

    public final void collapseAfterReview() {
        setExpanded(false);
    }


    /**
     * Binding must come first because every later step touches the looked-up views. Listeners are
     * attached only when shouldShow is true.
     */
    public final void render() {
        bindViews();
        setExpanded(shouldShow);
        onStateChanged(state);
        if (shouldShow) {
            bindClickListeners();
        }
    }

    /**
     * The event is reported for the state the click happened in, before flow.onClose changes it.
     * In REMIND_SOON or THANKS no event is sent, but the flow still moves to FINISH; from INITIAL
     * or either ASK state it moves to REMIND.
     */
    public final void onCloseClicked(View view) {
        switch (state) {
            case INITIAL:
                listener.onEvent(RatingFlow.Event.GO_REMIND_ME_AFTER_INITIAL);
                break;
            case ASK_REVIEW:
                listener.onEvent(RatingFlow.Event.GO_REMIND_ME_AFTER_REVIEW);
                break;
            case ASK_FEEDBACK:
                listener.onEvent(RatingFlow.Event.GO_REMIND_ME_AFTER_FEEDBACK);
                break;
        }
        flow.onClose(state);
    }

    /**
     * POSITIVE leads INITIAL to ASK_REVIEW, ASK_REVIEW to COMMIT_REVIEW and ASK_FEEDBACK to
     * COMMIT_FEEDBACK.
     */
    public final void onPositiveClicked(View view) {
        switch (state) {
            case INITIAL:
                listener.onEvent(RatingFlow.Event.GO_REVIEW);
                break;
            case ASK_REVIEW:
                listener.onEvent(RatingFlow.Event.TO_STORE);
                break;
            case ASK_FEEDBACK:
                listener.onEvent(RatingFlow.Event.TO_EMAIL);
                break;
        }
        flow.onPositive(state);
    }

    /**
     * NEGATIVE leads INITIAL to ASK_FEEDBACK and both ASK states to THANKS.
     */
    public final void onNegativeClicked(View view) {
        switch (state) {
            case INITIAL:
                listener.onEvent(RatingFlow.Event.GO_FEEDBACK);
                break;
            case ASK_REVIEW:
                listener.onEvent(RatingFlow.Event.REVIEW_NO);
                break;
            case ASK_FEEDBACK:
                listener.onEvent(RatingFlow.Event.FEEDBACK_NO);
                break;
        }
        flow.onNegative(state);
    }

    /**
     * The button lives in the remind layout, where the NEGATIVE response turns REMIND into THANKS.
     */
    public final void onNeverAskClicked(View view) {
        listener.onEvent(RatingFlow.Event.NEVER_ASK);
        flow.onNegative(state);
    }

    /**
     * POSITIVE from REMIND moves to REMIND_SOON.
     */
    public final void onRemindLaterClicked(View view) {
        listener.onEvent(RatingFlow.Event.REMIND_ME_LATER);
        flow.onPositive(state);
    }

    /**
     * The method references bind the handlers to this instance, so each click reads the state
     * field as it is at click time.
     */
    public void bindClickListeners() {
        closeIcon.setOnClickListener(this::onCloseClicked);
        positiveButton.setOnClickListener(this::onPositiveClicked);
        negativeButton.setOnClickListener(this::onNegativeClicked);
        neverAskButton.setOnClickListener(this::onNeverAskClicked);
        remindMeButton.setOnClickListener(this::onRemindLaterClicked);
    }

    /**
     * Reuses the action layout with feedback wording; focus moves to the prompt after one second
     * so the new question is announced.
     */
    public final void showFeedbackState() {
        remindMeLayout.setVisibility(GONE);
        thanksLayout.setVisibility(GONE);
        actionsLayout.setVisibility(GONE);

        closeIcon.setVisibility(VISIBLE);
        actionsLayout.setVisibility(VISIBLE);

        actionContent.setText(getResources().getString(StringIds.rating_send_feedback));
        positiveButton.setText(getResources().getString(StringIds.rating_ok));
        negativeButton.setText(getResources().getString(StringIds.rating_no_thanks));

        focusAfterDelay(actionContent, 1);
    }

    /**
     * Unlike the other prompts it schedules no focus change, and it is the only place an Event is
     * reported without a click.
     */
    public final void showInitialState() {
        remindMeLayout.setVisibility(GONE);
        thanksLayout.setVisibility(GONE);

        closeIcon.setVisibility(VISIBLE);
        actionsLayout.setVisibility(VISIBLE);

        actionContent.setText(getResources().getString(StringIds.rating_initial));
        positiveButton.setText(getResources().getString(StringIds.rating_yes));
        negativeButton.setText(getResources().getString(StringIds.rating_not_really));

        // The null check lets render run before a listener is set, as happens from refreshCard.
        if (listener != null && shouldShow) {
            listener.onEvent(RatingFlow.Event.INITIAL);
        }
    }

    /**
     * A max height of 0 together with GONE collapses the card fully. When expanded, the max height
     * is 200.0F passed through TypedArrayReader.dpToPx for this context.
     */
    public final void setExpanded(boolean isExpanded) {
        if (isExpanded) {
            container.setVisibility(VISIBLE);
            container.setMaxHeight(TypedArrayReader.dpToPx(getContext(), 200.0F));
        } else {
            container.setVisibility(GONE);
            container.setMaxHeight(0);
        }
    }

    /**
     * Hides the close icon, so from here only remind-later or never-ask can move the flow on.
     */
    public final void showRemindState() {
        actionsLayout.setVisibility(GONE);
        thanksLayout.setVisibility(GONE);

        closeIcon.setVisibility(GONE);
        remindMeLayout.setVisibility(VISIBLE);

        remindMeButton.setText(getResources().getString(StringIds.rating_remind_later));
        neverAskButton.setText(getResources().getString(StringIds.rating_never_ask));

        remindMeButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        focusAfterDelay(remindMeButton, 1);
    }

    /**
     * Hides the extra thanks content that THANKS uses. Focus goes to the message after 1 s and to
     * the close icon after 4 s; a CLOSE from this state leads to FINISH.
     */
    public final void showThanksSoonState() {
        actionsLayout.setVisibility(GONE);
        remindMeLayout.setVisibility(GONE);
        thanksContent.setVisibility(GONE);

        closeIcon.setVisibility(VISIBLE);
        thanksLayout.setVisibility(VISIBLE);
        thanksText.setText(getResources().getString(StringIds.rating_thanks_remind_soon));

        focusAfterDelay(thanksText, 1);
        focusAfterDelay(closeIcon, 4);
    }

    @Override
    public void setCardLayoutConfig(CardLayoutConfig cardLayoutConfig) {
    }

    /**
     * Copies visibility and state from the data and redraws; render relies on container, so
     * refreshCard must have run first.
     */
    @Override
    public void setData(RatingData data) {
        this.shouldShow = data.isShown();
        this.state = data.getState();
        render();
    }

    @Override
    public void setOnClickListener(CardClickListener onClickListener) {
        this.listener = onClickListener;
    }

    /**
     * Only collapses the card; state and flow are kept.
     */
    @Override
    public void clearCard() {
        setExpanded(false);
    }

    /**
     * Restarts the prompt at INITIAL with a new flow, so an earlier detach no longer blocks
     * transitions.
     */
    @Override
    public void refreshCard() {
        container = this;
        flow = new RatingFlow(this);
        state = RatingFlow.State.INITIAL;
        render();
    }

    /**
     * Same action layout as the initial prompt, with review wording and focus on the prompt after
     * one second.
     */
    public final void showReviewState() {
        remindMeLayout.setVisibility(GONE);
        thanksLayout.setVisibility(GONE);

        actionsLayout.setVisibility(GONE);

        closeIcon.setVisibility(VISIBLE);
        actionsLayout.setVisibility(VISIBLE);

        actionContent.setText(getResources().getString(StringIds.rating_review));
        positiveButton.setText(getResources().getString(StringIds.rating_ok));
        negativeButton.setText(getResources().getString(StringIds.rating_no_thanks));

        focusAfterDelay(actionContent, 1);
    }

    /**
     * Called by render and, synchronously, by RatingFlow from inside a click handler. The state
     * field is set only after the matching view update. FINISH collapses the card and detaches the
     * flow, so later flow calls change nothing.
     */
    @Override
    public void onStateChanged(RatingFlow.State state) {
        switch (state) {
            case INITIAL:
                showInitialState();
                break;
            case ASK_REVIEW:
                showReviewState();
                break;
            case ASK_FEEDBACK:
                showFeedbackState();
                break;
            case REMIND:
                showRemindState();
                break;
            case COMMIT_FEEDBACK:
                collapseAfterFeedback();
                break;
            case COMMIT_REVIEW:
                collapseAfterReview();
                break;
            case THANKS:
                showThanksState();
                break;
            case FINISH:
                setExpanded(false);
                flow.detach();
                break;
            case REMIND_SOON:
                showThanksSoonState();
                break;
        }
        this.state = state;

        Log.d("rating", "current state is: " + this.state.name());
    }

    /**
     * Sends an immediate focus event to the heading, then walks focus through the heading at 1 s,
     * the body at 3 s and the close icon at 7 s, giving a screen reader time to read each one
     * before moving on.
     */
    public final void showThanksState() {
        actionsLayout.setVisibility(GONE);
        remindMeLayout.setVisibility(GONE);

        closeIcon.setVisibility(VISIBLE);
        thanksLayout.setVisibility(VISIBLE);
        thanksContent.setVisibility(VISIBLE);
        thanksText.setText(getResources().getString(StringIds.rating_thanks));
        thanksContent.setText(getResources().getString(StringIds.rating_thanks_content));

        thanksText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        focusAfterDelay(thanksText, 1);
        focusAfterDelay(thanksContent, 3);
        focusAfterDelay(closeIcon, 7);
    }
}
