// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.bookmarks;

import com.pspdfkit.framework.InternalBookmarkProvider;
import com.pspdfkit.framework.InternalDocument;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Completable;
import io.reactivex.Observable;

/** The bookmark provider of a document: bookmarks kept in memory while the document is open. */
public final class BookmarkProviderFactory {
    private BookmarkProviderFactory() { }

    public static InternalBookmarkProvider fromInternalDocument(InternalDocument document) {
        // The document argument is ignored, so each provider starts with no bookmarks, unlike the
        // SDK, which loads the bookmarks saved in the document.
        return new MemoryBookmarkProvider();
    }

    private static final class MemoryBookmarkProvider implements InternalBookmarkProvider {
        private final List<Bookmark> bookmarks = new CopyOnWriteArrayList<>();
        private final List<BookmarkListener> listeners = new CopyOnWriteArrayList<>();
        private boolean unsaved;

        @Override public List<Bookmark> getBookmarks() { return new ArrayList<>(bookmarks); }
        @Override public Observable<List<Bookmark>> getBookmarksAsync() { return Observable.fromCallable(this::getBookmarks); }

        @Override public boolean addBookmark(Bookmark bookmark) {
            if (bookmarks.contains(bookmark)) {
                return false;
            }
            bookmarks.add(bookmark);
            changed();
            return true;
        }

        @Override public Completable addBookmarkAsync(Bookmark bookmark) { return Completable.fromAction(() -> addBookmark(bookmark)); }

        @Override public boolean removeBookmark(Bookmark bookmark) {
            boolean removed = bookmarks.remove(bookmark);
            if (removed) {
                changed();
            }
            return removed;
        }

        @Override public Completable removeBookmarkAsync(Bookmark bookmark) { return Completable.fromAction(() -> removeBookmark(bookmark)); }
        /**
         * Nothing is written here, and marking as saved only clears the flag, unlike the SDK,
         * which stores the bookmarks in the document when it is saved.
         */
        @Override public void prepareToSave() { }
        @Override public void markBookmarksAsSavedToDisk() { unsaved = false; }
        @Override public void addBookmarkListener(BookmarkListener listener) { listeners.add(listener); }
        @Override public void removeBookmarkListener(BookmarkListener listener) { listeners.remove(listener); }
        @Override public boolean hasUnsavedChanges() { return unsaved; }

        private void changed() {
            unsaved = true;
            for (BookmarkListener listener : listeners) {
                listener.onBookmarksChanged(getBookmarks());
            }
        }
    }
}
