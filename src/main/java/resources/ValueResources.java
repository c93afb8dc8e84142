package resources;

/** Ids of the app's typed values (a float item read with Resources.getValue). */
public final class ValueResources {
    public static int font_scale_threshold = android.AbcApplication.R.dimen.font_scale_threshold;
}
