/*
 * Builds a LiveTrack from the artists, recordings and releases that the base deserializer pulled
 * from "_embedded". It adds a LiveInfo mapped from the track's own "live" object.
 */
package au.net.rentatia.terminus.api.model.deserialisers;

import java.util.List;

import unnamed.ApiArtist;
import unnamed.ApiRecording;
import unnamed.ApiRelease;
import unnamed.Gson;
import unnamed.JsonElement;
import unnamed.LiveInfo;
import unnamed.LiveTrack;

public class LiveTrackDeserializer extends AbstractTrackDeserializer<LiveTrack> {

    @Override
    public LiveTrack createTrack(JsonElement json, List<ApiArtist> artists, List<ApiRecording> recordings, List<ApiRelease> releases) {

        Gson gson = new Gson();
        // json is an object here, since the base class returns null before calling createTrack
        // otherwise.
        LiveInfo liveInfo = gson.fromJson(json.getAsJsonObject().getAsJsonObject("live"), LiveInfo.class);

        return new LiveTrack(artists, recordings, releases, liveInfo);
    }

}
