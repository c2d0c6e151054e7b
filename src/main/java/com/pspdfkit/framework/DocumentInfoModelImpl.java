/*
 * Builds the document info screen's data from the document's PDF metadata and writes edited values
 * back. getInfoItems returns three groups in fixed order. The first is content (title, author,
 * subject, keywords), the second is changes (dates, creator, producer) and the third is size (page
 * count, file size); missing metadata becomes an empty string. setInfoItemValue copies one item's
 * value into the metadata, and only the four content types are written. saveChanges then saves the
 * document on the document's scheduler and tells the registered save listeners on the main thread.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.text.format.Formatter;
import android.util.Log;

import androidx.core.os.ConfigurationCompat;

import com.pspdfkit.R;
import com.pspdfkit.document.metadata.DocumentPdfMetadata;
import com.pspdfkit.ui.documentinfo.OnDocumentInfoViewSaveListener;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Model of {@link DocumentInfoContract.DocumentInfoModel} that reads and writes the metadata of a document.
 */
public final class DocumentInfoModelImpl implements DocumentInfoContract.DocumentInfoModel {
    /** List of listeners waiting for DocumentInfoViews to be saved. */
    public final ListenerList<OnDocumentInfoViewSaveListener> listeners = new ListenerList<>();

    /**
     * Used for the label strings, the locale of the date format and the file size formatting.
     */
    public final Context context;
    public final InternalDocument document;

    public DocumentInfoModelImpl(final Context context, final InternalDocument document) {
        this.context = context;
        this.document = document;
    }

    @Override
    public List<DocumentInfoGroup> getInfoItems() {
        List<DocumentInfoItem> contentItems = new ArrayList<>();
        // Objects.toString with a default turns a null metadata field into "", so no item holds a
        // null value.
        contentItems.add(
                new DocumentInfoItem(DocumentInfoItem.ItemType.TITLE, context.getString(R.string.pspdf__document_info_title),
                        Objects.toString(document.getPdfMetadata().getTitle(), ""), true));
        contentItems.add(
                new DocumentInfoItem(DocumentInfoItem.ItemType.AUTHOR, context.getString(R.string.pspdf__document_info_author),
                        Objects.toString(document.getPdfMetadata().getAuthor(), ""), true));
        contentItems.add(
                new DocumentInfoItem(DocumentInfoItem.ItemType.SUBJECT, context.getString(R.string.pspdf__document_info_subject),
                        Objects.toString(document.getPdfMetadata().getSubject(), ""), true));

        // Keywords are joined with ", " and no trailing separator, so [pdf, form] becomes "pdf,
        // form". A null or empty list gives "". setInfoItemValue splits on the same separator.
        StringBuilder keywords = new StringBuilder();
        final List<String> documentKeywords = document.getPdfMetadata().getKeywords();
        if (documentKeywords != null) {
            for (int i = 0; i < documentKeywords.size(); i++) {
                keywords.append(documentKeywords.get(i));
                if (i < documentKeywords.size() - 1) {
                    keywords.append(", ");
                }
            }
        }
        contentItems.add(
                new DocumentInfoItem(DocumentInfoItem.ItemType.KEYWORDS, context.getString(R.string.pspdf__document_info_keywords),
                        keywords.toString(), true));

        DocumentInfoGroup contentGroup =
                new DocumentInfoGroup(DocumentInfoGroup.GroupType.TYPE_NORMAL,
                        context.getString(R.string.pspdf__document_info_content), R.drawable.pspdf__ic_outline,
                        contentItems);

        List<DocumentInfoItem> changesItems = new ArrayList<>();
        // Both dates go through formatDate, which returns "" when the metadata has no date.
        changesItems.add(new DocumentInfoItem(DocumentInfoItem.ItemType.CREATION_DATE, context.getString(R.string.pspdf__document_info_creation_date),
                formatDate(document.getPdfMetadata().getCreationDate()), false));
        changesItems.add(new DocumentInfoItem(DocumentInfoItem.ItemType.MODIFICATION_DATE, context.getString(R.string.pspdf__document_info_mod_date),
                formatDate(document.getPdfMetadata().getModificationDate()), false));
        changesItems.add(
                new DocumentInfoItem(DocumentInfoItem.ItemType.CREATOR, context.getString(R.string.pspdf__document_info_content_creator),
                        Objects.toString(document.getPdfMetadata().getCreator(), ""), false));
        changesItems.add(
                new DocumentInfoItem(DocumentInfoItem.ItemType.PRODUCER, context.getString(R.string.pspdf__document_info_producer),
                        Objects.toString(document.getPdfMetadata().getProducer(), ""), false));

        DocumentInfoGroup changesGroup =
                new DocumentInfoGroup(DocumentInfoGroup.GroupType.TYPE_HIGHLIGHT,
                        context.getString(R.string.pspdf__document_info_changes), R.drawable.pspdf__ic_info, changesItems);

        List<DocumentInfoItem> paperItems = new ArrayList<>();
        paperItems.add(
                new DocumentInfoItem(DocumentInfoItem.ItemType.PAGE_COUNT, context.getString(R.string.pspdf__document_info_number_pf_pages),
                        Objects.toString(document.getPageCount()), false));
        // Formatter.formatFileSize turns the raw byte count into a short locale-aware string with
        // a unit such as kB or MB.
        long fileSize = UriUtils.getFileSize(document.getDocumentSource());
        paperItems.add(
                new DocumentInfoItem(DocumentInfoItem.ItemType.FILE_SIZE, context.getString(R.string.pspdf__document_info_file_size),
                        Objects.toString(Formatter.formatFileSize(context, fileSize), ""), false));

        DocumentInfoGroup sizeGroup =
                new DocumentInfoGroup(DocumentInfoGroup.GroupType.TYPE_ALERT,
                        context.getString(R.string.pspdf__size), R.drawable.pspdf__ic_size, paperItems);

        // The returned list keeps this order: content, changes, then size.
        List<DocumentInfoGroup> viewItems = new ArrayList<>();
        viewItems.add(contentGroup);
        viewItems.add(changesGroup);
        viewItems.add(sizeGroup);
        return viewItems;
    }

