package app.modules2;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/** A type for registering custom components in Glide's {@link Registry}. */
public abstract class ComponentRegistrar {

  /**
   * Override this method to register custom components in the {@link Registry}.
   *
   * @param context The Application context.
   * @param glide The main Glide instance.
   * @param registry The registry to add components to.
   */
  public void registerComponents(
      Context context, Glide glide, Registry registry) {
    // Default empty impl.
  }
}
