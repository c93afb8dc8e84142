/*
 * Maps a full Australian state or territory name, ignoring case, to its short code. Any other
 * input, including null, is returned unchanged.
 */
package app.renrifen;

/**
 * StateAbbreviations : Converts state to their abbreviated format.
 */
public class StateAbbreviations {
    public static String abbreviate(String state) {
        // Calling equalsIgnoreCase on the constant means a null state matches nothing instead of
        // throwing.
        if ("New South Wales".equalsIgnoreCase(state)) {
            return "NSW";
        } else if ("Victoria".equalsIgnoreCase(state)) {
            return "VIC";
        } else if ("Queensland".equalsIgnoreCase(state)) {
            return "QLD";
        } else if ("Australian Capital Territory".equalsIgnoreCase(state)) {
            return "ACT";
        } else if ("Northern Territory".equalsIgnoreCase(state)) {
            return "NT";
        } else if ("South Australia".equalsIgnoreCase(state)) {
            return "SA";
        } else if ("Western Australia".equalsIgnoreCase(state)) {
            return "WA";
        } else if ("Tasmania".equalsIgnoreCase(state)) {
            return "TAS";
        }
        return state;
    }
}
