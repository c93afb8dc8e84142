package app.modules2;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

/** A module that applies options and registers components. */
@Deprecated
public interface ModuleInitializer {

  /**
   * Both methods are abstract here. OptionsRegistrar offers the same two signatures with empty
   * defaults.
   */
  void applyOptions(Context context, GlideBuilder options);

  void registerComponents(
      Context context, Glide glide, Registry registry);
}
