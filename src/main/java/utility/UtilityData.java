package utility;

import app.ads.model.ArticleSummary;

/**
 * Item of the utility card, which shows the edit home button while home edit mode is on.
 */
public class UtilityData extends ArticleSummary {
    public final boolean editMode;

    public UtilityData(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }
}
