// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

/** A presenter attached to a view and keeping a saveable state. */
public interface BasePresenter<V extends ViewLifecycle, S extends StatefulItem> {
    void attach(ViewLifecycle view, StatefulItem state);

    void detach();

    StatefulItem getState();
}
