/*
 * Caps each ad group's items at six and appends a non-content footer to every group that has
 * items. Then the last group's footer is replaced by one whose flag reflects RemoteConfig's
 * edit-home setting. Groups that are null-itemed or empty get no footer.
 */
package app.renrifen;

import app.ads.model.AdGroup;

import app.base.RemoteConfig;

import app.listitems.FooterItem;

import java.util.List;

public class ListTrimmer {
  public static void trimTrailingItems(final List<AdGroup> groups) {
    if (groups == null || groups.size() <= 0) {
      return;
    }

    for (AdGroup g : groups) {
      if (g.getItems() == null || g.getItems().size() <= 0) {
        continue;
      }

      // The limit is taken once before removing, so every item beyond the first 6 is dropped; 6 or
      // fewer drop none.
      for (int index=1, excess = g.getItems().size() - 6; index <= excess; index++) {
        g.getItems().remove(g.getItems().size() - 1);
      }
      g.getItems().add(new FooterItem(false));
    }

    // An empty last group received no footer in the loop, so there is nothing to replace.
    if (groups.get(groups.size() - 1).getItems() == null ||
        groups.get(groups.size() - 1).getItems().size() <= 0) {
      return;
    }

    // Removes the footer the loop just added, so the last group ends with exactly one footer.
    groups.
        get(groups.size() - 1).
        getItems().
        remove(
            groups.
                get(groups.size() - 1).
                getItems().
                size() - 1);
    // The items list is non-null here, so the flag reduces to RemoteConfig.isEditHomeEnabled().
    groups.get(groups.size() - 1).getItems().add(new FooterItem(hasLastItemContent(groups)));
  }

  public static boolean hasLastItemContent(final List<AdGroup> groups) {
    if (!RemoteConfig.isEditHomeEnabled() || groups == null || groups.size() <= 0) {
      return false;
    }
    return groups.get(groups.size() - 1).getItems() != null ;
  }
}
