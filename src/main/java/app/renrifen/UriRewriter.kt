package app.renrifen

import android.net.Uri

/**
 * Static entry point for Java callers of addItmCampaign.
 */
object UriRewriter {

  /**
   * Add an 'itm_campaign' query parameter to https URLs on the site's own domain.
   */
  @JvmStatic
  fun rewriteItmCampaign(uri: Uri) = uri.addItmCampaign()
}
