/*
 * Turns an HTML fragment into plain text, giving null for null or empty input.
 */
package app.renrifen;

import android.text.Html;
import android.text.TextUtils;

public class HtmlUtils
{
  public static String stripHtml(final String string)
  {
    if (TextUtils.isEmpty(string))
    {
      return null;
    }

    return Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY).toString();
  }
}
