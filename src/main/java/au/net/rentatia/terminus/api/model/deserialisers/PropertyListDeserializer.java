/*
 * Turns a JSON array of {"property": name, "value": v} objects into a list of Property, keeping
 * array order. Only boolean, number and string values are kept, and any other entry is skipped, so
 * the list can be shorter than the array.
 */
package au.net.rentatia.terminus.api.model.deserialisers;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonArray;
import unnamed.JsonDeserializationContext;
import unnamed.JsonDeserializer;
import unnamed.JsonElement;
import unnamed.JsonObject;
import unnamed.JsonPrimitive;
import unnamed.Property;

public class PropertyListDeserializer implements JsonDeserializer<List<Property>> {

    @SuppressWarnings("unchecked")
    public List<Property> parseProperties(JsonElement jsonElement) throws JsonParseException {

        List<Property> props = new ArrayList<Property>();

        // The input must be an array whose entries are objects, each with a "property" string and
        // a "value".
        JsonArray array = jsonElement.getAsJsonArray();
        for (int i = 0; i < array.size(); i++) {
            JsonObject propertyObj = array.get(i).getAsJsonObject();
            String name = propertyObj.get("property").getAsString();

            Object value = null;
            JsonElement valueElement = propertyObj.get("value");

            if (!valueElement.isJsonNull() && valueElement.isJsonPrimitive())  {
                JsonPrimitive primitive = propertyObj.get("value").getAsJsonPrimitive();
                // Numbers stay as the Number returned, not narrowed to int or double.
                if      (primitive.isBoolean()) value = primitive.getAsBoolean();
                else if (primitive.isNumber())  value = primitive.getAsNumber();
                else if (primitive.isString())  value = primitive.getAsString();
            }

            // Example: [{"property":"a","value":true},{"property":"b","value":null}] yields one
            // Property("a", true).
            if (value != null)
              props.add(new Property(name, value));

        }

        return props;
    }

    @Override
    public List<Property> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
      return parseProperties(jsonElement);
    }

}
