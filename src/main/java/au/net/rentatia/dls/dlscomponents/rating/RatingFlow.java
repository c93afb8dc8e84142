/*
 * Holds the rating prompt's state machine: a Response given for the card's current State is mapped
 * to the next State, which is pushed back through Listener.onStateChanged. The flow keeps no state
 * of its own, since the caller passes the current state on each call. detach drops the listener,
 * so every later transition is ignored.
 */
package au.net.rentatia.dls.dlscomponents.rating;

public class RatingFlow {

    public enum State {
        INITIAL,
        ASK_REVIEW,
        COMMIT_REVIEW,
        ASK_FEEDBACK,
        COMMIT_FEEDBACK,
        REMIND,
        REMIND_SOON,
        THANKS,
        FINISH
    }

    /**
     * User actions the card reports to its CardClickListener; the flow itself never reads them.
     */
    public enum Event {
        INITIAL,
        GO_REVIEW,
        GO_FEEDBACK,
        GO_REMIND_ME_AFTER_INITIAL,
        GO_REMIND_ME_AFTER_REVIEW,
        GO_REMIND_ME_AFTER_FEEDBACK,
        REMIND_ME_LATER,
        NEVER_ASK,
        TO_STORE,
        REVIEW_NO,
        TO_EMAIL,
        FEEDBACK_NO
    }

    /**
     * The three kinds of input that handleTransition maps to a next state.
     */
    public enum Response {
        POSITIVE,
        NEGATIVE,
        CLOSE,
    }

    /**
     * Receives each new state; null after detach.
     */
    public Listener card;

    public RatingFlow(Listener rating) {
        super();
        this.card = rating;
    }

    public void onClose(State state) {
        handleTransition(state, Response.CLOSE);
    }

    public void detach() {
        if (card != null) {
            card = null;
        }
    }

    public void onNegative(State state) {
        handleTransition(state, Response.NEGATIVE);
    }

    public void onPositive(State state) {
        handleTransition(state, Response.POSITIVE);
    }

    /**
     * Each case tests the single response with separate ifs, so at most one callback fires. Pairs
     * not listed do nothing: CLOSE in REMIND, any response in COMMIT_REVIEW, COMMIT_FEEDBACK or
     * FINISH, and POSITIVE or NEGATIVE in REMIND_SOON or THANKS. For example, ASK_FEEDBACK with
     * NEGATIVE yields THANKS.
     */
    public final void handleTransition(State state, Response response) {
        if (card == null) {
            return;
        }

        switch (state) {
            case INITIAL:
                if (response == Response.POSITIVE) {
                    card.onStateChanged(State.ASK_REVIEW);
                }
                if (response == Response.NEGATIVE) {
                    card.onStateChanged(State.ASK_FEEDBACK);
                }
                if (response == Response.CLOSE) {
                    card.onStateChanged(State.REMIND);
                }
                break;
            case ASK_REVIEW:
                if (response == Response.POSITIVE) {
                    card.onStateChanged(State.COMMIT_REVIEW);
                }
                if (response == Response.NEGATIVE) {
                    card.onStateChanged(State.THANKS);
                }
                if (response == Response.CLOSE) {
                    card.onStateChanged(State.REMIND);
                }
                break;
            case ASK_FEEDBACK:
                if (response == Response.POSITIVE) {
                    card.onStateChanged(State.COMMIT_FEEDBACK);
                }
                if (response == Response.NEGATIVE) {
                    card.onStateChanged(State.THANKS);
                }
                if (response == Response.CLOSE) {
                    card.onStateChanged(State.REMIND);
                }
                break;
            case REMIND:
                if (response == Response.POSITIVE) {
                    card.onStateChanged(State.REMIND_SOON);
                }
                if (response == Response.NEGATIVE) {
                    card.onStateChanged(State.THANKS);
                }
                break;
            case REMIND_SOON:
                if (response == Response.CLOSE) {
                    card.onStateChanged(State.FINISH);
                }
                break;
            case THANKS:
                if (response == Response.CLOSE) {
                    card.onStateChanged(State.FINISH);
                }
                break;
        }
    }

    /**
     * Implemented by RatingCard and called synchronously from within handleTransition.
     */
    public interface Listener {
        void onStateChanged(State state);
    }
}
