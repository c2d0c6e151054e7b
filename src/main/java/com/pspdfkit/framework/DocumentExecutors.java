package com.pspdfkit.framework;

import com.pspdfkit.framework.jni.NativeDocumentProvider;

/**
 * Contains the {@link TaskExecutor}s that execute rendering and metadata tasks.
 */
public final class DocumentExecutors {

    /**
     * The executor on which rendering tasks are executed.
     */
    public final TaskExecutor renderExecutor;

    /**
     * The executor on which the tasks creating metadata for the document will be executed.
     */
    public final TaskExecutor metadataExecutor;

    /**
     * Instantiates the document executors.
     *
     * @param allowAlternateDocuments Whether the render executor may use as many workers as the default maximum of alternate documents.
     */
    public DocumentExecutors(boolean allowAlternateDocuments) {
        // Defaults to one render worker. The native default is clamped to at least 1, so native 0
        // still gives one worker and native 4 gives four.
        int maxDocuments = 1;
        if (allowAlternateDocuments) {
            maxDocuments = Math.max(NativeDocumentProvider.getDefaultMaximumAlternateDocuments(), 1);
        }

        RuntimeChecks.ensureReady();
        renderExecutor = ThreadUtils.createWorker("pspdfkit-render", maxDocuments);
        RuntimeChecks.ensureReady();
        // Metadata uses one worker whatever the flag is.
        metadataExecutor = ThreadUtils.createWorker("pspdfkit-metadata", 1);
    }

    @Override
    public final void finalize() throws Throwable {
        renderExecutor.shutdown();
        metadataExecutor.shutdown();
        super.finalize();
    }
}
