/*
 * Base Gson deserializer that pulls the artists, recordings and releases arrays out of an object's
 * "_embedded" member. It hands them, with the whole input, to a subclass's buildResult. A missing
 * "_embedded" member or a missing array becomes an empty list, so buildResult never receives a
 * null list.
 */
package app.json;

import app.api.model.Artist;
import app.api.model.Release;
import app.api.model.Track;

import com.google.gson.JsonParseException;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class EmbeddedResultsDeserializer<T> implements JsonDeserializer<T> {

    @Override
    public T deserialize(JsonElement bundle, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // When bundle.isJsonObject() is false, returns null and buildResult is never called.
        if (!bundle.isJsonObject()) {
            return null;
        }

        // A plain Gson, not the context, parses the arrays, so adapters registered on the calling
        // Gson are not applied to Artist, Track or Release.
        Gson gson = new Gson();
        JsonObject results = bundle.getAsJsonObject();
        JsonObject embedded = results.getAsJsonObject("_embedded");
        // An empty object lets the three lookups below return null instead of failing.
        if (embedded == null) {
            embedded = new JsonObject();
        }

        Artist[] artistsArray = gson.fromJson(embedded.getAsJsonArray("artists"), Artist[].class);
        Track[] recordingsArray = gson.fromJson(embedded.getAsJsonArray("recordings"), Track[].class);
        Release[] releasesArray = gson.fromJson(embedded.getAsJsonArray("releases"), Release[].class);

        // Present arrays become fixed-size lists from Arrays.asList, so buildResult must not add
        // to or remove from these lists.
        List<Artist> artists = artistsArray == null ? new ArrayList<>() : Arrays.asList(artistsArray);
        List<Track> recordings = recordingsArray == null ? new ArrayList<>() : Arrays.asList(recordingsArray);
        List<Release> releases = releasesArray == null ? new ArrayList<>() : Arrays.asList(releasesArray);

        return buildResult(bundle, artists, recordings, releases);
    }

    public abstract T buildResult(JsonElement jsonValue, List<Artist> artists, List<Track> recordings, List<Release> releases);
}
