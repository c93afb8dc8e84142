/*
 * Holds an album's id, title and format on top of the artist, track and release lists it hands to
 * MusicCollection.
 */
package app.api.model;

import java.util.List;

public class Album extends MusicCollection {

    public String id;
    public String title;
    public String format;

    public Album(String id, String title, List<Artist> artists, List<Track> tracks, List<Release> releases,
                 String format) {
        super(artists, tracks, releases);
        this.title = title;
        this.id = id;
        this.format = format;
    }

}
