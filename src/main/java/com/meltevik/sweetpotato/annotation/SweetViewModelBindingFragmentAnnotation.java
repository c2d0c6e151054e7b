package com.meltevik.sweetpotato.annotation;

import com.meltevik.sweetpotato.lifecycle.SweetViewModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *      Describes a data-binding fragment: its view model class, its layout and its title.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface SweetViewModelBindingFragmentAnnotation
{
    Class<? extends SweetViewModel> viewModelClass();
    int layoutId();
    /**
     * When true the view model is kept across configuration changes and is not computed again.
     */
    boolean surviveOnConfigurationChanged() default false;
    int fragmentTitleId() default -1;
}
