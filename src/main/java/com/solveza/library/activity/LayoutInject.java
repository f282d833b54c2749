/*
 * Runtime class annotation whose layoutId BaseActivity.onCreate reads by reflection and passes to
 * setContentView.
 */
package com.solveza.library.activity;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
 * 引入布局
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(value=ElementType.TYPE)
public @interface LayoutInject {
	int layoutId() default -1;
}
