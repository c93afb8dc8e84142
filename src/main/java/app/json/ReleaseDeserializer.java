package app.json;

import app.api.model.Album;
import app.api.model.Artist;
import app.api.model.DateRange;
import app.api.model.Release;
import app.api.model.Track;

import ex.f_2;
import ex.l_2;
import ex.n_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds an Album from the embedded lists plus the top-level "recording", "dates" and "id"
 * members.
 */
public class ReleaseDeserializer extends EmbeddedResultsDeserializer<Album> {
    @Override
    public Album buildResult(l_2 bundle, List<Artist> artists, List<Track> tracks, List<Release> releases) {
        f_2 gson = new f_2();
        n_2 jsonObject = bundle.g();

        // Reads the top-level "recording" key, which is separate from the embedded "recordings"
        // passed in as tracks.
        Track[] recordingsArray = gson.g(jsonObject.I("recording"), Track[].class);
        DateRange dateRange = gson.g(jsonObject.J("dates"), DateRange.class);
        String id = jsonObject.K("id").j();

        List<Track> recordings = recordingsArray == null ? new ArrayList<>() : Arrays.asList(recordingsArray);

        // Format comes from the first recording only and is null when there are none; the start
        // date is null when "dates" yields no DateRange.
        return new Album(id, recordings.isEmpty() ? null : recordings.get(0).getFormat(), artists, tracks, releases,
                dateRange != null ? dateRange.getStart() : null);
    }
}
