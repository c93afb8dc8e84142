/*
 * Holds a single resource id as a public static int that is not final.
 */
package app.resources2;

public final class ResourceIds {
    public static int view_tree_saved_state_registry_owner = 2131362549;
}
