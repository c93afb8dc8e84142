/*
 * Callback pair for a two-way choice, one method per answer.
 */
package app.onboarding3;

public interface ChoiceListener {
    void onAccept();
    void onDecline();
}
