/*
 * Runtime, inherited type annotation giving a fragment's layout resource, optional title and
 * subtitle resources that default to -1, and a flag defaulting to false.
 */
package com.meltevik.sweetpotato.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *      Describes the layout and the title resources of a fragment.
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface SweetFragmentAnnotation
{
    /**
     * layoutId has no default, so every use of this annotation must supply it.
     */
    int layoutId() ;
    int fragmentTitleId() default -1;
    int fragmentSubtitleId() default -1;

    boolean surviveOnConfigurationChanged() default false;
}
