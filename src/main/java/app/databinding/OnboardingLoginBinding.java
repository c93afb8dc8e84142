/*
 * Drives the onboarding login screen from a LoginViewModel. Its login state picks the body text,
 * the icon and the primary button's label and icon, and its user name shows or hides a greeting
 * title. setViewModel sets bit 0x4, and the two LiveData values are observed in local slots 0 and
 * 1, whose changes set 0x1 or 0x2 through onFieldChange. executeBindings re-reads the LiveData,
 * re-registers the observers and writes only the views whose bits are set. Clicks on the two
 * buttons reach the model through onClick.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import au.net.rentatia.apollo.onboarding2.login.LoginState;

import app.callback.ClickListenerImpl;
import app.resources.DrawableIds;
import app.resources.StringResources;
import hilt.fragment.LoginViewModel;

public class OnboardingLoginBinding extends OnboardingInfoBinding implements ClickListenerImpl.ClickHandler {

  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * With no id lookup table, the constructor casts each of the six slots: 0 root, 1 icon, 2 title,
   * 3 body, 4 primary button, 5 secondary button.
   */
  public static final SparseIntArray sViewsWithIds = null;

  public final ConstraintLayout rootLayout;

  public final View.OnClickListener mSignupClickListener;

  public final View.OnClickListener mLoginClickListener;

  public long mDirtyFlags = -1L;

  public OnboardingLoginBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public OnboardingLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // The count 2 reserves the two observer slots used for the login state and the user name
    // LiveData.
    super(bindingComponent, root, 2, (com.google.android.material.button.MaterialButton) bindings[4], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (com.google.android.material.button.MaterialButton) bindings[5], (android.widget.TextView) bindings[3]);
    this.primaryButton.setTag(null);
    this.iconImage.setTag(null);
    this.titleText.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.secondaryButton.setTag(null);
    this.bodyText.setTag(null);
    setRootTag(root);
    // listeners
    mSignupClickListener = new ClickListenerImpl(this, 2);
    mLoginClickListener = new ClickListenerImpl(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x8 still runs every branch of executeBindings, because both masks 0xd and
        // 0xe include it, and it is the only bit that attaches the click listeners.
        mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (4 == variableId) {
        setViewModel((LoginViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(LoginViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // Bit 0x4 lies in both masks, so a new model reloads its login state and user name and
        // re-registers both observers.
        mDirtyFlags |= 4;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 is the login
    // state and 1 the user name; other slots are ignored.
    switch (localFieldId) {
        case 0 :
            return onChangeLoginState((MutableLiveData<LoginState>) object, fieldId);
        case 1 :
            return onChangeUserName((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeLoginState(MutableLiveData<LoginState> LoginState, int fieldId) {
    // Only fieldId 0 marks the binding dirty, and returning true is what makes the base class
    // schedule a rebind.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeUserName(MutableLiveData<String> UserName, int fieldId) {
    // Sets 0x2, which is outside mask 0xd, so only the title is rewritten.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  // flags: 0x1 loginState, 0x2 userName, 0x4 viewModel, 0x8 initial binding
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change reported while views are being written
    // sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LoginViewModel viewModel = OnboardingLoginBinding.this.viewModel;
    String bodyTextValue;
    int primaryIconGravity;
    String primaryText;
    Drawable primaryIcon;
    String userName;
    Drawable iconDrawable;
    int titleVisibility;
    boolean hasUserName;

    if ((dirtyFlags & 0xfL) != 0) {
        // Mask 0xd covers the login-state LiveData, the model and the initial bind; a user-name
        // change alone skips this block.
        long loginStateDirty = dirtyFlags & 0xdL;
        hasUserName = true;
        if (loginStateDirty != 0) {
                LiveData loginStateData;
                if (viewModel != null) {
                    // read viewModel.loginState
                    loginStateData = viewModel.getLoginState();
                } else {
                    loginStateData = null;
                }
                // Registering again on each pass points slot 0 at the current model's LiveData, or
                // at nothing when the model is null.
                updateLiveDataRegistration(0, loginStateData);

                // A null model, a null LiveData or a null value all count as logged out, since
                // only an exact match with LOGGED_IN yields true.
                boolean loggedIn = safeUnbox((loginStateData != null ? (LoginState) loginStateData.getValue() : null) == LoginState.LOGGED_IN);
                if (loginStateDirty != 0) {
                    // The extra bits go into the local copy only; mDirtyFlags is not changed here.
                    dirtyFlags |= loggedIn ? 166528L : 83264L;
                }
                bodyTextValue = bodyText.getResources()
                        .getString(loggedIn ? StringResources.onboarding_logged_in_success : StringResources.onboarding_logged_out_text);
                if (loggedIn) {
                        iconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconImage.getContext(), DrawableIds.ic_onboarding_checkmark);
                }
                else {
                        iconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconImage.getContext(), DrawableIds.ic_onboarding_avatar);
                }
                primaryIconGravity = loggedIn ? 4 : 2;
                primaryText = loggedIn ? primaryButton.getResources().getString(StringResources.onboarding_continue)
                        : primaryButton.getResources().getString(StringResources.onboarding_login_signup);
                primaryIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(primaryButton.getContext(), loggedIn ? DrawableIds.ic_arrow_right : DrawableIds.ic_profile);
        } else {
                // These defaults are never written, since the view writes below check the same 0xd
                // mask.
                bodyTextValue = null;
                primaryText = null;
                primaryIcon = null;
                iconDrawable = null;
                primaryIconGravity = 0;
        }
        // Mask 0xe covers the user-name LiveData, the model and the initial bind; a login-state
        // change alone skips this block.
        long userNameDirty = dirtyFlags & 0xeL;
        if (userNameDirty != 0) {
                LiveData userNameData;
                if (viewModel != null) {
                    // read viewModel.userName
                    userNameData = viewModel.getUserName();
                } else {
                    userNameData = null;
                }
                updateLiveDataRegistration(1, userNameData);

                if (userNameData != null) {
                    // read viewModel.userName.value
                    userName = (String) userNameData.getValue();
                } else {
                    userName = null;
                }
                // A null name, whether from a missing model, a missing LiveData or an unset value,
                // hides the title with INVISIBLE, which keeps its space in the layout.
                if (userName == null) {
                    hasUserName = false;
                }
                if (userNameDirty != 0) {
                    dirtyFlags |= hasUserName ? 8224L : 4112L;
                }
                titleVisibility = hasUserName ? View.VISIBLE : View.INVISIBLE;
        } else {
                userName = null;
                hasUserName = false;
                titleVisibility = 0;
        }
    } else {
        userName = null;
        bodyTextValue = null;
        primaryText = null;
        primaryIcon = null;
        hasUserName = false;
        titleVisibility = 0;
        iconDrawable = null;
        primaryIconGravity = 0;
    }
    // Bit 0x2000 can only come from the masks ORed in above, so the greeting is formatted with the
    // user name only when they set it.
    String helloText = (dirtyFlags & 0x2000L) != 0
            ? String.format(titleText.getResources().getString(StringResources.onboarding_logged_in_hello), userName) : null;
    long userNameChanged = dirtyFlags & 0xeL;
    // A missing name forces the greeting to null, so the title text is cleared as well as hidden.
    if (userNameChanged == 0 || !hasUserName) {
        helloText = null;
    }
    // Listeners read the model when clicked, so a later setViewModel needs no reattachment.
    if ((dirtyFlags & 0x8L) != 0) {
        this.primaryButton.setOnClickListener(mLoginClickListener);
        this.secondaryButton.setOnClickListener(mSignupClickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, primaryText);
        this.primaryButton.setIcon(primaryIcon);
        this.primaryButton.setIconGravity(primaryIconGravity);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, iconDrawable);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, bodyTextValue);
    }
    if (userNameChanged != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, helloText);
        this.titleText.setVisibility(titleVisibility);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
  // Source 1 comes from the primary button's listener and source 2 from the secondary button's;
  // each is skipped while no model is set.
  if (sourceId == 1) {
    // callback impl #1
    LoginViewModel viewModel = OnboardingLoginBinding.this.viewModel;
    if (viewModel != null) {
      viewModel.onLoginStateChanged();
    }
  } else if (sourceId == 2) {
    // callback impl #2
    final LoginViewModel viewModel = OnboardingLoginBinding.this.viewModel;
    if (viewModel != null) {
      viewModel.showPrivacy();
    }
  }
  }
}
