/*
 * Builds a LiveResult from the embedded lists supplied by the base class plus a ScheduleGroup
 * parsed from the top-level "live" object.
 */
package app.json;

import app.api.model.Artist;
import app.music.LiveResult;
import app.api.model.Release;
import app.api.model.ScheduleGroup;
import app.api.model.Track;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

public class LiveResultDeserializer extends EmbeddedResultsDeserializer<LiveResult> {
    @Override
    public LiveResult buildResult(JsonElement bundle, List<Artist> artists, List<Track> recordings, List<Release> releases) {
        // A missing "live" member gives null, which fromJson turns into a null schedule group.
        ScheduleGroup live = new Gson().fromJson(bundle.getAsJsonObject().getAsJsonObject("live"), ScheduleGroup.class);

        return new LiveResult(artists, recordings, releases, live);
    }
}
