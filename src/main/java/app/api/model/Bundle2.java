/*
 * Extends MusicCollection with one public ScheduleGroup field. The constructor passes the artist,
 * track and release lists unchanged to the parent constructor.
 */
package app.api.model;

import java.util.List;

public class Bundle2 extends MusicCollection {

    public ScheduleGroup extras;

    public Bundle2(List<Artist> extraArtists, List<Track> extraTracks, List<Release> medRel, ScheduleGroup extras) {
        super(extraArtists, extraTracks, medRel);
        this.extras = extras;
    }

}
