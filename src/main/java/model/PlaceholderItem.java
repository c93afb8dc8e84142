package model;

import app.ads.model.AdItem;

/**
 * The (empty) item of a placeholder cell, which keeps a wide card's span in the grid.
 */
public class PlaceholderItem extends AdItem {
}
