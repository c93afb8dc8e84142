/*
 * Builds a ProfileNavigator.Destination for one profile operation, adding deep links and the three
 * arguments before the base build runs. The caller must set operation before build, as
 * addProfileRoute does in apply, because build writes it into both deep links and onto the
 * Destination.
 */
package profile.navigation

import profile.navigation.ProfileNavigator.ProfileOperation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavType

class ProfileRoute(navigator: ProfileNavigator, route: String) : NavDestinationBuilder<ProfileNavigator.Destination>(navigator, route) {

  var operation: ProfileOperation? = null

  override fun build(): ProfileNavigator.Destination {
    deepLink("exampleapp://home/$operation")
    deepLink("exampleapp://home/$operation?returnUri={returnUri}&source={source}&snowplowId={snowplowId}")
    argument("returnUri", { returnUriArgument() })
    argument("source", { sourceArgument() })
    argument("snowplowId", { snowplowIdArgument() })

    return super.build().apply {
      // Copies the operation so ProfileNavigator.navigate knows which flow to launch.
      operation = this@ProfileRoute.operation
    }
  }

  companion object {
    fun NavArgumentBuilder.returnUriArgument() {
      this.type = NavType.StringType
      // A missing returnUri falls back to this value, so the argument is present even when the
      // link omits it.
      defaultValue = "exampleapp://home"
      this.nullable = false
    }

    fun NavArgumentBuilder.sourceArgument() {
      this.type = NavType.StringType
      nullable = true
    }

    fun NavArgumentBuilder.snowplowIdArgument() {
      this.type = NavType.StringType
      nullable = true
    }
  }
}
