/*
 * Accepts only String targets and returns String.valueOf(input), so a null input becomes the text
 * "null" rather than null.
 */
package json.adapters;

import core.ValueAdapter;

public class StringTypeAdapter extends ValueAdapter<String> {
    @Override
    public boolean supports(Class<?> baseType) {
        return baseType == String.class;
    }

    @Override
    public String convert(Object input) throws Exception {
        return String.valueOf(input);
    }
}
