/*
 * Shows or hides a card that, in edit mode, offers an edit-home button whose clicks go to an
 * EditHomeListener. setData reads the edit flag from UtilityData and applies it. refreshCard
 * points cardLayout at the card itself and re-applies the stored flag, and clearCard hides the
 * card. Turning edit mode on looks up the edit-home views and wires the button area; turning it
 * off only hides the card.
 */
package au.net.rentatia.dls.dlscomponents.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cardlayout.CardLayoutConfig;
import app.res.StringIds;
import app.res.ViewIds;
import listeners.EditHomeListener;
import cards.CardView;
import utils.TypedArrayReader;
import utility.UtilityData;

public class UtilityCard extends ConstraintLayout
    implements CardView<UtilityData, EditHomeListener> {
  public boolean editMode = false;
  public EditHomeListener clickListener;
  /**
   * Null until refreshCard assigns the card itself; setCardVisible dereferences it, so refreshCard
   * must run before setData, clearCard or setEditMode.
   */
  public ConstraintLayout cardLayout;
  public ConstraintLayout editHomeLayout;
  public LinearLayout buttonArea;

  public UtilityCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Update the card view for the change to edit mode. */
  public final void setEditMode(boolean editOn) {
    setCardVisible(editOn);

    if (editOn) {
      editHomeLayout = findViewById(ViewIds.edit_home);
      buttonArea = findViewById(ViewIds.button_area);

      buttonArea.setOnClickListener(this::onEditHomeClicked);
      // The spoken label is the resource string followed by the word "button".
      buttonArea.setContentDescription(getResources().getString(StringIds.acc_utility_edit_home_button) + " button");
    }
  }

  /** Forwards a click on the edit home button to the listener. */
  public final void onEditHomeClicked(View view) {
    clickListener.onEditHome();
  }

  public final void setCardVisible(boolean visible) {
    if (visible) {
      cardLayout.setVisibility(VISIBLE);
      cardLayout.setMaxHeight(
          TypedArrayReader.dpToPx(getContext(), 200f)
      );
    } else {
      cardLayout.setVisibility(GONE);
      // Zeroing the max height alongside GONE keeps the collapsed card at no height; the visible
      // branch restores a 200 dp cap.
      cardLayout.setMaxHeight(0);
    }
  }

  /* ****************************************************
   * CardView<CardData, EditHomeListener> impl
   * ****************************************************
   */

  @Override public void clearCard() {
    setEditMode(false);
  }

  @Override public void refreshCard() {
    cardLayout = this;
    setEditMode(editMode);
  }

  @Override public void setCardLayoutConfig(CardLayoutConfig cardLayoutConfig) {
    // not used
  }

  @Override public void setData(UtilityData data) {
    editMode = data.isEditMode();
    setEditMode(editMode);
  }

  @Override public void setOnClickListener(EditHomeListener clickListener) {
    this.clickListener = clickListener;
  }
}
