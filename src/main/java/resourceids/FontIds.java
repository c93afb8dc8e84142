/*
 * Holds 32 int fields whose values run without gaps from 2131296256 to 2131296287, in ASCII order
 * of name. That range lies above every DrawableIds value and below every StringIds value.
 */
package resourceids;

/**
 * Fields are mutable statics, not constants. Reassigning one changes what every reader sees, and
 * none of them can be a case label.
 */
public final class FontIds {
  /**
   * The underscore sorts before letters in ASCII, so abcsans_black through abcsans_rounded_bold
   * come before abcsansblack.
   */
  public static int abcsans = 2131296256;

  public static int abcsans_black = 2131296257;

  public static int abcsans_black_tabnumbers = 2131296258;

  /**
   * abcsans_bold is 2131296259 and abcsansbold is 2131296272. Names that differ only by an
   * underscore are separate fields with separate values, so an == test against one never matches
   * the other.
   */
  public static int abcsans_bold = 2131296259;

  public static int abcsans_bold_tabnumbers = 2131296260;

  public static int abcsans_boldcondensed = 2131296261;

  public static int abcsans_light = 2131296262;

  public static int abcsans_light_tabnumbers = 2131296263;

  public static int abcsans_regular = 2131296264;

  public static int abcsans_regular_tabnumbers = 2131296265;

  public static int abcsans_regularitalic = 2131296266;

  public static int abcsans_regularitalic_tabnumbers = 2131296267;

  public static int abcsans_rounded = 2131296268;

  public static int abcsans_rounded_bold = 2131296269;

  public static int abcsansblack = 2131296270;

  public static int abcsansblacktabnumbers = 2131296271;

  public static int abcsansbold = 2131296272;

  public static int abcsansboldtabnumbers = 2131296273;

  public static int abcsanscondensed = 2131296274;

  public static int abcsansitalic = 2131296275;

  public static int abcsansitalictabnumbers = 2131296276;

  public static int abcsanslight = 2131296277;

  public static int abcsanslighttabnumbers = 2131296278;

  public static int abcsansrounded = 2131296279;

  public static int abcsansroundedbold = 2131296280;

  public static int abcsanstabnumbers = 2131296281;

  public static int abcserif = 2131296282;

  public static int abcserif_bold = 2131296283;

  public static int abcserif_regular = 2131296284;

  public static int abcserif_regularitalic = 2131296285;

  public static int abcserifbold = 2131296286;

  /**
   * The last value. Since the run has no gaps, last minus first plus one gives the field count:
   * 2131296287 - 2131296256 + 1 = 32.
   */
  public static int abcserifitalic = 2131296287;
}
