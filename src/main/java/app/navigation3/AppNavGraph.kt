/*
 * Builds the app's navigation graph and offers helpers that navigate within it or leave the app
 * through intents. createNavGraph hands its builder to configureNavGraph, which registers every
 * destination and reads RemoteConfig flags to decide whether some are added at all. The route
 * strings used by the navigate helpers must match the routes registered here, such as
 * "article_bottom_sheet/{…}", "setLocation?mode={mode}" and "weather". Several destinations are a
 * dialog on tablets and a fragment on phones under the same route, so callers never need to check
 * the device type.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import kotlinx.serialization.json.Json
import app.base.RemoteConfig
import app.article.common.ShareSheetAction
import app.content2.Content
import app.location.search.FeedSection
import app.location.search.LocationFragment
import app.location.search.PhoneLocationFragment
import app.deeplink.addArticleDestination
import app.deeplink.addExternalArticleDestination
import app.deeplink.addVideoDestination
import app.deeplink.addFallbackDestination
import app.deeplink.addSearchDestination
import app.deeplink.addSettingsDestination
import app.deeplink.addTopicDestination
import app.navigation4.registerBrowse
import app.navigation4.registerElection
import app.navigation4.registerJustIn
import app.navigation4.registerMyTopics
import app.navigation4.registerReferendum
import app.navigation4.registerTopStories
import app.weather.ForecastComposeFragment
import app.weather.WeatherComposeFragment
import nordadex.NordaDexFragment
import profile.navigation.addProfileRoutes

/**
 * 应用导航图配置类
 *
 * 用于配置应用的导航图和目标屏幕
 */
object AppNavGraph {

    /**
     * 创建应用导航图
     *
     * @param navController 导航控制器
     * @param context Android 上下文
     * @param isTablet 是否为平板设备
     * @return 导航图
     */
    fun createNavGraph(
        navController: NavController,
        context: Context,
        isTablet: Boolean,
    ): NavGraph {
        // The start route is a plain string, so it has to equal the route of one of the
        // destinations that configureNavGraph adds.
        return navController.createGraph(startDestination = "top_stories") {
            // Everything is registered inside this builder lambda, so the graph is complete before
            // createGraph returns it.
            configureNavGraph(this, context, isTablet)
        }
    }

    /**
     * 配置导航图
     */
    fun configureNavGraph(
        builder: NavGraphBuilder,
        context: Context,
        isTablet: Boolean,
    ) {
        // Profile 账户中心路由
        builder.addProfileRoutes()

        // Onboarding 路由
        builder.registerOnboardingRoutes()

        // Top Stories
        builder.registerTopStories(context)

        // My Topics/Favorites
        builder.registerMyTopics(context)

        // Just In
        builder.registerJustIn(context)

        // Browse
        builder.registerBrowse(context)

        // Election 2022（根据 remote config 决定是否显示）
        if (RemoteConfig.isShowElection2022) {
            // The flag is read only while the graph is built, so changing it later does not add or
            // remove this destination from an existing graph.
            builder.registerElection(context)
        }

        // Referendum 2023（根据 remote config 决定是否显示）
        if (RemoteConfig.isShowReferendum2023) {
            // As with the election flag, when this is false the destination does not exist, and
            // navigating to its route fails instead of being ignored.
            builder.registerReferendum()
        }

        // Search
        builder.addSearchDestination(context)

        // Set Location（本地区域搜索）
        builder.addLocationDestination(isTablet)

        // Weather（天气预报）
        builder.addWeatherDestination(isTablet, context)

        // Settings（设置/账户）
        builder.addSettingsDestination(context)

        // Topic detail
        builder.addTopicDestination()

        // Article detail
        builder.addArticleDestination()

        // External article WebView（根据 remote config 决定是否添加）
        if (RemoteConfig.isExternalArticleWebViewEnabled) {
            // This destination is added only when the flag is true, so any code that opens an
            // external article must run only while the flag was true at graph build time.
            builder.addExternalArticleDestination()
        }

        // Video detail（视频详情页）
        builder.addVideoDestination()

        // Fallback destinations（根据 remote config 决定是否添加）
        if (RemoteConfig.isUseFallbackScreen) {
            // These destinations are registered only when the flag is on, so nothing can navigate
            // to them otherwise.
            builder.addFallbackDestination()
        }

        // 文章底部分享弹窗
        builder.addNordaDex()

        // The two deep links are attached to the graph itself rather than to a single destination,
        // so a matching URI opens the graph at its start destination.
        @Suppress("EXPERIMENTAL_API_USAGE")
        builder.deepLink("exampleapp://home")

        @Suppress("EXPERIMENTAL_API_USAGE")
        builder.deepLink("https://links.example/app")
    }

