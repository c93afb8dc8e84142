package android.AbcApplication.widget;

/** What one home-screen widget shows: the news list it is set to and its width. */
public class WidgetDataItem {
    private final int listId;
    private final int width;

    public WidgetDataItem(int listId, int width) {
        this.listId = listId;
        this.width = width;
    }

    public int getListId() {
        return listId;
    }

    public int getWidth() {
        return width;
    }
}
