package profile.navigation

import android.app.Activity
import android.net.Uri
import android.os.Bundle

import au.net.rentatia.profile.ProfileLauncher

import s8.c0_2
import s8.i0_2
import s8.u_2

@i0_2.b_2("profile")
class ProfileNavigator(
  private val activity: Activity
) : i0_2<ProfileNavigator.Destination>() {

  override fun k(): Boolean = false

  override fun a() = Destination(this)

  /**
   * Decoded because buildProfileRoute writes the return URI with Uri.encode.
   */
  fun Bundle.getReturnUri(): Uri = Uri.parse(Uri.decode(getString("returnUri")))

  fun Bundle.getSnowplowId(): String? = getString("snowplowId")

  fun Bundle.getSource(): String? = getString("source")

  // Launches the profile flow for the destination's operation; no destination is pushed
  override fun d(
    destination: Destination,
    args: Bundle?,
    navOptions: c0_2?,
    navigatorExtras: i0_2.a_2?
  ): u_2? {
    when (destination.operation) {
      ProfileOperation.Login -> {
        // Throws IllegalArgumentException when no arguments bundle is passed; source and
        // snowplowId may be absent.
        val returnUri = requireNotNull(args?.getReturnUri())
        val snowplowId = args?.getSnowplowId()
        val source = args?.getSource()

        ProfileLauncher.launchLogin(activity, returnUri, snowplowId, source)
      }
      ProfileOperation.Logout -> {
        val returnUri = requireNotNull(args?.getReturnUri())
        val snowplowId = args?.getSnowplowId()
        val source = args?.getSource()

        ProfileLauncher.launchLogout(activity, returnUri, snowplowId, source)
      }
      ProfileOperation.Manage -> {
        val returnUri = requireNotNull(args?.getReturnUri())
        val snowplowId = args?.getSnowplowId()
        val source = args?.getSource()

        ProfileLauncher.launchSettings(activity, returnUri, snowplowId, source)
      }
      // A destination whose operation was never set launches nothing.
      null -> Unit
    }

    return null
  }

  class Destination(navigator: i0_2<out u_2>) : u_2(navigator) {
    /**
     * Set by ProfileRoute.b from the route's own operation.
     */
    internal var operation: ProfileOperation? = null
  }

  enum class ProfileOperation {
    Login,
    Logout,
    Manage
  }
}
