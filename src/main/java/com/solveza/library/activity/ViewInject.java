/*
 * Runtime field annotation giving the view id that BaseActivity.injectViews assigns to the field;
 * ids of zero or less are skipped.
 */
package com.solveza.library.activity;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(value = ElementType.FIELD)
public @interface ViewInject {
	int viewId() default -1;
}
