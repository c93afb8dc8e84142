package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.AbcApplication.R;

/**
 * Binding of card_web_bindable, the older top stories' web card: its web view and reload button. The
 * layout binds no variables, so there is nothing to execute.
 */
public class CardWebBindableBinding extends ViewDataBinding {

  public final WebView webView;

  public final Button reloadButton;

  public CardWebBindableBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.webView = root.findViewById(R.id.webView);
    this.reloadButton = root.findViewById(R.id.reloadButton);
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
