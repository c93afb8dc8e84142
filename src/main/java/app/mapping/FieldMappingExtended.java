package app.mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Like {@link FieldMapping} with an additional string compatibility option */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldMappingExtended {

  /** The key to map the field to */
  String name();

  /** The path to the key. Default is empty */
  String path() default "";

  /** Whether the mapping is required */
  boolean required() default true;

  /** Whether string compatibility is enabled; off by default */
  boolean stringCompatibility() default false;
}
