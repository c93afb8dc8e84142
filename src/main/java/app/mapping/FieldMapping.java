package app.mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field that is mapped from a keyed value. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldMapping {

  /** The key to map the field to */
  String name();

  /** The path to the key. Default is empty */
  String path() default "";

  /** Whether the mapping is required */
  boolean required() default true;
}
