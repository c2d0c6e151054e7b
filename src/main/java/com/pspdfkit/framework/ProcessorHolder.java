/*
 * Holds a serialized PublishProcessor that emit feeds and getFlowable exposes with a backpressure
 * buffer in front of it.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public final class ProcessorHolder<T> {

    @NonNull
    public FlowableProcessor<T> processor = PublishProcessor.<T>create().toSerialized();

    @NonNull
    public final Flowable<T> getFlowable() {
        synchronized (this) {
            // Once the processor has completed or failed, it is replaced, so later subscribers get
            // a live stream again.
            if (processor.hasComplete() || processor.hasThrowable()) {
                processor = PublishProcessor.<T>create().toSerialized();
            }

            return processor.onBackpressureBuffer();
        }
    }

    public final void emit(@NonNull T data) {
        processor.onNext(data);
    }
}
