/*
 * Lists the user-facing messages, each with a priority, a message string resource, a button label
 * resource, an icon drawable resource and a display time. Several constants pass 0 for the button
 * label or icon, which is never a valid Android resource id. Every field has a setter, and since
 * each enum constant is one shared instance, a change made through a setter is seen by every later
 * user of that constant for the rest of the process. The constructor does not set action or
 * messageString, so they start as 0 and null.
 */
package app.error;

import app.resources.DrawableIds;
import app.resources.StringResources;

public enum MessageType {
    ERROR_NO_INTERNET_CONNECTION(
            Priority.CRITICAL,
            StringResources.error_no_internet_msg,
            0,
            DrawableIds.ic_error,
            -2
    ),
    /**
     * Carries exactly the same values as ERROR_SOMETHING_WRONG; only the constant differs.
     */
    ERROR_NO_INTERNET(
            Priority.NORMAL,
            StringResources.error_something_went_wrong_msg,
            StringResources.retry_button_text,
            DrawableIds.ic_error,
            -2
    ),
    ERROR_LOADING_CONTENT(
            Priority.HIGH,
            StringResources.error_loading_content,
            StringResources.retry_button_text,
            DrawableIds.ic_error,
            -2
    ),
    ERROR_SOMETHING_WRONG(
            Priority.NORMAL,
            StringResources.error_something_went_wrong_msg,
            StringResources.retry_button_text,
            DrawableIds.ic_error,
            -2
    ),
    /**
     * This and MESG_GENERIC_NORMAL_PERM differ only in display time.
     */
    MESG_GENERIC_NORMAL_TEMP(
            Priority.NORMAL,
            StringResources.error_something_went_wrong_msg,
            0,
            DrawableIds.ic_done,
            -1
    ),
    MESG_GENERIC_NORMAL_PERM(
            Priority.NORMAL,
            StringResources.error_something_went_wrong_msg,
            0,
            DrawableIds.ic_done,
            -2
    ),
    MESG_UPDATED_CONTENT(
            Priority.LOW,
            StringResources.mesg_updated_content,
            StringResources.refresh_button_text,
            DrawableIds.ic_refresh,
            -2
    ),
    MESG_SET_EDITION(
            Priority.LOW,
            StringResources.mesg_set_edition,
            StringResources.set_button_text,
            0,
            -3
    ),
    /**
     * Reuses the message of MESG_SET_EDITION but has no button and uses the done icon.
     */
    MESG_CHANGED_EDITION(
            Priority.LOW,
            StringResources.mesg_set_edition,
            0,
            DrawableIds.ic_done,
            -1
    ),
    MESG_NOTIFICATIONS_DISABLED(
            Priority.LOW,
            StringResources.mesg_notifications_disabled,
            StringResources.enable_notifications_button_text,
            0,
            -2
    ),
    MESG_SEARCH_ERROR(
            Priority.HIGH,
            StringResources.mesg_search_error,
            0,
            DrawableIds.ic_error,
            -2
    ),
    MESG_UNABLE_TO_LINK_TO_SETTINGS(
            Priority.NORMAL,
            StringResources.mesg_unable_to_link_to_settings,
            0,
            DrawableIds.ic_done,
            -1
    ),
    MESG_VIEW_IN_BROWSER(
            Priority.NORMAL,
            StringResources.mesg_view_in_browser,
            StringResources.open_in_browser_button,
            DrawableIds.ic_done,
            -2
    ),
    /**
     * The only constant with a display time of 0, while MESG_SET_EDITION is the only one with -3.
     */
    MESG_NAVIGATE_TO_STORE(
            Priority.NORMAL,
            StringResources.mesg_navigate_to_store,
            StringResources.open_in_play_store_button,
            0,
            0
    ),
    MESG_UNDO_REMOVE_SAVED(
            Priority.NORMAL,
            StringResources.mesg_undo_remove_saved,
            StringResources.undo_remove_saved_button,
            DrawableIds.ic_done,
            -1
    ),
    ERROR_NOT_AVAILABLE_OFFLINE(
            Priority.HIGH,
            StringResources.error_not_available_offline,
            0,
            DrawableIds.ic_error,
            -2
    ),
    ERROR_LOADING_CONTENT_BRIEF_MESSAGE(
            Priority.NORMAL,
            StringResources.error_loading_content,
            0,
            DrawableIds.ic_error,
            -1
    );

    /**
     * Stays 0 unless setAction is called.
     */
    private int action;
    private int buttonText;
    private int displayTime;
    private int icon;
    private int message;
    private String messageString;
    private Priority priority;

    /**
     * Arguments arrive as priority, message, button, icon, display time, an order unlike the field
     * order; new constants must follow the parameter order.
     */
    MessageType(Priority priority, int message, int buttonText, int icon, int displayTime) {
        this.message = message;
        this.buttonText = buttonText;
        this.priority = priority;
        this.icon = icon;
        this.displayTime = displayTime;
    }

    public int getAction() {
        return action;
    }

    public int getButtonText() {
        return buttonText;
    }

    public int getDisplayTime() {
        return displayTime;
    }

    public int getIcon() {
        return icon;
    }

    public int getMessage() {
        return message;
    }

    public String getMessageString() {
        return messageString;
    }

    public Priority getPriority() {
        return priority;
    }

    /**
     * Like every setter here, this changes the shared constant for all callers.
     */
    public void setAction(int action) {
        this.action = action;
    }

    public void setButtonText(int buttonText) {
        this.buttonText = buttonText;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    /**
     * Writes messageString, a field separate from the int message id, so both can hold values at
     * once.
     */
    public void setMessage(String messageString) {
        this.messageString = messageString;
    }
}
