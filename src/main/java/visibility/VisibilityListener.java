package visibility;

/** Told when its screen comes to the top (resumed) or leaves it. */
public interface VisibilityListener {
  void onVisibilityChanged(boolean onTop);
}
