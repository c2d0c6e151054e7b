package com.meltevik.sweetpotato.annotation;

import androidx.fragment.app.Fragment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *      Describes an activity: its content view, the fragment shown in its placeholder (given the
 *      intent extras as arguments) and whether it may rotate.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface SweetActivityAnnotation
{
    int contentViewId();
    /**
     * -1 when the activity has no fragment placeholder.
     */
    int fragmentPlaceholderId() default -1;
    /**
     * Fragment.class means no fragment is added.
     */
    Class<? extends Fragment> fragmentClass() default Fragment.class;
    boolean canRotate() default false;
}
