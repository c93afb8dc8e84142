package app.callback;

import android.view.View;

/**
 * A data binding's click listener: hands each click to its binding with the source id that the
 * binding gave this listener, so one binding tells its clickable views apart.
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
