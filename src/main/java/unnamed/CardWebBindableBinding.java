package unnamed;

import android.AbcApplication.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the web card layout (card_web_bindable): the card's web view and its reload button.
 * The layout binds no variables.
 */
public class CardWebBindableBinding extends ViewDataBinding {
  public final WebView webView;

  public final View reloadButton;

  public CardWebBindableBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.webView = root.findViewById(R.id.webView);
    this.reloadButton = root.findViewById(R.id.reloadButton);
  }

  public static CardWebBindableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (CardWebBindableBinding) inflateInternal(inflater, R.layout.card_web_bindable, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }
}
