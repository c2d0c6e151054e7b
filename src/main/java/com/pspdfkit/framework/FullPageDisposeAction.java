/*
 * Keeps the full-page request and the id it was rendered under, so a disposed renderFullPage
 * subscription can cancel exactly that render.
 */
package com.pspdfkit.framework;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * Invoked when full page rendering subscription is disposed.
 */
public final class FullPageDisposeAction implements Action {

    public final FullPageRenderRequest request;
    public final int requestId;

    public FullPageDisposeAction(FullPageRenderRequest request, int requestId) {
        this.request = request;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        // The cancel runs on the computation scheduler rather than on the thread that disposed the
        // subscription, and the returned disposable is not kept.
        Completable
                .fromAction(new FullPageCancelAction(this))
                .subscribeOn(Schedulers.computation()).subscribe();
    }
}
