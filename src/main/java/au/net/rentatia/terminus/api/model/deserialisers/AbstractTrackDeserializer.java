package au.net.rentatia.terminus.api.model.deserialisers;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ApiArtist;
import unnamed.ApiRecording;
import unnamed.ApiRelease;
import unnamed.Gson;
import unnamed.JsonDeserializationContext;
import unnamed.JsonDeserializer;
import unnamed.JsonElement;
import unnamed.JsonObject;

/**
 * Base class for all track deserializers
 *
 * Job is to give factory method sole responsibility for creating concrete instances
 */
public abstract class AbstractTrackDeserializer<T> implements JsonDeserializer<T> {

    /**
     * Non-object input, including JSON null, yields null rather than an exception.
     */
    @Override
    public T deserialize(JsonElement json, Type typeOfT,
        JsonDeserializationContext context) throws JsonParseException  {

        if (!(json instanceof JsonObject)) {
            return null;
        }

        // A fresh Gson is used, so adapters registered with the calling context are not applied to
        // the embedded artists, recordings and releases.
        Gson gson = new Gson();
        JsonObject root = json.getAsJsonObject();
        JsonObject embedded = root.getAsJsonObject("_embedded");
        if (embedded == null) {
            embedded = new JsonObject();
        }

        // Gson returns null for an absent array, so each list falls back to an empty one below.
        ApiArtist[] artists = gson.fromJson(embedded.getAsJsonArray("artists"), ApiArtist[].class);
        ApiRecording[] recordings = gson.fromJson(embedded.getAsJsonArray("recordings"), ApiRecording[].class);
        ApiRelease[] releases = gson.fromJson(embedded.getAsJsonArray("releases"), ApiRelease[].class);

        // Arrays.asList gives a fixed-size list, so createTrack must not add to or remove from
        // these lists.
        List<ApiArtist> apiArtists = artists == null ? new ArrayList<ApiArtist>() : Arrays.asList(artists);
        List<ApiRecording> apiRecordings = recordings == null ? new ArrayList<ApiRecording>() : Arrays.asList(recordings);
        List<ApiRelease> apiReleases = releases == null ? new ArrayList<ApiRelease>() : Arrays.asList(releases);

        return createTrack(json, apiArtists, apiRecordings, apiReleases);
    }

    /**
     * Factory method which should return an instance of concrete type T
     *
     * @param json json containing track data
     * @param artists artists embedded in the track data
     * @param recordings recordings embedded in the track data
     * @param releases releases embedded in the track data
     * @return an instance of (concrete impl of) T
     */
    public abstract T createTrack(JsonElement json, List<ApiArtist> artists, List<ApiRecording> recordings, List<ApiRelease> releases);

}
