/*
 * Bridges the native document processor to RxJava and to the save path. createProcessorDelegate
 * turns native callbacks into emitter events: progress becomes onNext, error becomes a logged
 * onError, completion becomes onComplete, and isCanceled reports the emitter's cancellation back
 * to the caller. createSecurityOptions decides whether saving needs new security settings and
 * builds them from the save options.
 */
package com.pspdfkit.framework;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.processor.PdfProcessor;
import com.pspdfkit.document.processor.PdfProcessorException;
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.framework.jni.NativeConverters;
import com.pspdfkit.framework.jni.NativeDocumentSecurityOptions;
import com.pspdfkit.framework.jni.NativePDFVersion;
import com.pspdfkit.framework.jni.NativeProcessorDelegate;
import com.pspdfkit.framework.jni.NativeProcessorErrorType;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.FlowableEmitter;

/**
 * Helper class to wrap a flowable in a PDF processor delegate.
 */
public final class DocumentProcessorHelper {

    public static NativeProcessorDelegate createProcessorDelegate(
            final FlowableEmitter<? super PdfProcessor.ProcessorProgress> emitter) {
        return new NativeProcessorDelegate() {
            @Override
            public void progress(int processedPages, int totalPages) {
                emitter.onNext(new PdfProcessor.ProcessorProgress(processedPages, totalPages));
            }

            @Override
            public void error(NativeProcessorErrorType nativeProcessorErrorType, String errorText) {
                // Ignore errors if the flowable was already canceled.
                if (emitter.isCancelled()) {
                    // The error is dropped without logging or onError once the subscriber has
                    // cancelled.
                    return;
                }

                PdfLog.w("PSPDFKit.Processor", "Error while processing document [" + nativeProcessorErrorType.toString() + "] " + errorText);
                emitter.onError(new PdfProcessorException(errorText));
            }

            @Override
            public void completion(boolean completedAll, String completionStatus) {
                // Completes whatever completedAll and completionStatus hold; neither is inspected.
                emitter.onComplete();
            }

            @Override
            public boolean isCanceled() {
                return emitter.isCancelled();
            }
        };
    }

    public static NativeDocumentSecurityOptions createSecurityOptions(InternalDocument document,
                                                                      DocumentSaveOptions saveOptions) {
        // Without a document there is nothing to compare the save options against, so no security
        // options are built.
        if (document == null) {
            return null;
        }

        // If the password, permissions or pdf version changed, then we need a security options object.
        if (!PasswordUtils.areEqual(document.getDocumentPassword(), saveOptions.getPassword()) ||
                saveOptions.getPdfVersion().getMajorVersion() != document.getPdfVersion().getMajorVersion() ||
                saveOptions.getPdfVersion().getMinorVersion() != document.getPdfVersion().getMinorVersion() ||
                !saveOptions.getPermissions().equals(document.getPermissions())) {

            // Changing any of these requires the document editor feature.
            if (!AnalyticsTracker.getLicense().canEditDocuments()) {
                // Reached only when the password, PDF version or permissions differ, so saves that
                // keep all of them never need this license feature.
                throw new InvalidPSPDFKitLicenseException("Changing document password, permissions or PDF " +
                        "version requires document editor feature in your license!");
            }

            // The save password fills both of the first two arguments, the key length comes from
            // the target PDF version, and the version numbers are narrowed to bytes, so version
            // 1.7 becomes (byte) 1 and (byte) 7.
            return new NativeDocumentSecurityOptions(saveOptions.getPassword(),
                    saveOptions.getPassword(),
                    saveOptions.getPdfVersion().getMaxEncryptionKeyLength(),
                    NativeConverters.permissionsToNativePermissions(saveOptions.getPermissions()),
                    new NativePDFVersion((byte) saveOptions.getPdfVersion().getMajorVersion(),
                            (byte) saveOptions.getPdfVersion().getMinorVersion()), null);
        }
        // All four compared properties match the document, so null signals that no new security
        // options are needed.
        return null;
    }
}
