/*
 * Deserialises a links object into TerminusLinks in two passes. A plain Gson mapping runs first,
 * then a scan of the top-level keys adds the href of each "terminus:" link to the hrefs map.
 */
package au.net.rentatia.terminus.api.model.deserialisers;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;

import unnamed.Gson;
import unnamed.JsonDeserializationContext;
import unnamed.JsonDeserializer;
import unnamed.JsonElement;
import unnamed.JsonObject;
import unnamed.TerminusLinks;

/**
 * This class provides simple link parsing
 *
 * Besides the default deserialisation, the "href" of every "terminus:" link is
 * collected, keyed by the link name without that prefix
 */
public class LinksDeserialiser implements JsonDeserializer<TerminusLinks> {

    public TerminusLinks parseLinks(JsonElement jsonElement) throws JsonParseException {

        TerminusLinks links = new Gson().fromJson(jsonElement, TerminusLinks.class);

        if (jsonElement.isJsonObject()) {
            JsonObject obj = jsonElement.getAsJsonObject();
            for (String key : obj.keySet()) {
                // The prefix test ignores case, but the stored key keeps the rest of the name as
                // written: "Terminus:Next" is stored as "Next".
                if (key.toLowerCase().startsWith("terminus:")) {
                    // Each such value must be an object holding an "href" string, or the cast or
                    // read fails.
                    JsonObject hrefElement = (JsonObject) obj.get(key);
                    String href = hrefElement.get("href").getAsString();
                    if (links.hrefs == null) {
                        links.hrefs = new HashMap<String, String>();
                    };

                    // 9 is the length of "terminus:"; a bare "terminus:" key creates the map but
                    // adds no entry.
                    if (key.toLowerCase().startsWith("terminus:") && key.length() > 9) {
                        links.hrefs.put(key.substring(9), href);
                    }
                }
            }
        }

        return links;
    }

    @Override
    public TerminusLinks deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
      return parseLinks(jsonElement);
    }

}
