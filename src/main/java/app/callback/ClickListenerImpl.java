package app.callback;

import android.view.View;

/**
 * The click listener of a binding's listener expression: it hands the click to the binding with
 * the number of the expression, so one binding can serve several listeners.
 */
public final class ClickListenerImpl implements View.OnClickListener {
  public interface ClickHandler {
    void onClick(int sourceId, View view);
  }

  private final ClickHandler handler;
  private final int sourceId;

  public ClickListenerImpl(ClickHandler handler, int sourceId) {
    this.handler = handler;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    handler.onClick(sourceId, view);
  }
}
