/*
 * Serializable holder for a single rendering flag, renderAsOdyssey, which stays false when built
 * with the no-argument constructor and can be changed later.
 */
package au.net.rentatia.dls.dlscomponents.cards.data;

import java.io.Serializable;

public class ContextSettings implements Serializable {

  private boolean renderAsOdyssey;

  public ContextSettings(boolean renderAsOdyssey) {
    this.renderAsOdyssey = renderAsOdyssey;
  }

  public ContextSettings() {
  }

  public boolean isRenderAsOdyssey() {
    return renderAsOdyssey;
  }

  public void setRenderAsOdyssey(boolean renderAsOdyssey) {
    this.renderAsOdyssey = renderAsOdyssey;
  }

}
