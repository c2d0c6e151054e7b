// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import io.reactivex.observers.DisposableSingleObserver;

/** A single observer that ignores errors; subclasses handle the value. */
public abstract class SuccessCallback<T> extends DisposableSingleObserver<T> {
    @Override
    public void onError(Throwable e) {
    }
}
