package app.music;

import app.api.model.Artist;
import app.api.model.Release;
import app.api.model.ScheduleGroup;
import app.api.model.Track;

import java.util.List;

/**
 * The live schedule response: the embedded artists, recordings and releases, and the "live" group.
 */
public class LiveResult {

    public final List<Artist> artists;
    public final List<Track> recordings;
    public final List<Release> releases;
    public final ScheduleGroup live;

    public LiveResult(List<Artist> artists, List<Track> recordings, List<Release> releases, ScheduleGroup live) {
        this.artists = artists;
        this.recordings = recordings;
        this.releases = releases;
        this.live = live;
    }
}
