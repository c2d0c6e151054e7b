package com.welvera.ecat.events;

import java.io.Serializable;

/**
 * Carries the MyWelvera login state and whether the session expired.
 */
public class MyWelveraEvent implements Serializable {

    public final boolean loggedIn;
    public final boolean isSessionExpired;

    public MyWelveraEvent(Boolean loggedIn, boolean isSessionExpired) {
        // The Boolean is unboxed here, so passing null throws NullPointerException.
        this.loggedIn = loggedIn;
        this.isSessionExpired = isSessionExpired;
    }
}
