package holders;

import app.ads.model.AdItem;

/**
 * A holder that shows one grid entry's item in its card view.
 */
public interface CardBindable {
    void bind(AdItem item);
}
