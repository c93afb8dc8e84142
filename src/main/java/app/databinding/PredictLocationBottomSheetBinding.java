/*
 * Abstract base binding for the location prediction bottom sheet. It holds the search input, its
 * edit text and the suggestion list, plus the PredictLocationViewModel that the implementation
 * reads to fill the list. The inflate overloads create the binding from the bottom sheet layout
 * through the data binding runtime and cast it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.onboarding.location.PredictLocationViewModel;
import app.resources.Layout;

public abstract class PredictLocationBottomSheetBinding extends androidx.databinding.ViewDataBinding {

  public final TextInputEditText locationSearchEditText;

  public final TextInputLayout locationSearchInput;

  public final RecyclerView locationList;

  /**
   * Read on each rebind to get the suggestion list and the item binding.
   */
  public PredictLocationViewModel mViewModel;

  public PredictLocationBottomSheetBinding(Object bindingComponent, View root,
      int localFieldCount, TextInputEditText locationSearchEditText,
      TextInputLayout locationSearchInput, RecyclerView locationList) {
    super(bindingComponent, root, localFieldCount);
    this.locationSearchEditText = locationSearchEditText;
    this.locationSearchInput = locationSearchInput;
    this.locationList = locationList;
  }

  public static PredictLocationBottomSheetBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    // Passes androidx.databinding.DataBindingUtil.getDefaultComponent() as the binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PredictLocationBottomSheetBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object bindingComponent) {
      // The result is cast to this type, so a binding of any other type for this layout would
      // throw ClassCastException.
      return (PredictLocationBottomSheetBinding) inflateInternal(inflater, Layout.fragment_predict_location_bottom_sheet, root, attachToRoot, bindingComponent);
  }

  public abstract void setViewModel(PredictLocationViewModel viewModel);
}
