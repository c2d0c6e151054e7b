// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.bookmarks;

import java.util.List;

import io.reactivex.Completable;

public interface BookmarkProvider {
    List<Bookmark> getBookmarks();

    Completable addBookmarkAsync(Bookmark bookmark);

    boolean removeBookmark(Bookmark bookmark);

    void addBookmarkListener(BookmarkListener listener);

    void removeBookmarkListener(BookmarkListener listener);

    boolean hasUnsavedChanges();

    interface BookmarkListener {
        void onBookmarksChanged(List<Bookmark> bookmarks);
    }
}
