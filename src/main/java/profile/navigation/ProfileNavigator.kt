/*
 * Turns navigation to a profile destination into launching a profile screen from the held Activity
 * rather than pushing a destination. navigate reads returnUri, snowplowId and source from the
 * argument bundle and chooses the launch call by the destination's operation, which
 * ProfileRoute.build copies onto the Destination. Because nothing is pushed, navigate returns null
 * and popBackStack reports that nothing was popped.
 */
package profile.navigation

import android.app.Activity
import android.net.Uri
import android.os.Bundle

import au.net.rentatia.profile.AbcProfile

import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

@Navigator.Name("profile")
class ProfileNavigator(
  private val activity: Activity
) : Navigator<ProfileNavigator.Destination>() {

  /**
   * Returns false because this navigator never adds entries, so a pop has nothing to remove.
   */
  override fun popBackStack(): Boolean = false

  override fun createDestination() = Destination(this)

  /**
   * Read as stored: deep-link matching has already decoded the return URI that buildProfileRoute writes with Uri.encode.
   */
  fun Bundle.getReturnUri(): Uri = Uri.parse(getString("returnUri"))

  fun Bundle.getSnowplowId(): String? = getString("snowplowId")

  fun Bundle.getSource(): String? = getString("source")

  // Launches the profile flow for the destination's operation; no destination is pushed
  override fun navigate(
    destination: Destination,
    args: Bundle?,
    navOptions: NavOptions?,
    navigatorExtras: Navigator.Extras?
  ): NavDestination? {
    when (destination.operation) {
      ProfileOperation.Login -> {
        // requireNotNull throws IllegalArgumentException when args is null.
        val returnUri = requireNotNull(args?.getReturnUri())
        val snowplowId = args?.getSnowplowId()
        val source = args?.getSource()

        AbcProfile.launchLogin(activity, returnUri, snowplowId, source)
      }
      ProfileOperation.Logout -> {
        val returnUri = requireNotNull(args?.getReturnUri())
        val snowplowId = args?.getSnowplowId()
        val source = args?.getSource()

        AbcProfile.launchLogout(activity, returnUri, snowplowId, source)
      }
      ProfileOperation.Manage -> {
        val returnUri = requireNotNull(args?.getReturnUri())
        val snowplowId = args?.getSnowplowId()
        val source = args?.getSource()

        AbcProfile.launchSettings(activity, returnUri, snowplowId, source)
      }
      // A destination without an operation launches nothing.
      null -> Unit
    }

    // Null tells the NavController that no destination was added to its back stack.
    return null
  }

  class Destination(navigator: Navigator<out NavDestination>) : NavDestination(navigator) {
    /**
     * Set by ProfileRoute.build from the route's own operation.
     */
    internal var operation: ProfileOperation? = null
  }

  enum class ProfileOperation {
    Login,
    Logout,
    Manage
  }
}
