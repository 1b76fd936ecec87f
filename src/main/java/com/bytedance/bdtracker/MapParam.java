/*
 * Marks a method parameter. It is kept at run time so code can find it by reflection, and it
 * appears in generated Javadoc. It has no members.
 */
package com.bytedance.bdtracker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface MapParam {
}
