package app.listitems;

import content.ContentItem;

import utility.UtilityData;

/**
 * The card that closes a topic's items in the grid: the utility card, which shows the edit home
 * button when editMode is set (ListTrimmer sets it on the last topic while edit home is enabled).
 */
public class FooterItem extends UtilityData implements ContentItem {
    public FooterItem(boolean editMode) {
        super(editMode);
    }
}
