package com.meltevik.sweetpotato.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *      Annotation for a fragment, helping with setting up the
 *      action bar for a fragment.
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface SweetActionBarAnnotation
{
    public enum ActionBarBehavior { Up, Drawer, None }
    ActionBarBehavior actionBarBehavior() default ActionBarBehavior.None;
    /**
     * -1 when no toolbar id is given.
     */
    int toolbarId() default -1;
}
