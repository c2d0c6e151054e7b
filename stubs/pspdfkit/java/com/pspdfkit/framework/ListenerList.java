// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/** A list of listeners that may be changed while it is iterated; tells a callback when it changes. */
public class ListenerList<T> implements Iterable<T> {

    public interface ListenerListCallback<T> {
        void onListenerChanged();
    }

    public final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();
    public final ListenerListCallback<T> callback;

    public ListenerList() {
        this(null);
    }

    public ListenerList(ListenerListCallback<T> callback) {
        this.callback = callback;
    }

    public void add(T listener) {
        if (listener != null && listeners.addIfAbsent(listener) && callback != null) {
            callback.onListenerChanged();
        }
    }

    public void remove(T listener) {
        if (listeners.remove(listener) && callback != null) {
            callback.onListenerChanged();
        }
    }

    public boolean isEmpty() {
        return listeners.isEmpty();
    }

    @Override
    public Iterator<T> iterator() {
        return listeners.iterator();
    }
}
