/*
 * Builds a RecentTrack from the base class's embedded artists, recordings and releases plus fields
 * on the track itself. Its "id" gives the track id, a "recording" array supplies the title, and a
 * "dates" object supplies the date.
 */
package au.net.rentatia.terminus.api.model.deserialisers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ApiArtist;
import unnamed.ApiRecording;
import unnamed.ApiRelease;
import unnamed.Gson;
import unnamed.JsonElement;
import unnamed.JsonObject;
import unnamed.RecentTrack;
import unnamed.TrackDates;

public class RecentTrackDeserializer extends AbstractTrackDeserializer<RecentTrack> {

    @Override
    public RecentTrack createTrack(JsonElement json, List<ApiArtist> artists, List<ApiRecording> recordings, List<ApiRelease> releases) {

        Gson gson = new Gson();
        JsonObject root = json.getAsJsonObject();
        // This root-level "recording" array is separate from the embedded recordings and is used
        // only for its first entry's title.
        ApiRecording[] recording = gson.fromJson(root.getAsJsonArray("recording"), ApiRecording[].class);
        TrackDates trackDates = gson.fromJson(root.getAsJsonObject("dates"), TrackDates.class);

        // id must be a primitive, and its string form becomes the track id.
        String did = root.getAsJsonPrimitive("id").getAsString();

        List<ApiRecording> apiRecordings = recording == null ? new ArrayList<ApiRecording>() : Arrays.asList(recording);

        // a track can come without a recording, in which case it gets no title
        String title = apiRecordings.isEmpty() ? null : apiRecordings.get(0).getTitle();

        return new RecentTrack(did, title, artists, recordings, releases,trackDates != null ? trackDates.getDate() : null);
    }

}
