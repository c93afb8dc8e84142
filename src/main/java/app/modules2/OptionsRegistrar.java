package app.modules2;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

/** A module that can also apply global options. */
public abstract class OptionsRegistrar extends ComponentRegistrar {

  /** Returns {@code true} by default. */
  public boolean isManifestParsingEnabled() {
    // Nothing in the base class reads this flag. A caller sees true unless a subclass overrides
    // the method.
    return true;
  }

  /**
   * Override this method to apply custom global options.
   *
   * @param context The Application context.
   * @param options The builder to apply options to.
   */
  public void applyOptions(Context context, GlideBuilder options) {
    // Default empty impl.
  }
}
