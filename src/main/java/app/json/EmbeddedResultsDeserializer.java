package app.json;

import app.api.model.Artist;
import app.api.model.Release;
import app.api.model.Track;

import com.google.gson.JsonParseException;

import ex.f_2;
import ex.j_2;
import ex.k_2;
import ex.l_2;
import ex.n_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the artists, recordings and releases arrays under "_embedded" and passes them as lists to
 * buildResult.
 */
public abstract class EmbeddedResultsDeserializer<T> implements k_2<T> {

    @Override
    public T deserialize(l_2 bundle, Type typeOfT, j_2 context) throws JsonParseException {
        // When bundle.t() is false, returns null and buildResult is never called.
        if (!bundle.t()) {
            return null;
        }

        f_2 gson = new f_2();
        n_2 results = bundle.g();
        n_2 embedded = results.J("_embedded");

        Artist[] artistsArray = gson.g(embedded.I("artists"), Artist[].class);
        Track[] recordingsArray = gson.g(embedded.I("recordings"), Track[].class);
        Release[] releasesArray = gson.g(embedded.I("releases"), Release[].class);

        // A missing array gives an empty resizable list, while a present one gives a fixed-size
        // Arrays.asList view, so callers must not add to or remove from these lists.
        List<Artist> artists = artistsArray == null ? new ArrayList<>() : Arrays.asList(artistsArray);
        List<Track> recordings = recordingsArray == null ? new ArrayList<>() : Arrays.asList(recordingsArray);
        List<Release> releases = releasesArray == null ? new ArrayList<>() : Arrays.asList(releasesArray);

        return buildResult(bundle, artists, recordings, releases);
    }

    /**
     * Receives the original bundle so subclasses can read further top-level fields.
     */
    public abstract T buildResult(l_2 jsonValue, List<Artist> artists, List<Track> recordings, List<Release> releases);
}
