/*
 * Stand-in for the annotation of the same name in com.mindorks:placeholderview (no registry serves
 * that library); read at run time by the ExpandablePlaceHolderView stand-in.
 */
package com.mindorks.placeholderview.annotations.expand;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Called when the parent's rows are hidden. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Collapse {
}
