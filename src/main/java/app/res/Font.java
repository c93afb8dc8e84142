/*
 * Integer handles for font resources, one per field, all with the upper half 0x7f09. The lower
 * half runs from 0x0000 to 0x001f with no gaps, so the 32 handles are distinct and follow
 * declaration order.
 */
package app.res;

/**
 * The fields are static but not final, so other classes read each value at run time, and an
 * assignment to one is seen by every later reader.
 */
public final class Font {
  public static int abcsans = 0x7f090000;
  public static int abcsans_black = 0x7f090001;
  public static int abcsans_black_tabnumbers = 0x7f090002;
  public static int abcsans_bold = 0x7f090003;
  public static int abcsans_bold_tabnumbers = 0x7f090004;
  public static int abcsans_boldcondensed = 0x7f090005;
  public static int abcsans_light = 0x7f090006;
  public static int abcsans_light_tabnumbers = 0x7f090007;
  public static int abcsans_regular = 0x7f090008;
  public static int abcsans_regular_tabnumbers = 0x7f090009;
  public static int abcsans_regularitalic = 0x7f09000a;
  public static int abcsans_regularitalic_tabnumbers = 0x7f09000b;
  public static int abcsans_rounded = 0x7f09000c;
  public static int abcsans_rounded_bold = 0x7f09000d;
  public static int abcsansblack = 0x7f09000e;
  public static int abcsansblacktabnumbers = 0x7f09000f;
  public static int abcsansbold = 0x7f090010;
  public static int abcsansboldtabnumbers = 0x7f090011;
  public static int abcsanscondensed = 0x7f090012;
  public static int abcsansitalic = 0x7f090013;
  public static int abcsansitalictabnumbers = 0x7f090014;
  public static int abcsanslight = 0x7f090015;
  public static int abcsanslighttabnumbers = 0x7f090016;
  public static int abcsansrounded = 0x7f090017;
  public static int abcsansroundedbold = 0x7f090018;
  public static int abcsanstabnumbers = 0x7f090019;
  /**
   * The 6 serif handles, 0x1a through 0x1f, follow the 26 sans handles, 0x00 through 0x19.
   */
  public static int abcserif = 0x7f09001a;
  public static int abcserif_bold = 0x7f09001b;
  public static int abcserif_regular = 0x7f09001c;
  public static int abcserif_regularitalic = 0x7f09001d;
  public static int abcserifbold = 0x7f09001e;
  public static int abcserifitalic = 0x7f09001f;
}
