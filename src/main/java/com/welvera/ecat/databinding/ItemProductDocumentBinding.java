/*
 * Declares the view handles for a product document row (title, separator, download, open, delete
 * and retry buttons, the state and size texts, and the progress views), a @Bindable document view
 * model, and static factories for item_product_document. The constructor stores each view in its
 * final field. Subclasses assign mModel through setModel, and getModel reads it back.
 * Component-less inflate and bind overloads fill in DataBindingUtil's default component and
 * delegate to the overloads that take one, which pass the layout id to ViewDataBinding.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.viewmodel.item.ProductDocumentItemViewModel;

public abstract class ItemProductDocumentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton deleteDocument;
    @NonNull
    public final android.widget.TextView documentTitle;
    @NonNull
    public final android.view.View separator;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.ImageButton downloadDocument;
    @NonNull
    public final android.widget.ImageButton downloadingDocument;
    @NonNull
    public final android.widget.ImageButton retryDownloadDocument;
    @NonNull
    public final android.widget.ImageButton openDocument;
    @NonNull
    public final android.widget.TextView downloadSize;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout downloadStateContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout downloadContainer;
    @NonNull
    public final android.widget.FrameLayout progressBarContainer;
    @NonNull
    public final android.widget.TextView downloadState;
    @NonNull
    public final android.widget.TextView downloadDescription;
    @NonNull
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;

    /**
     * Public so a subclass can assign and read it. getModel may return null.
     */
    @Bindable
    public com.welvera.ecat.viewmodel.item.ProductDocumentItemViewModel mModel;

    /**
     * The parameters run in alphabetical order of the views, not in the order the fields are
     * declared, so callers must pass the views positionally in this order. Swapping two
     * ImageButtons or two TextViews compiles without error and binds the wrong view.
     */
    public ItemProductDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.ImageButton deleteDocument
        , android.widget.TextView documentTitle
        , androidx.constraintlayout.widget.ConstraintLayout downloadContainer
        , android.widget.TextView downloadDescription
        , android.widget.ImageButton downloadDocument
        , android.widget.TextView downloadSize
        , android.widget.TextView downloadState
        , androidx.constraintlayout.widget.ConstraintLayout downloadStateContainer
        , android.widget.ImageButton downloadingDocument
        , android.widget.ImageButton openDocument
        , androidx.core.widget.ContentLoadingProgressBar progressBar
        , android.widget.FrameLayout progressBarContainer
        , android.widget.ImageButton retryDownloadDocument
        , android.view.View separator
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.deleteDocument = deleteDocument;
        this.documentTitle = documentTitle;
        this.downloadContainer = downloadContainer;
        this.downloadDescription = downloadDescription;
        this.downloadDocument = downloadDocument;
        this.downloadSize = downloadSize;
        this.downloadState = downloadState;
        this.downloadStateContainer = downloadStateContainer;
        this.downloadingDocument = downloadingDocument;
        this.openDocument = openDocument;
        this.progressBar = progressBar;
        this.progressBarContainer = progressBarContainer;
        this.retryDownloadDocument = retryDownloadDocument;
        this.separator = separator;
    }
    /**
     * Subclasses decide whether a new model triggers a rebind.
     */
    public abstract void setModel(@Nullable ProductDocumentItemViewModel Model);
    @Nullable
    public ProductDocumentItemViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemProductDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and keeps the caller's parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the document layout id to inflateInternal, which creates the concrete binding.
        return ViewDataBinding.<ItemProductDocumentBinding>inflateInternal(inflater, com.welvera.ecat.R.layout.item_product_document, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProductDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the caller must attach the returned root.
        return ViewDataBinding.<ItemProductDocumentBinding>inflateInternal(inflater, com.welvera.ecat.R.layout.item_product_document, null, false, component);
    }
    public static ItemProductDocumentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProductDocumentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view under this layout id and casts the result to this type.
        return (ItemProductDocumentBinding)bind(component, view, com.welvera.ecat.R.layout.item_product_document);
    }
}
