package app.json;

import app.api.model.PropertyValue;

import com.google.gson.JsonParseException;

import ex.i_2;
import ex.j_2;
import ex.k_2;
import ex.l_2;
import ex.n_2;
import ex.o_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns an array of property/value objects into PropertyValue entries, keeping their order.
 */
public class PropertyListDeserializer implements k_2<List<PropertyValue>> {

    @Override
    public List<PropertyValue> deserialize(l_2 jsonArray, Type typeOfT, j_2 context) throws JsonParseException {
        List<PropertyValue> propertyValues = new ArrayList<>();

        i_2 pvArray = jsonArray.f();
        for (int i = 0; i < pvArray.size(); i++) {
            n_2 jsonObject = pvArray.B(i).g();
            // Every element must have a "property" member; it is read before the value is checked.
            String property = jsonObject.D("property").j();
            Object value = null;

            // Entries that fail this check, or match none of the three branches below, keep value
            // null and are dropped, so the result can be shorter than the input.
            if (!jsonObject.D("value").s() && jsonObject.D("value").u()) {
                o_2 jp = jsonObject.D("value").h();

                if (jp.Q()) {
                    value = jp.D();
                }
                else if (jp.T()) {
                    value = jp.O();
                }
                else if (jp.U()) {
                    value = jp.j();
                }
            }
            if (value != null) {
                propertyValues.add(new PropertyValue(property, value));
            }
        }

        return propertyValues;
    }
}