    @Override
    public void setInfoItemValue(final DocumentInfoItem item) {
        final DocumentPdfMetadata metadata = document.getPdfMetadata();
        final String value = item.value;
        // Any other type, such as dates, creator, producer, page count or file size, matches no
        // case and leaves the metadata unchanged.
        switch (item.type) {
            case DocumentInfoItem.ItemType.TITLE:
                metadata.setTitle(value);
                break;
            case DocumentInfoItem.ItemType.AUTHOR:
                metadata.setAuthor(value);
                break;
            case DocumentInfoItem.ItemType.SUBJECT:
                metadata.setSubject(value);
                break;
            case DocumentInfoItem.ItemType.KEYWORDS:
                // Splits on a comma followed by one whitespace character, the inverse of the join
                // in getInfoItems. For example, "a, b" gives [a, b], while "a,b" stays the single
                // keyword "a,b". An empty value gives one empty keyword.
                metadata.setKeywords(Arrays.asList(value.split(",\\s")));
                break;
        }
    }

    @Override
    public void saveChanges() {
        // Wrapped in a Single so the save runs on the document's scheduler rather than the
        // caller's thread. The Boolean result is not inspected, so listeners run whether or not
        // anything was written.
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return document.saveIfModified();
            }
        })
                // Save on the document's own scheduler.
                .subscribeOn(document.getScheduler(5))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Notify all listeners that changes were saved.
                        if (!listeners.isEmpty()) {
                            for (final OnDocumentInfoViewSaveListener listener : listeners) {
                                listener.onDocumentInfoChangesSaved(document);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed save is only logged, and the save listeners are not called.
                        Log.e("DocumentInfoModel", "Could not save document info changes.", throwable);
                    }
                });
    }

    /**
     * Adds a listener for save to disk events of certain possibly modified values.
     */
    public void addSaveListener(OnDocumentInfoViewSaveListener listener) {
        // Listeners added here are called on the main thread after each saveChanges call whose
        // save completes without an error.
        listeners.add(listener);
    }

    /**
     * A null date gives ""; any other date is formatted as a long date with a short time, in the
     * first locale of the current configuration.
     */
    private String formatDate(final Date date) {
        if (date == null) {
            return "";
        }
        return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, ConfigurationCompat.getLocales((context.getResources().getConfiguration())).get(0))
                .format(date);
    }
}
