/*
 * Registers profile destinations on a navigation graph and builds the route strings that reach
 * them. addProfileRoute declares a template with returnUri, source and snowplowId placeholders,
 * and buildProfileRoute fills that same shape, so both must keep the prefix and the lowercase
 * operation name in step. The navigateTo functions hand the filled route to NavController, which
 * matches it to a registered destination and passes the arguments on to ProfileNavigator.
 */
package profile.navigation

import android.net.Uri

import profile.navigation.ProfileNavigator.ProfileOperation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder

import java.util.Locale

fun NavGraphBuilder.addProfileRoute(
  operation: ProfileOperation,
  routePrefix: String = "profile/"
) {
  destination(ProfileRoute(
    provider.getNavigator(ProfileNavigator::class.java),
    routePrefix + operation.name.lowercase(Locale.ROOT) +
      "?returnUri={returnUri}&source={source}&snowplowId={snowplowId}"
  ).apply {
    this.operation = operation
  })
}

/**
 * Registers all three operations under the default profile/ prefix.
 */
fun NavGraphBuilder.addProfileRoutes() {
  addProfileRoute(ProfileOperation.Login)
  addProfileRoute(ProfileOperation.Logout)
  addProfileRoute(ProfileOperation.Manage)
}

fun NavController.navigateToLogin(
  returnUri: Uri,
  source: String?,
  snowplowId: String?
) {
  this.navigate(
    buildProfileRoute(
      operation = ProfileOperation.Login,
      returnUri = returnUri,
      source = source,
      snowplowId = snowplowId
    )
  )
}

fun NavController.navigateToLogout(
  returnUri: Uri,
  source: String?,
  snowplowId: String?
) {
  this.navigate(
    buildProfileRoute(
      operation = ProfileOperation.Logout,
      returnUri = returnUri,
      source = source,
      snowplowId = snowplowId
    )
  )
}

fun NavController.navigateToManage(
  returnUri: Uri,
  source: String?,
  snowplowId: String?
) {
  this.navigate(
    buildProfileRoute(
      operation = ProfileOperation.Manage,
      returnUri = returnUri,
      source = source,
      snowplowId = snowplowId
    )
  )
}

/**
 * Only returnUri goes through Uri.encode, so any ? or & inside it cannot split the query; source
 * and snowplowId are inserted as given.
 */
fun buildProfileRoute(
  operation: ProfileOperation,
  returnUri: Uri,
  source: String?,
  snowplowId: String?,
  routePrefix: String = "profile/"
) = routePrefix + operation.name.lowercase(Locale.ROOT) +
  "?returnUri=${Uri.encode(returnUri.toString())}&source=$source&snowplowId=$snowplowId"
