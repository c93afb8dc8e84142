/*
 * Turns a JSON array of {"property", "value"} objects into PropertyValue entries, keeping only
 * boolean, number or string values, in array order.
 */
package app.json;

import app.api.model.PropertyValue;

import com.google.gson.JsonParseException;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PropertyListDeserializer implements JsonDeserializer<List<PropertyValue>> {

    @Override
    public List<PropertyValue> deserialize(JsonElement jsonArray, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        List<PropertyValue> propertyValues = new ArrayList<>();

        // Non-array input, a non-object element, or an element without "property" throws rather
        // than being skipped.
        JsonArray pvArray = jsonArray.getAsJsonArray();
        for (int i = 0; i < pvArray.size(); i++) {
            JsonObject jsonObject = pvArray.get(i).getAsJsonObject();
            String property = jsonObject.get("property").getAsString();
            Object value = null;

            // A value that is missing, JSON null, an array or an object leaves value null, so the
            // entry is dropped: [{"property":"a","value":3},{"property":"b","value":[1]}] yields
            // only ("a", 3).
            if (jsonObject.get("value") != null && !jsonObject.get("value").isJsonNull() && jsonObject.get("value").isJsonPrimitive()) {
                JsonPrimitive jp = jsonObject.get("value").getAsJsonPrimitive();

                if (jp.isBoolean()) {
                    value = jp.getAsBoolean();
                }
                else if (jp.isNumber()) {
                    value = jp.getAsNumber();
                }
                else if (jp.isString()) {
                    value = jp.getAsString();
                }
            }
            // Entries with duplicate property names are all kept.
            if (value != null) {
                propertyValues.add(new PropertyValue(property, value));
            }
        }

        return propertyValues;
    }
}
