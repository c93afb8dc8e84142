/*
 * Abstract base that shares the artist, track and release lists; Album passes them up from its
 * constructor, and the references are stored as given.
 */
package app.api.model;

import java.util.List;

public abstract class MusicCollection {

    public List<Artist> artists;
    public List<Track> tracks;
    public List<Release> releases;

    public MusicCollection(List<Artist> artists, List<Track> tracks, List<Release> releases) {
        this.artists = artists;
        this.tracks = tracks;
        this.releases = releases;
    }

}
