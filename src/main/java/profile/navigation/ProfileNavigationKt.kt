package profile.navigation

import android.net.Uri

import profile.navigation.ProfileNavigator.ProfileOperation

import s8.n_2
import s8.x_2

import java.util.Locale

/**
 * The route pattern has the same prefix, lowercased name and query keys that buildProfileRoute
 * fills in.
 */
fun x_2.addProfileRoute(
  operation: ProfileOperation,
  routePrefix: String = "profile/"
) {
  i(ProfileRoute(
    j().d(ProfileNavigator::class.java),
    routePrefix + operation.name.lowercase(Locale.ROOT) +
      "?returnUri={returnUri}&source={source}&snowplowId={snowplowId}"
  ).apply {
    this.operation = operation
  })
}

fun x_2.addProfileRoutes() {
  addProfileRoute(ProfileOperation.Login)
  addProfileRoute(ProfileOperation.Logout)
  addProfileRoute(ProfileOperation.Manage)
}

fun n_2.navigateToLogin(
  returnUri: Uri,
  source: String?,
  snowplowId: String?
) {
  this.Y(
    buildProfileRoute(
      operation = ProfileOperation.Login,
      returnUri = returnUri,
      source = source,
      snowplowId = snowplowId
    )
  )
}

fun n_2.navigateToLogout(
  returnUri: Uri,
  source: String?,
  snowplowId: String?
) {
  this.Y(
    buildProfileRoute(
      operation = ProfileOperation.Logout,
      returnUri = returnUri,
      source = source,
      snowplowId = snowplowId
    )
  )
}

fun n_2.navigateToManage(
  returnUri: Uri,
  source: String?,
  snowplowId: String?
) {
  this.Y(
    buildProfileRoute(
      operation = ProfileOperation.Manage,
      returnUri = returnUri,
      source = source,
      snowplowId = snowplowId
    )
  )
}

fun buildProfileRoute(
  operation: ProfileOperation,
  returnUri: Uri,
  source: String?,
  snowplowId: String?,
  routePrefix: String = "profile/"
) = routePrefix + operation.name.lowercase(Locale.ROOT) +
  "?returnUri=${Uri.encode(returnUri.toString())}&source=$source&snowplowId=$snowplowId"
