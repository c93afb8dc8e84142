/*
 * Holds one int id for each of 32 font names, from abcsans to abcserifitalic, in declared order.
 */
package app.res.font;

public final class FontResources {
    /**
     * The ids step by one per name, so entry n (counting from 0) is the first id plus n. For
     * example, abcsans_bold, the fourth entry, is 2131296256 + 3 = 2131296259. The fields are
     * static but not final, so they are not compile-time constants and can be reassigned.
     */
    public static int abcsans = 2131296256,
            abcsans_black = 2131296257,
            abcsans_black_tabnumbers = 2131296258,
            abcsans_bold = 2131296259,
            abcsans_bold_tabnumbers = 2131296260,
            abcsans_boldcondensed = 2131296261,
            abcsans_light = 2131296262,
            abcsans_light_tabnumbers = 2131296263,
            abcsans_regular = 2131296264,
            abcsans_regular_tabnumbers = 2131296265,
            abcsans_regularitalic = 2131296266,
            abcsans_regularitalic_tabnumbers = 2131296267,
            abcsans_rounded = 2131296268,
            abcsans_rounded_bold = 2131296269,
            abcsansblack = 2131296270,
            abcsansblacktabnumbers = 2131296271,
            abcsansbold = 2131296272,
            abcsansboldtabnumbers = 2131296273,
            abcsanscondensed = 2131296274,
            abcsansitalic = 2131296275,
            abcsansitalictabnumbers = 2131296276,
            abcsanslight = 2131296277,
            abcsanslighttabnumbers = 2131296278,
            abcsansrounded = 2131296279,
            abcsansroundedbold = 2131296280,
            abcsanstabnumbers = 2131296281,
            abcserif = 2131296282,
            abcserif_bold = 2131296283,
            abcserif_regular = 2131296284,
            abcserif_regularitalic = 2131296285,
            abcserifbold = 2131296286,
            abcserifitalic = 2131296287;
}
