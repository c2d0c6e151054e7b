// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pspdfkit.PSPDFKit;
import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.document.sharing.DocumentSharingManager;
import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.document.sharing.SharingOptions;
import com.pspdfkit.framework.ActivityMenuItemProvider;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * The viewer activity, plain: it opens the document whose Uri is the intent's data (a file: or
 * content: Uri; configuration in EXTRA_CONFIGURATION, optional), shows its title and file name,
 * builds its action bar items with ActivityMenuItemProvider and sends its events to the
 * analytics clients. No page is rendered.
 */
public class PdfActivity extends AppCompatActivity {
    public static final String EXTRA_CONFIGURATION = "PdfActivity.configuration";

    public static final int MENU_OPTION_EDIT_ANNOTATIONS = 0x1001;
    public static final int MENU_OPTION_OUTLINE = 0x1002;
    public static final int MENU_OPTION_SEARCH = 0x1003;
    public static final int MENU_OPTION_SETTINGS = 0x1004;
    public static final int MENU_OPTION_SHARE = 0x1005;
    public static final int MENU_OPTION_THUMBNAIL_GRID = 0x1006;

    private final DocumentCoordinator documentCoordinator = new DocumentCoordinator();
    private PdfActivityConfiguration configuration;
    private ActivityMenuItemProvider menuItemProvider;
    private PdfDocument document;
    private TextView documentText;
    private TextView modeText;
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PdfActivityConfiguration extra = getIntent().getParcelableExtra(EXTRA_CONFIGURATION);
        configuration = extra != null ? extra : new PdfActivityConfiguration.Builder(this).build();
        pageIndex = configuration.getPage();
        menuItemProvider = new ActivityMenuItemProvider(this, configuration);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        documentText = new TextView(this);
        modeText = new TextView(this);
        layout.addView(documentText);
        layout.addView(modeText);
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        openDocument(getIntent().getData());
    }

    /** Opens the document at the Uri if it can be read; otherwise says so and keeps no document. */
    private void openDocument(Uri uri) {
        String fileName = uri != null ? uri.getLastPathSegment() : null;
        if (uri == null || fileName == null || !isReadable(uri)) {
            documentText.setText("Could not open the document: " + uri);
            return;
        }
        int dot = fileName.lastIndexOf('.');
        String title = dot > 0 ? fileName.substring(0, dot) : fileName;
        List<DocumentSource> sources = Collections.singletonList(new DocumentSource(uri, null, title));
        // Builds a document from one untitled-password source and renders no page, unlike
        // PSPDFKit's activity, which loads and shows the pages and asks for a password where one
        // is needed.
        document = new PdfDocument(sources, title);
        menuItemProvider.document = document;
        documentCoordinator.setDocument(DocumentDescriptor.fromDocument(document));
        setTitle(title);
        documentText.setText(title + "\n" + fileName);
        Bundle data = new Bundle();
        data.putString("file_name", fileName);
        PSPDFKit.sendAnalyticsEvent("open_document", data);
    }

    private boolean isReadable(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath() != null && new File(uri.getPath()).canRead();
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /** Rebuilds the viewer's items each time, so subclasses may add theirs after calling this. */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        List<Integer> ids = menuItemProvider.getMenuItemIds();
        for (int i = 0; i < ids.size(); i++) {
            int id = ids.get(i);
            MenuItem item = menu.add(Menu.NONE, id, i, menuItemProvider.getTitle(id));
            item.setIcon(menuItemProvider.getIcon(id));
            item.setEnabled(menuItemProvider.isItemEnabled(id));
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == MENU_OPTION_SEARCH) {
            toggleMode(ActivityMenuItemProvider.Mode.SEARCH, "search");
        } else if (id == MENU_OPTION_THUMBNAIL_GRID) {
            toggleMode(ActivityMenuItemProvider.Mode.THUMBNAIL_GRID, "thumbnail_grid");
        } else if (id == MENU_OPTION_OUTLINE) {
            toggleMode(ActivityMenuItemProvider.Mode.OUTLINE, "outline");
        } else if (id == MENU_OPTION_EDIT_ANNOTATIONS) {
            toggleMode(ActivityMenuItemProvider.Mode.ANNOTATIONS, "annotations");
        } else if (id == MENU_OPTION_SHARE) {
            shareDocument();
        } else if (id == MENU_OPTION_SETTINGS) {
            // Only reports the event, where PSPDFKit's activity opens its settings.
            PSPDFKit.sendAnalyticsEvent("open_settings", new Bundle());
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** Turns a mode on (or off when it is on), shows it and tells the analytics clients. */
    private void toggleMode(int mode, String name) {
        // A mode here is just a value in the menu provider plus a line of text, whereas PSPDFKit's
        // activity opens the matching search, thumbnail grid, outline or annotation views.
        boolean on = menuItemProvider.mode != mode;
        menuItemProvider.mode = on ? mode : ActivityMenuItemProvider.Mode.NONE;
        modeText.setText(on ? menuItemProvider.getTitle(idOfMode(mode)) : "");
        Bundle data = new Bundle();
        data.putBoolean("active", on);
        PSPDFKit.sendAnalyticsEvent("toggle_" + name, data);
        invalidateOptionsMenu();
    }

    private static int idOfMode(int mode) {
        switch (mode) {
            case ActivityMenuItemProvider.Mode.SEARCH: return MENU_OPTION_SEARCH;
            case ActivityMenuItemProvider.Mode.THUMBNAIL_GRID: return MENU_OPTION_THUMBNAIL_GRID;
            case ActivityMenuItemProvider.Mode.OUTLINE: return MENU_OPTION_OUTLINE;
            default: return MENU_OPTION_EDIT_ANNOTATIONS;
        }
    }

    private void shareDocument() {
        if (document == null) {
            return;
        }
        PSPDFKit.sendAnalyticsEvent("share", new Bundle());
        // Shares at once with SEND and annotations kept, where PSPDFKit's activity first lets the
        // user choose how and where to share.
        DocumentSharingManager.shareDocument(this, document, ShareAction.SEND,
                new SharingOptions(PdfProcessorTask.AnnotationProcessingMode.KEEP));
    }

    public PdfDocument getDocument() { return document; }

    public PdfActivityConfiguration getConfiguration() { return configuration; }

    public DocumentCoordinator getDocumentCoordinator() { return documentCoordinator; }

    public int getPageIndex() { return pageIndex; }

    public void setPageIndex(int pageIndex) {
        // Only stores and reports the index, unlike PSPDFKit's activity, which moves its fragment
        // to that page.
        this.pageIndex = pageIndex;
        Bundle data = new Bundle();
        data.putInt("page_index", pageIndex);
        PSPDFKit.sendAnalyticsEvent("change_page", data);
    }
}
