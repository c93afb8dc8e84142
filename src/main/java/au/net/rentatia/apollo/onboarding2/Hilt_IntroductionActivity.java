/*
 * Base activity that lazily builds an ActivityComponentManager for itself, hands out that
 * manager's generated component, and passes the default ViewModel factory through HiltViewModels.
 * Its constructor adds an IntroductionContextAvailableListener, which runs once the activity has a
 * context. The public injected flag begins as false.
 */
package au.net.rentatia.apollo.onboarding2;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ActivityComponentManager;
import unnamed.GeneratedComponentManager;
import unnamed.HiltViewModels;
import unnamed.IntroductionContextAvailableListener;
import unnamed.ViewModelProvider;

public abstract class Hilt_IntroductionActivity extends AppCompatActivity implements
    GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_IntroductionActivity() {
    addOnContextAvailableListener(new IntroductionContextAvailableListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // The volatile read gives a lock-free fast path once the manager exists, and the repeated
    // check under the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModels.attachProperties(this, super.getDefaultViewModelProviderFactory());
  }
}
