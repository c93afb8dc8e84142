/*
 * Lists 157 layout handles from 0x7f030001 to 0x7f0300a2, and each value is greater than the one
 * declared before it, so no two fields share a value. The fields fall into runs by name prefix:
 * card, deck, feed, ratio, row and section. Each run is a block of declarations with rising
 * values. Values do not always rise by one, so a handle cannot be derived from a neighbour by
 * adding an offset.
 */
package app.res;

/**
 * Integer handles for layout resources, one per field. Every value has the upper half 0x7f03, so
 * no Layout handle can equal a Drawable (0x7f08) or Font (0x7f09) handle here. The fields are
 * static but not final, so they are not constant expressions. They cannot be used as switch case
 * labels, and other classes read the current value at run time rather than a copy fixed when
 * compiled. An assignment to one is seen by every later reader.
 */
public final class Layout {
  /**
   * The lower half starts at 0x0001, so no field in this class holds 0x7f030000.
   */
  public static int card_cover = 0x7f030001;
  public static int card_cover_new = 0x7f030002;
  public static int card_cover_web = 0x7f030003;
  public static int card_large = 0x7f030004;
  public static int card_large_small_applied = 0x7f030005;
  public static int card_large_top = 0x7f030006;
  public static int card_live = 0x7f030007;
  public static int card_medium = 0x7f030008;
  public static int card_medium_small_applied = 0x7f030009;
  public static int card_rating = 0x7f03000a;
  public static int card_small = 0x7f03000b;
  /**
   * The value carries no part of the name. card_span_cover_12w is 0x0c and card_span_cover_5w_mm
   * is 0x0d, so the width tokens in the names do not set numeric order.
   */
  public static int card_span_cover_12w = 0x7f03000c;
  public static int card_span_cover_5w_mm = 0x7f03000d;
  public static int card_span_cover_6w_mm = 0x7f03000e;
  public static int card_span_cover_7w_l = 0x7f03000f;
  public static int card_span_cover_7w_mm = 0x7f030010;
  public static int card_span_cover_7w_smm = 0x7f030011;
  public static int card_span_cover_8w_mm = 0x7f030012;
  public static int card_span_cover_new_12w = 0x7f030013;
  public static int card_span_cover_web_12w = 0x7f030014;
  public static int card_span_cover_web_8w_mm = 0x7f030015;
  public static int card_span_l_m = 0x7f030016;
  public static int card_span_l_m_m = 0x7f030017;
  public static int card_span_l_smm = 0x7f030018;
  public static int card_span_large_12w = 0x7f030019;
  public static int card_span_large_top_12w = 0x7f03001a;
  public static int card_span_live_12w = 0x7f03001b;
  public static int card_span_lv_m_m = 0x7f03001c;
  public static int card_span_lv_ms_l = 0x7f03001d;
  public static int card_span_lv_sm = 0x7f03001e;
  public static int card_span_m7_m5 = 0x7f03001f;
  public static int card_span_m_m_l = 0x7f030020;
  public static int card_span_medium_12w = 0x7f030021;
  public static int card_span_mm_l = 0x7f030022;
  public static int card_span_rating_12w = 0x7f030023;
  public static int card_span_sm_ms = 0x7f030024;
  public static int card_span_tl_mm = 0x7f030025;
  public static int card_span_utility_12w = 0x7f030026;
  public static int card_utility = 0x7f030027;
  /**
   * card_utility is 0x27 and deck_2_medium is 0x29. The step of 2 means 0x7f030028 matches no
   * field here, although it lies inside the class's range.
   */
  public static int deck_2_medium = 0x7f030029;
  public static int deck_2_medium_4w = 0x7f03002a;
  public static int deck_2_medium_5w = 0x7f03002b;
  public static int deck_2_medium_6w = 0x7f03002c;
  public static int deck_2_medium_7w = 0x7f03002d;
  public static int deck_cover = 0x7f03002e;
  public static int deck_cover_12w = 0x7f03002f;
  public static int deck_cover_5w = 0x7f030030;
  public static int deck_cover_6w = 0x7f030031;
  public static int deck_cover_7w = 0x7f030032;
  public static int deck_cover_8w = 0x7f030033;
  public static int deck_cover_new = 0x7f030034;
  public static int deck_cover_new_12w = 0x7f030035;
  public static int deck_cover_web = 0x7f030036;
  public static int deck_cover_web_12w = 0x7f030037;
  public static int deck_cover_web_8w = 0x7f030038;
  public static int deck_large = 0x7f030039;
  public static int deck_large_12w = 0x7f03003a;
  public static int deck_large_4w = 0x7f03003b;
  public static int deck_large_5w = 0x7f03003c;
  public static int deck_large_cover = 0x7f03003d;
  public static int deck_large_top = 0x7f03003e;
  public static int deck_large_top_12w = 0x7f03003f;
  public static int deck_large_top_5w = 0x7f030040;
  public static int deck_live = 0x7f030041;
  public static int deck_live_12w = 0x7f030042;
  public static int deck_live_4w = 0x7f030043;
  public static int deck_live_5w = 0x7f030044;
  public static int deck_m_s_4w = 0x7f030045;
  public static int deck_m_s_6w = 0x7f030046;
  public static int deck_medium = 0x7f030047;
  public static int deck_medium_12w = 0x7f030048;
  public static int deck_medium_4w = 0x7f030049;
  public static int deck_medium_5w = 0x7f03004a;
  public static int deck_medium_7w = 0x7f03004b;
  public static int deck_medium_small = 0x7f03004c;
  public static int deck_medium_small_applied = 0x7f03004d;
  public static int deck_rating = 0x7f03004e;
  public static int deck_rating_12w = 0x7f03004f;
  public static int deck_s_m_6w = 0x7f030050;
  public static int deck_s_m_7w = 0x7f030051;
  public static int deck_small_live = 0x7f030052;
  public static int deck_small_live_5w = 0x7f030053;
  public static int deck_small_medium = 0x7f030054;
  public static int deck_smm = 0x7f030055;
  public static int deck_smm_5w = 0x7f030056;
  public static int deck_smm_7w = 0x7f030057;
  public static int deck_utility = 0x7f030058;
  public static int deck_utility_12w = 0x7f030059;
  /**
   * deck_utility_12w is 0x59 and feed_1 is 0x5c, a step of 3, so 0x7f03005a and 0x7f03005b match
   * no field.
   */
  public static int feed_1 = 0x7f03005c;
  public static int feed_1_medium = 0x7f03005d;
  public static int feed_2 = 0x7f03005e;
  public static int feed_2_medium = 0x7f03005f;
  public static int feed_3 = 0x7f030060;
  public static int feed_3_medium_1 = 0x7f030061;
  public static int feed_3_medium_2 = 0x7f030062;
  /**
   * feed_3_medium_2 is 0x62 and ratio_10_7_span_4 is 0x65, another step of 3, so 0x7f030063 and
   * 0x7f030064 match no field.
   */
  public static int ratio_10_7_span_4 = 0x7f030065;
  public static int ratio_12_7 = 0x7f030066;
  public static int ratio_14_7_span_7 = 0x7f030067;
  public static int ratio_15_7 = 0x7f030068;
  public static int ratio_16_9 = 0x7f030069;
  public static int ratio_16_9_span_12 = 0x7f03006a;
  public static int ratio_16_9_span_12_medium = 0x7f03006b;
  public static int ratio_16_9_span_8 = 0x7f03006c;
  /**
   * ratio_1_1 (0x6d) comes after ratio_16_9_span_8 (0x6c). The values follow declaration order,
   * which places names by character, not by the numbers written in them.
   */
  public static int ratio_1_1 = 0x7f03006d;
  public static int ratio_1_1_span_12 = 0x7f03006e;
  public static int ratio_1_1_span_12_medium = 0x7f03006f;
  public static int ratio_1_1_span_7 = 0x7f030070;
  public static int ratio_1_1_span_7_medium = 0x7f030071;
  public static int ratio_1_2_span_4 = 0x7f030072;
  public static int ratio_24_9 = 0x7f030073;
  public static int ratio_2_1_span_12 = 0x7f030074;
  public static int ratio_2_1_span_4 = 0x7f030075;
  public static int ratio_3_2 = 0x7f030076;
  public static int ratio_5_7_span_4 = 0x7f030077;
  public static int ratio_5_7_span_5 = 0x7f030078;
  public static int ratio_8_9_span_4 = 0x7f030079;
  /**
   * row_10 (0x7b) follows row_1 (0x7a) and comes before row_2 (0x83), so the number in a row name
   * cannot be used to compute its handle. From row_1 through row_9 the values run 0x7a to 0x8e
   * with no gaps.
   */
  public static int row_1 = 0x7f03007a;
  public static int row_10 = 0x7f03007b;
  public static int row_11 = 0x7f03007c;
  public static int row_12 = 0x7f03007d;
  public static int row_12_7 = 0x7f03007e;
  public static int row_15_7 = 0x7f03007f;
  public static int row_16_9 = 0x7f030080;
  public static int row_1_1 = 0x7f030081;
  public static int row_1_medium = 0x7f030082;
  public static int row_2 = 0x7f030083;
  public static int row_24_9 = 0x7f030084;
  public static int row_3 = 0x7f030085;
  public static int row_3_2 = 0x7f030086;
  public static int row_4 = 0x7f030087;
  public static int row_4_swap = 0x7f030088;
  public static int row_5 = 0x7f030089;
  public static int row_6 = 0x7f03008a;
  public static int row_7 = 0x7f03008b;
  public static int row_8 = 0x7f03008c;
  public static int row_8_medium = 0x7f03008d;
  public static int row_9 = 0x7f03008e;
  /**
   * The section_aggregation run takes 11 consecutive values, 0x8f through 0x99. The plain section
   * run follows at once with 9 more, 0x9a through 0xa2.
   */
  public static int section_aggregation_large_mid_1 = 0x7f03008f;
  public static int section_aggregation_large_top = 0x7f030090;
  public static int section_aggregation_large_top_with_web = 0x7f030091;
  public static int section_aggregation_medium_mid_1 = 0x7f030092;
  public static int section_aggregation_medium_top = 0x7f030093;
  public static int section_aggregation_medium_top_with_web = 0x7f030094;
  public static int section_aggregation_small_mid_1 = 0x7f030095;
  public static int section_aggregation_small_mid_2 = 0x7f030096;
  public static int section_aggregation_small_top = 0x7f030097;
  public static int section_aggregation_small_top_new = 0x7f030098;
  public static int section_aggregation_small_top_with_web = 0x7f030099;
  public static int section_large_mid_1 = 0x7f03009a;
  public static int section_large_mid_2 = 0x7f03009b;
  public static int section_large_top = 0x7f03009c;
  public static int section_medium_mid_1 = 0x7f03009d;
  public static int section_medium_mid_2 = 0x7f03009e;
  public static int section_medium_top = 0x7f03009f;
  public static int section_small_mid_1 = 0x7f0300a0;
  public static int section_small_mid_2 = 0x7f0300a1;
  /**
   * This is the highest value in the class. Layout handles span 0x7f030001 to 0x7f0300a2, but
   * because of the skipped steps, a number in that span is not proof of a matching field.
   */
  public static int section_small_top = 0x7f0300a2;
}