    /**
     * 添加文章底部分享弹窗目标
     */
    fun NavGraphBuilder.addNordaDex() {
        // The whole teaser travels as one JSON path segment. This argument type must decode
        // exactly what navigateToNordaDex encodes.
        dialog<NordaDexFragment>("article_bottom_sheet/{nordaDexTeaserViewData}") {
            // The argument name must match the placeholder in the route exactly, or the segment is
            // never decoded into this argument.
            argument("nordaDexTeaserViewData") {
                type = NordaDexTeaserViewDataType
            }
        }
    }

    /**
     * 判断是否是文章底部分享弹窗目标（包括其上级目标）
     */
    fun isNordaDexDestination(destination: NavDestination): Boolean {
        return destination.hierarchy.any {
            // hierarchy yields the destination and then each parent graph, and a null route counts
            // as no match. The prefix check matches the full pattern
            // "article_bottom_sheet/{nordaDexTeaserViewData}" that this destination carries.
            it.route?.startsWith("article_bottom_sheet") == true
        }
    }

    /**
     * 显示文章底部分享弹窗
     */
    fun navigateToNordaDex(
        navController: NavController,
        teaser: Content.Teaser,
        actions: List<ShareSheetAction>,
    ) {
        // The Content.Teaser is converted with toTeaser before it is wrapped, so the serialized
        // payload holds that converted form together with the action list.
        val data = NordaDexTeaserViewData(
            teaser = teaser.toTeaser(),
            actions = actions,
        )
        // Uri.encode percent-encodes characters such as "/", "?" and "{", so the JSON stays one
        // path segment and cannot split the route or be read as a query.
        navController.navigate(
            "article_bottom_sheet/" +
                Uri.encode(Json.encodeToString(NordaDexTeaserViewData.serializer(), data))
        )
    }

    /**
     * 导航到 Weather
     */
    fun navigateToWeather(navController: NavController) {
        // This works only because addWeatherDestination registers the plain route "weather" on
        // both tablet and phone.
        navController.navigate("weather")
    }

    /**
     * 打开应用链接
     */
    fun openLink(context: Context, link: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /**
     * 导航到位置设置
     */
    fun navigateToLocationSetting(
        navController: NavController,
        mode: FeedSection
    ) {
        // mode is inserted by its string form. The EnumType argument declared in
        // addLocationDestination turns that text back into a FeedSection constant, so both sides
        // must agree on the text.
        navController.navigate("setLocation?mode=$mode")
    }

    /**
     * 打开指定包名的应用
     *
     * @param context Android 上下文
     * @param packageName 应用包名
     * @return 是否成功打开应用
     */
    fun openAppByPackage(context: Context, packageName: String): Boolean {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry. In that case the method reports false and starts nothing.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        return if (launchIntent != null) {
            context.startActivity(launchIntent)
            true
        } else {
            false
        }
    }

    /**
     * 添加 Set Location 目标
     *
     * 平板使用对话框目标，手机使用 Fragment 目标
     */
    fun NavGraphBuilder.addLocationDestination(
        isTablet: Boolean
    ) {
        // mode is a query argument, so the plain route "setLocation" also resolves and gets the
        // LocalNews default.
        val route = "setLocation?mode={mode}"
        if (isTablet) {
            // On tablets the location picker opens as a dialog over the current screen, while on
            // phones it replaces the current screen as a fragment. Both use the same route and
            // argument definition.
            dialog<LocationFragment>(route) {
                argument("mode") {
                    nullable = false
                    type = NavType.EnumType(FeedSection::class.java)
                    defaultValue = FeedSection.LocalNews
                }
            }
        } else {
            fragment<PhoneLocationFragment>(route) {
                argument("mode") {
                    nullable = false
                    type = NavType.EnumType(FeedSection::class.java)
                    defaultValue = FeedSection.LocalNews
                }
            }
        }
    }

    /**
     * 添加 Weather 目标
     *
     * 平板使用对话框目标，手机使用 Fragment 目标
     */
    fun NavGraphBuilder.addWeatherDestination(
        isTablet: Boolean,
        context: Context
    ) {
        val route = "weather"
        if (isTablet) {
            dialog<WeatherComposeFragment>(route) {
                // The label is resolved from resources once, when the graph is built, and the
                // context is not kept afterwards.
                label = context.getString(app.resources.StringResources.menu_weather)
            }
        } else {
            fragment<ForecastComposeFragment>(route) {
                label = context.getString(app.resources.StringResources.menu_weather)
            }
        }
    }
}
