// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/** A completable observer whose callbacks do nothing unless overridden. */
public class CompletableObserverAdapter implements CompletableObserver {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
