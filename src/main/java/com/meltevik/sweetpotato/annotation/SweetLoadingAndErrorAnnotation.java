package com.meltevik.sweetpotato.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *      Switches the loading and error display of a type on or off.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface SweetLoadingAndErrorAnnotation
{
        /**
         * Both switches are on unless set to false, so a bare annotation enables loading and error
         * display.
         */
        boolean enabled() default true;
        boolean loadingEnabled() default true;
}
