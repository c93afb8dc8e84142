/*
 * Builds, for a teaser, a map from aspect ratio to image URLs keyed by size. Video teasers use the
 * poster's single images: one THUMBNAIL URL each for 4x3, 1x1 and 16x9. Other teasers sort each
 * thumbnail list with RANK_ORDER and give the first three entries THUMBNAIL, LARGE and XLARGE.
 * Ratios outside the five recognised ones are dropped.
 */
package app.renrifen;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.model.ImageSize;
import app.api.model.ImageRatios;
import app.content4.AspectRatio;
import app.content4.Image;
import app.content4.Teaser;

public class ImageRenditions
{
  /**
   * Orders images smallest first by compareWidth, so the smallest image becomes THUMBNAIL.
   */
  public static Comparator<Image> RANK_ORDER = (i1, i2) -> compareWidth(i1, i2);

  /**
   * Matches on equals of the getAspectRatio values, so distinct objects with the same value match.
   * A null on either side never matches.
   */
  public static boolean sameRatio(AspectRatio r1, AspectRatio r2)
  {
    if (r1 == null || r2 == null)
    {
      return false;
    }

    return r1.getAspectRatio().equals(r2.getAspectRatio());
  }

  public static Map<app.ads.model.AspectRatio, Map<ImageSize, String>> toRenditionMap(final Map<AspectRatio, List<Image>> map) {
    if (map == null)
    {
      return null;
    }

    Map<app.ads.model.AspectRatio, Map<ImageSize, String>> result = new HashMap<>(map.size());
    for (Map.Entry<AspectRatio, List<Image>> entry : map.entrySet())
    {
      app.ads.model.AspectRatio ratio = null;
      AspectRatio imageRatio = entry.getKey();
      List<Image> images = entry.getValue();
      // Sorts the list held in the map in place before the sizes are picked.
      Collections.sort(images, RANK_ORDER);

      Map<ImageSize, String> urls = new HashMap<>();
      // Fewer than three images leave the larger sizes absent: two images give only THUMBNAIL and
      // LARGE. An empty list gives an empty map, which is still stored when the ratio is
      // recognised.
      if (images.size() > 0)
      {
        urls.put(ImageSize.THUMBNAIL, images.get(0).getUrl());
      }
      if (images.size() > 1)
      {
        urls.put(ImageSize.LARGE, images.get(1).getUrl());
      }
      if (images.size() > 2)
      {
        urls.put(ImageSize.XLARGE, images.get(2).getUrl());
      }

      if (sameRatio(imageRatio, AspectRatio.oneByOne))
      {
        ratio = app.ads.model.AspectRatio._1x1;
      }
      else if (sameRatio(imageRatio, AspectRatio.threeByTwo))
      {
        ratio = app.ads.model.AspectRatio._3X2;
      }
      else if (sameRatio(imageRatio, AspectRatio.threeByFour))
      {
        ratio = app.ads.model.AspectRatio._3x4;
      }
      else if (sameRatio(imageRatio, AspectRatio.fourByThree))
      {
        ratio = app.ads.model.AspectRatio._4x3;
      }
      else if (sameRatio(imageRatio, AspectRatio.sixteenByNine))
      {
        ratio = app.ads.model.AspectRatio._16x9;
      }
      // Unrecognised ratios, including a null key, are left out of the result.
      if (ratio != null)
      {
        result.put(ratio, urls);
      }
    }

    return result;
  }

  public static Map<app.ads.model.AspectRatio, Map<ImageSize, String>> fromSingleImages(final ImageRatios ratios) {
    if (ratios == null)
    {
      return null;
    }

    Map<app.ads.model.AspectRatio, Map<ImageSize, String>> result = new HashMap<>();

    // Each size map holds only THUMBNAIL, and its value is null when that ratio has no image.
    Map<ImageSize, String> sizes4x3 = new HashMap<>();
    sizes4x3.put(ImageSize.THUMBNAIL, ratios.getRatio4x3());
    result.put(app.ads.model.AspectRatio._4x3, sizes4x3);

    Map<ImageSize, String> sizes1x1 = new HashMap<>();
    sizes1x1.put(ImageSize.THUMBNAIL, ratios.getRatio1x1());
    result.put(app.ads.model.AspectRatio._1x1, sizes1x1);

    Map<ImageSize, String> sizes16x9 = new HashMap<>();
    sizes16x9.put(ImageSize.THUMBNAIL, ratios.getRatio16x9());
    result.put(app.ads.model.AspectRatio._16x9, sizes16x9);

    return result;
  }

  public static Map<app.ads.model.AspectRatio, Map<ImageSize, String>> renditionsFor(final Teaser article) {
    // The doc type must be non-null. A missing poster or thumbnail leads to null renditions.
    if (article.getDocType().equalsIgnoreCase("video"))
    {
      return fromSingleImages(article.getPoster() != null ? article.getPoster().getImages() : null);
    }
    return toRenditionMap(article.getThumbnail() != null ? article.getThumbnail().getImages() : null);
  }

  /**
   * Compares heights, not widths, and is negative when i1 is shorter. Example: heights 300 and 600
   * give -300, so the 300 image sorts first.
   */
  public static int compareWidth(final Image i1, final Image i2) {
    return i1.getHeight() - i2.getHeight();
  }
}
