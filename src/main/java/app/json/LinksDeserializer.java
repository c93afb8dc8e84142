/*
 * Deserializes Links with a plain Gson, then scans the object's member names and records each one
 * starting with "terminus:", ignoring case, through addTerminusLink with its href.
 */
package app.json;

import app.api.model.Links;

import com.google.gson.JsonParseException;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class LinksDeserializer implements JsonDeserializer<Links> {


    @Override
    public Links deserialize(JsonElement jsonObject, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A plain Gson has no adapter for Links registered, so this call does not recurse back
        // into this deserializer.
        Gson gson = new Gson();
        Links links = gson.fromJson(jsonObject, Links.class);

        if (jsonObject.isJsonObject()) {
            JsonObject mem = jsonObject.getAsJsonObject();
            for (String name : mem.keySet()) {
                // Matching ignores case but keeps the original key: "Terminus:Next" with
                // {"href":"/a"} is added as ("Terminus:Next", "/a").
                if (name.toLowerCase().startsWith("terminus:")) {
                    // Each matching member must be a JsonObject with an "href" member, or the cast or
                    // the lookup fails.
                    String href = ((JsonObject) mem.get(name)).get("href").getAsString();
                    links.addTerminusLink(name, href);
                }
            }
        }

        return links;
    }

}
