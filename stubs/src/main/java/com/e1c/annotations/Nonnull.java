package com.e1c.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the vendor's annotations library: the annotated value is never null.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Nonnull {
}
