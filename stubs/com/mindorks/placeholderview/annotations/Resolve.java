/*
 * Stand-in for the annotation of the same name in com.mindorks:placeholderview (no registry serves
 * that library); read at run time by the ExpandablePlaceHolderView stand-in.
 */
package com.mindorks.placeholderview.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Called once the row's views are bound. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Resolve {
}
