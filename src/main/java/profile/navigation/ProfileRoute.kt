package profile.navigation

import profile.navigation.ProfileNavigator.ProfileOperation

import s8.f0_2
import s8.i_2
import s8.v_2

class ProfileRoute(navigator: ProfileNavigator, route: String) : v_2<ProfileNavigator.Destination>(navigator, route) {

  var operation: ProfileOperation? = null

  override fun b(): ProfileNavigator.Destination {
    d("exampleapp://home/$operation")
    d("exampleapp://home/$operation?returnUri={returnUri}&source={source}&snowplowId={snowplowId}")
    a("returnUri", { returnUriArgument() })
    a("source", { sourceArgument() })
    a("snowplowId", { snowplowIdArgument() })

    return super.b().apply {
      // Copies the operation so ProfileNavigator.d knows which flow to launch.
      operation = this@ProfileRoute.operation
    }
  }

  companion object {
    fun i_2.returnUriArgument() {
      this.d(f0_2.m)
      b("exampleapp://home")
      this.c(false)
    }

    fun i_2.sourceArgument() {
      this.d(f0_2.m)
      c(true)
    }

    fun i_2.snowplowIdArgument() {
      this.d(f0_2.m)
      c(true)
    }
  }
}
