/*
 * Parses String.valueOf(input) as an Integer for int targets. A Double input of 5.0 renders as
 * "5.0" and throws NumberFormatException, as does "2147483648".
 */
package json.adapters;

import core.ValueAdapter;

public class IntegerTypeAdapter extends ValueAdapter<Integer> {
    @Override
    public boolean supports(Class<?> baseType) {
        return baseType == Integer.class || baseType == Integer.TYPE;
    }

    @Override
    public Integer convert(Object input) throws Exception {
        return Integer.valueOf(String.valueOf(input));
    }
}
