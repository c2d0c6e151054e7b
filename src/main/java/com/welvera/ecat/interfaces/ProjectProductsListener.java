/*
 * Builds chains of handlers for the events of a project's product and sub-project rows. A subclass
 * overrides the events it handles and calls super to pass each one on to the next listener, which
 * may itself be a chain. The chain ends at a listener made without a delegate, where the events
 * stop.
 */
package com.welvera.ecat.interfaces;

import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.databases.user.models.DBProjectProduct;

/**
 * Events of a project's product rows. Each method hands the event on to the listener given to the
 * constructor (none with the no-argument one), so a row can add its own handling and call super.
 */
public class ProjectProductsListener {

    /**
     * Null marks the end of the chain. Every one of the seven methods checks it before forwarding,
     * so a plain instance drops every event.
     */
    private final ProjectProductsListener mDelegate;

    public ProjectProductsListener() {
        this(null);
    }

    public ProjectProductsListener(ProjectProductsListener delegate) {
        mDelegate = delegate;
    }

    /**
     * The quantity is a boxed Long and may be null; it is forwarded unchanged. The cart methods
     * take a primitive long instead.
     */
    public void onQuantityChanged(DBProjectProduct projectProduct, Long quantity, int position) {
        if (mDelegate != null) {
            mDelegate.onQuantityChanged(projectProduct, quantity, position);
        }
    }

    public void onProductSwipe(DBProjectProduct projectProduct, int position) {
        if (mDelegate != null) {
            mDelegate.onProductSwipe(projectProduct, position);
        }
    }

    /**
     * The three totals arrive as strings and are passed on untouched; nothing here parses them.
     */
    public void onProjectQuote(String totalWithoutDiscount, String discount, String totalWithDiscount) {
        if (mDelegate != null) {
            mDelegate.onProjectQuote(totalWithoutDiscount, discount, totalWithDiscount);
        }
    }

    public void onRemoveProject(DBProject project, int position) {
        if (mDelegate != null) {
            mDelegate.onRemoveProject(project, position);
        }
    }

    public void onAddToCart(DBProjectProduct projectProduct, long quantity) {
        if (mDelegate != null) {
            mDelegate.onAddToCart(projectProduct, quantity);
        }
    }

    public void onRemoveFromCart(DBProjectProduct projectProduct, long quantity) {
        if (mDelegate != null) {
            mDelegate.onRemoveFromCart(projectProduct, quantity);
        }
    }

    public void onGetFocus(DBProjectProduct projectProduct) {
        if (mDelegate != null) {
            mDelegate.onGetFocus(projectProduct);
        }
    }
}
