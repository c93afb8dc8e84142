/*
 * Parses String.valueOf(input) as a Long for boxed or primitive long targets. Decimal text such as
 * "3.0", or a null input, throws NumberFormatException.
 */
package json.adapters;

import core.ValueAdapter;

public class LongTypeAdapter extends ValueAdapter<Long> {
    @Override
    public boolean supports(Class<?> baseType) {
        return baseType == Long.class || baseType == Long.TYPE;
    }

    @Override
    public Long convert(Object input) throws Exception {
        return Long.valueOf(String.valueOf(input));
    }
}
