package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.bookmarks.Bookmark;
import com.pspdfkit.bookmarks.BookmarkProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

/**
 * Bookmark provider with blocking and Rx variants of reading, adding and removing, plus two save
 * hooks to call around persisting the list.
 */
public interface InternalBookmarkProvider extends BookmarkProvider {

    /**
     * Returns a list of {@link Bookmark} objects.
     */
    @Override
    @NonNull
    List<Bookmark> getBookmarks();

    /**
     * Returns an {@link Observable} that emits a list with all bookmarks.
     */
    @NonNull
    Observable<List<Bookmark>> getBookmarksAsync();

    /**
     * Adds a bookmark for this document.
     *
     * @return Whether the bookmark was added.
     */
    boolean addBookmark(@NonNull Bookmark bookmark);

    /**
     * Adds a bookmark for this document asynchronously.
     */
    @Override
    @NonNull
    Completable addBookmarkAsync(@NonNull Bookmark bookmark);

    /**
     * Removes a single bookmark from the list of bookmarks in this document.
     *
     * @return Whether the bookmark was removed.
     */
    @Override
    boolean removeBookmark(@NonNull Bookmark bookmark);

    /**
     * Removes a single bookmark from the list of bookmarks in this document asynchronously.
     */
    @NonNull
    Completable removeBookmarkAsync(@NonNull Bookmark bookmark);

    /**
     * Call this to unconditionally flush the state of the provider.
     */
    void prepareToSave();

    /**
     * Call this if you successfully persisted the bookmark list.
     */
    void markBookmarksAsSavedToDisk();

    @Override
    void addBookmarkListener(@NonNull BookmarkListener listener);

    @Override
    void removeBookmarkListener(@NonNull BookmarkListener listener);

    /**
     * Redeclared from BookmarkProvider so the full contract is listed in one place.
     */
    @Override
    boolean hasUnsavedChanges();
}
