// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document;

import android.net.Uri;

import com.pspdfkit.document.providers.DataProvider;

import java.io.File;

/** Where a document is read from: a file Uri or a data provider, with its password. */
public class DocumentSource {
    private final Uri fileUri;
    private final DataProvider dataProvider;
    private final String password;
    private final String contentSignature;
    private final File checkpointFile;
    private final boolean checkpointAlreadyCreated;
    /** The title given with the source (the tree's DocumentSources.getTitle reads the Uri or provider instead). */
    private String title;

    public DocumentSource(Uri fileUri, DataProvider dataProvider, String password, String contentSignature,
                          File checkpointFile, boolean checkpointAlreadyCreated) {
        this.fileUri = fileUri;
        this.dataProvider = dataProvider;
        this.password = password;
        this.contentSignature = contentSignature;
        this.checkpointFile = checkpointFile;
        this.checkpointAlreadyCreated = checkpointAlreadyCreated;
    }

    public DocumentSource(Uri fileUri, String password, String title) {
        this(fileUri, null, password, null, null, false);
        this.title = title;
    }

    public DocumentSource(DataProvider dataProvider, String password, String title) {
        this(null, dataProvider, password, null, null, false);
        this.title = title;
    }

    public Uri getFileUri() { return fileUri; }
    public DataProvider getDataProvider() { return dataProvider; }
    public String getPassword() { return password; }
    public String getContentSignature() { return contentSignature; }
    public File getCheckpointFile() { return checkpointFile; }
    public boolean isCheckpointAlreadyCreated() { return checkpointAlreadyCreated; }
}
