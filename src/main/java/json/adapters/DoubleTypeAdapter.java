/*
 * Parses String.valueOf(input) as a Double for boxed or primitive double targets. A null input
 * becomes "null" and throws NumberFormatException, while "1e3" yields 1000.0.
 */
package json.adapters;

import core.ValueAdapter;

public class DoubleTypeAdapter extends ValueAdapter<Double> {
    @Override
    public boolean supports(Class<?> baseType) {
        return baseType == Double.class || baseType == Double.TYPE;
    }

    @Override
    public Double convert(Object input) throws Exception {
        return Double.valueOf(String.valueOf(input));
    }
}
