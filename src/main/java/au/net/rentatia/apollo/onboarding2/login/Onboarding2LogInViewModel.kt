/*
 * Holds login screen state as LiveData (the requested LoginAction, login state and error text)
 * plus an isLoggingIn flag. Nothing in this class writes to them.
 */
package au.net.rentatia.apollo.onboarding2.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.AnalyticsHelper
import unnamed.ProfileRepository

class Onboarding2LogInViewModel(
  private val profileRepository: ProfileRepository,
  private val analyticsController: AnalyticsHelper
) : ViewModel(){

  enum class LoginAction {
    LOGIN,
    CONTINUE,
    SHOW_PRIVACY
  }

  internal var isLoggingIn = false
  val actions = MutableLiveData<LoginAction>()
  val loginState = MutableLiveData<LoginState>()
  val errorMessage = MutableLiveData<String>()
}
