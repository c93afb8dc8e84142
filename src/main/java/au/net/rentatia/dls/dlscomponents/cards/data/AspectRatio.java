/*
 * Enumerates image aspect ratios, each stored with its text form such as "3x4".
 */
package au.net.rentatia.dls.dlscomponents.cards.data;

public enum AspectRatio {
  _1x1("1x1"),
  _3x4("3x4"),
  //Names starting with numbers not allowed
  _3X2("3x2"),
  _4x3("4x3"),
  _16x9("16x9");

  private String aspectRatioString;

  AspectRatio(String aspectRatioString) {
    this.aspectRatioString = aspectRatioString;
  }
}
