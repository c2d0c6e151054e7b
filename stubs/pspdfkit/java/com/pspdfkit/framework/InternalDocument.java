// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.metadata.DocumentPdfMetadata;
import com.pspdfkit.framework.jni.NativeDocument;
import com.pspdfkit.framework.jni.NativePDFVersion;
import com.pspdfkit.framework.jni.NativePageRenderingConfig;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * The framework's view of an opened document. A PDF renderer and parser are not part of the
 * stand-in: rendering reports failure, page text is empty and saving changes nothing.
 */
public class InternalDocument extends PdfDocument {
    public final NativeDocument nativeDocument = new NativeDocument();
    public final ReentrantLock documentLock = new ReentrantLock();
    public final String documentPassword;
    /**
     * The version is fixed at 1.7 in this stub, whatever the file's header declares, whereas the
     * SDK's document reports the version read from the file.
     */
    public final NativePDFVersion pdfVersion = new NativePDFVersion((byte) 1, (byte) 7);
    public final DocumentSource imageDocumentSource;
    public final InternalAnnotationProvider annotationProvider = new DefaultDocumentProvider(this);
    private DocumentPdfMetadata pdfMetadata;

    public InternalDocument(List<DocumentSource> documentSources, String title, String documentPassword, DocumentSource imageDocumentSource) {
        super(documentSources, title);
        this.documentPassword = documentPassword;
        this.imageDocumentSource = imageDocumentSource;
        if (title != null) nativeDocument.getMetadata().put("Title", title);
    }

    @Override
    public InternalAnnotationProvider getAnnotationProvider() {
        return annotationProvider;
    }

    public NativeDocument getNativeDocument() {
        return nativeDocument;
    }

    public Lock getDocumentLock() {
        return documentLock;
    }

    public String getDocumentPassword() {
        return documentPassword;
    }

    public NativePDFVersion getPdfVersion() {
        return pdfVersion;
    }

    public DocumentSource getImageDocumentSource() {
        return imageDocumentSource;
    }

    public synchronized DocumentPdfMetadata getPdfMetadata() {
        if (pdfMetadata == null) {
            pdfMetadata = new DocumentPdfMetadataImpl(this, false);
        }
        return pdfMetadata;
    }

    public String getPageText(int pageIndex) {
        return "";
    }

    public RectF getRectAt(int pageIndex, PointF pdfPoint, int margin) {
        return null;
    }

    /**
     * Every page maps to source 0 in this stub, even for a document opened from several sources,
     * whereas the SDK gives the index of the source that holds the page.
     */
    public int getProviderIndexForPage(int pageIndex) {
        return 0;
    }

    public Scheduler getScheduler(int priority) {
        return AnalyticsTracker.getThreadPool().getScheduler(priority);
    }

    public Scheduler getRenderScheduler(int priority) {
        return Schedulers.computation();
    }

    public boolean renderPage(int pageIndex, Bitmap bitmap, NativePageRenderingConfig config, int requestId) {
        return false;
    }

    public boolean renderPage(int pageIndex, Bitmap bitmap, RenderContext renderContext, NativePageRenderingConfig config, int requestId) {
        return false;
    }

    public boolean renderPage(int pageIndex, Bitmap bitmap, int regionX, int regionY, int pageWidth, int pageHeight,
                              NativePageRenderingConfig config, int requestId) {
        return false;
    }

    public boolean cancelRender(int pageIndex, int requestId) {
        return false;
    }

    public boolean saveIfModified() {
        return false;
    }

    public DocumentSaveOptions createSaveOptions(boolean keepPermissions) {
        return new DocumentSaveOptions(documentPassword, getPermissions(), pdfVersion);
    }

    public Single<Boolean> saveDocumentAsync(DocumentSaveOptions options) {
        return Single.just(false);
    }
}
