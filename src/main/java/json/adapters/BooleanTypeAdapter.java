/*
 * Converts any input to Boolean by parsing its String.valueOf text. Only "true" in any letter case
 * gives true, so null, "yes" or 1 all give false.
 */
package json.adapters;

import core.ValueAdapter;

public class BooleanTypeAdapter extends ValueAdapter<Boolean> {
    @Override
    public boolean supports(Class<?> baseType) {
        return baseType == Boolean.class || baseType == Boolean.TYPE;
    }

    @Override
    public Boolean convert(Object input) throws Exception {
        return Boolean.valueOf(String.valueOf(input));
    }
}
