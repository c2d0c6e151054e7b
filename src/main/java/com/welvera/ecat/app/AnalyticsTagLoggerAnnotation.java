/*
 * Runtime-retained, class-level annotation that attaches a required screen name string, readable
 * by reflection while the app runs.
 */
package com.welvera.ecat.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AnalyticsTagLoggerAnnotation {
    String screenName();
}
