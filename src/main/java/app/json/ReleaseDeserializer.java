/*
 * Builds an Album from the base class's embedded lists plus the top-level "id", "recording" and
 * "dates" members.
 */
package app.json;

import app.api.model.Album;
import app.api.model.Artist;
import app.api.model.DateRange;
import app.api.model.Release;
import app.api.model.Track;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReleaseDeserializer extends EmbeddedResultsDeserializer<Album> {
    @Override
    public Album buildResult(JsonElement bundle, List<Artist> artists, List<Track> tracks, List<Release> releases) {
        Gson gson = new Gson();
        JsonObject jsonObject = bundle.getAsJsonObject();

        // This top-level "recording" array is separate from the embedded recordings passed in as
        // tracks, and only its first entry's format is used.
        Track[] recordingsArray = gson.fromJson(jsonObject.getAsJsonArray("recording"), Track[].class);
        DateRange dateRange = gson.fromJson(jsonObject.getAsJsonObject("dates"), DateRange.class);
        // A missing "id" throws, and a numeric id becomes its string form.
        String id = jsonObject.getAsJsonPrimitive("id").getAsString();

        List<Track> recordings = recordingsArray == null ? new ArrayList<>() : Arrays.asList(recordingsArray);

        // No recording gives a null format, and missing "dates" gives a null start.
        return new Album(id, recordings.isEmpty() ? null : recordings.get(0).getFormat(), artists, tracks, releases,
                dateRange != null ? dateRange.getStart() : null);
    }
}
