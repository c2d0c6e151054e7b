package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pspdfkit.R;
import com.pspdfkit.configuration.forms.SignaturePickerOrientation;
import com.pspdfkit.configuration.signatures.SignatureCertificateSelectionMode;
import com.pspdfkit.configuration.signatures.SignatureSavingStrategy;
import com.pspdfkit.signatures.Signature;
import com.pspdfkit.signatures.SignatureManager;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the reusable view that is used internally to show/create {@link com.pspdfkit.signatures.Signature}s.
 */
@SuppressLint("ViewConstructor")
public final class SignaturePickerView extends RelativeLayout implements SignatureLayout.SignatureAcceptListener,
        SignatureListAdapter.SignatureSelectionListener {
    /** Adapter for rendering previous signatures. */
    private final SignatureListAdapter adapter = new SignatureListAdapter();

    /** Listener for SignaturePickerView events. */
    private Listener listener;

    /** Title header for the dialog, containing a back button. */
    private SignatureTitleView titleView;

    /** Background color of this view. */
    private int backgroundColor;

    /** Background corner radius. */
    private int cornerRadius;

    /** Current container of {@link #adapter} plus empty view. */
    private View listContainer;

    /** {@link SignatureLayout} for adding new signatures. */
    private SignatureLayout addSignatureView;

    /** The Floating Action Button which triggers the add mode. */
    private FloatingActionButton addButton;

    /** The Floating Action Button which deletes selected signatures. */
    private FloatingActionButton deleteButton;

    /** Handle for click events in all clickable subviews. */
    private ClickHandler clickHandler;

    /** Specifies how this view should be rendered on the screen. */
    @NonNull
    private final SignaturePickerOrientation orientation;

    /** Describes how new signatures should be handled on creation. */
    @NonNull
    private final SignatureSavingStrategy savingStrategy;

    /**
     * Describes how a person's identity should be determined in order to link a biometric signature
     * with them.
     */
    @NonNull
    private final SignatureCertificateSelectionMode certificateSelectionMode;

    /** Specifies if this view is displayed fullscreen or inside a dialog. */
    private boolean fullscreen = false;

    /** Are we in add new signature mode? */
    private boolean addingMode = false;

    /** Whether the items have been set at least once. */
    private boolean itemsLoaded = false;

    /** Whether the signature list can be shown; false if there were no signatures when the items were first set. */
    private boolean listEnabled = true;

    public SignaturePickerView(@NonNull final Context context,
                        @NonNull final SignaturePickerOrientation orientation,
                        @NonNull final SignatureSavingStrategy savingStrategy,
                        @NonNull final SignatureCertificateSelectionMode certificateSelectionMode) {
        // To style this view with style attributes, we're using a context wrapped with the
        // style class defined below.
        super(new ContextThemeWrapper(context, ThemeUtils.getThemeResourceId(context, StyleAttributes.DEFAULT_STYLE_ATTR, StyleAttributes.DEFAULT_STYLE_RES)));

        this.clickHandler = new ClickHandler();
        this.orientation = orientation;
        this.savingStrategy = savingStrategy;
        this.certificateSelectionMode = certificateSelectionMode;
        initViews(context);
    }

    /**
     * Sets a listener to receive events from this picker.
     */
    public void setListener(@Nullable final Listener listener) {
        this.listener = listener;
    }

    /**
     * Sets the list of {@link Signature}s in this picker view.
     */
    public void setItems(@NonNull final List<Signature> items) {
        adapter.setSignatures(items);
        // Only the first call to setItems can disable the list. An empty first list skips straight
        // to add mode without animation, while later empty lists just show the empty message.
        if (!itemsLoaded && items.isEmpty()) {
            listEnabled = false;
            switchToAddMode(false);
        }

        itemsLoaded = true;
    }

    /**
     * Initializes all the views required for {@link #SignaturePickerView(Context, SignaturePickerOrientation, SignatureSavingStrategy, SignatureCertificateSelectionMode)}.
     *
     * @param context the context to use in this view.
     */
    private void initViews(@NonNull final Context context) {
        // initViews also runs again on state restore, so existing children are removed first to
        // avoid duplicates.
        removeAllViews();

        final RoundedBackground roundedBackground = new RoundedBackground(context);
        final StyleAttributes styleAttributes = new StyleAttributes(context);
        // Snapshot of the mode; the title, list container and add view all derive their initial
        // state from it.
        final boolean addingMode = this.addingMode;

        // Store the background color and corner radius for later use.
        backgroundColor = styleAttributes.backgroundColor;
        cornerRadius = roundedBackground.getCornerRadius();

        setBackgroundColor(backgroundColor);

        adapter.listener = this;

        // Title
        titleView = new SignatureTitleView(context, roundedBackground);
        titleView.setId(R.id.pspdf__signature_layout_title_view);
        titleView.setTitle(addingMode ? R.string.pspdf__add_signature : R.string.pspdf__signatures);
        titleView.setBackButtonOnClickListener(clickHandler);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Shared layout params for the list container and the add signature view.
        final LayoutParams matchParent = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Both the list container and the add view fill the space below the title and overlap;
        // visibility decides which one shows.
        matchParent.addRule(RelativeLayout.BELOW, titleView.getId());

        listContainer = LayoutInflater.from(getContext()).inflate(R.layout.pspdf__recycler_view_with_empty_message, this, false);
        listContainer.setLayoutParams(matchParent);
        listContainer.setVisibility(addingMode ? GONE : VISIBLE);
        addView(listContainer);

        // Contents of the list container.
        final TextView emptyText = (TextView) listContainer.findViewById(R.id.pspdf__empty_text);
        // Initial visibility matches the observer below: the empty text shows exactly when the
        // adapter has no items.
        emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        emptyText.setText(R.string.pspdf__no_signatures);

        final RecyclerView recyclerView = (RecyclerView) listContainer.findViewById(R.id.pspdf__recycler_view);
        recyclerView.setId(R.id.pspdf__signature_items_list);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration2(getContext()));
        recyclerView.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        // Keeps the empty message and the list mutually exclusive as the adapter changes. Removals
        // are routed to the same check, so deleting the last item shows the empty message.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getItemCount() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onItemRangeRemoved(final int positionStart, final int itemCount) {
                onChanged();
            }
        });

        // Now we'll add the signature layer on top of that.
        addSignatureView = new SignatureLayout(context);
        // The store checkbox is shown only for SAVE_IF_SELECTED; other strategies decide storage
        // without asking.
        addSignatureView.setStoreSignatureCheckboxVisible(savingStrategy == SignatureSavingStrategy.SAVE_IF_SELECTED);
        addSignatureView.setSigners(SignatureManager.getSigners(), certificateSelectionMode);
        addSignatureView.setListener(this);
        addSignatureView.setId(R.id.pspdf__signature_layout_add_new_signature);
        addSignatureView.setLayoutParams(matchParent);
        addSignatureView.setVisibility(addingMode ? VISIBLE : GONE);
        addView(addSignatureView);

        // Focusing for back button to work.
        setFocusableInTouchMode(true);
        requestFocus();

        // Both buttons are 56dp, share one LayoutParams and sit in the same bottom-end corner with
        // a 16dp margin. They overlap, and only one is ever made visible.
        final int floatingActionButtonSize = DimensionUtils.dpToPx(context, 56);
        final LayoutParams floatingActionButtonLayout = new LayoutParams(floatingActionButtonSize, floatingActionButtonSize);
        // If the parent cannot satisfy an alignment rule, it aligns to the parent's edges instead.
        floatingActionButtonLayout.alignWithParent = true;
        floatingActionButtonLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        floatingActionButtonLayout.addRule(RelativeLayout.ALIGN_PARENT_END);
        floatingActionButtonLayout.setMarginEnd(DimensionUtils.dpToPx(context, 16));
        floatingActionButtonLayout.bottomMargin = DimensionUtils.dpToPx(context, 16);

        addButton = new FloatingActionButton(context);
        addButton.setId(R.id.pspdf__signature_fab_add_new_signature);
        addButton.setCompatElevation(DimensionUtils.dpToPx(context, 4));
        addButton.setUseCompatPadding(true);
        addButton.setSize(FloatingActionButton.SIZE_NORMAL);
        addButton.setBackgroundTintList(ColorStateList.valueOf(styleAttributes.addIconBackgroundColor));
        addButton.setImageResource(styleAttributes.addIconRes);
        addButton.setColorFilter(styleAttributes.addIconColor);
        addButton.setClickable(true);
        addButton.setOnClickListener(clickHandler);
        addView(addButton, floatingActionButtonLayout);

        deleteButton = new FloatingActionButton(context);
        deleteButton.setId(R.id.pspdf__signature_fab_delete_selected_signatures);
        deleteButton.setUseCompatPadding(true);
        deleteButton.setCompatElevation(DimensionUtils.dpToPx(context, 4));
        deleteButton.setBackgroundTintList(ColorStateList.valueOf(styleAttributes.deleteIconBackgroundColor));
        deleteButton.setImageResource(styleAttributes.deleteIconRes);
        deleteButton.setColorFilter(styleAttributes.deleteIconColor);
        deleteButton.setClickable(true);
        deleteButton.setOnClickListener(clickHandler);
        addView(deleteButton, floatingActionButtonLayout);

        if (addingMode) {
            this.addingMode = true;
        }

        updateFabVisibility();
    }

    /**
     * Update the visibility states of the add and delete Floating Action Buttons
     */
    @SuppressLint("RestrictedApi")
    private void updateFabVisibility() {
        // Both buttons are reset to hidden and scaled to zero. Only the matching button is then
        // restored, so at most one is visible and a later fade starts from a collapsed state.
        addButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);

        addButton.setScaleX(0.0f);
        addButton.setScaleY(0.0f);

        deleteButton.setScaleX(0.0f);
        deleteButton.setScaleY(0.0f);

        // The add button needs both list mode and no selection. The delete button shows whenever
        // something is selected, regardless of mode.
        if (!addingMode && adapter.selectedSignatures.isEmpty()) {
            addButton.setVisibility(View.VISIBLE);
            addButton.setScaleX(1.0f);
            addButton.setScaleY(1.0f);
        } else if (!adapter.selectedSignatures.isEmpty()) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setScaleX(1.0f);
            deleteButton.setScaleY(1.0f);
        }
    }

    @Override
    public void onSignatureAccepted(@NonNull final Signature signature, final boolean storeSignature) {
        // Without a listener an accepted signature produces no event at all.
        if (listener != null) {
            listener.onSignatureSelectionChanged(signature, storeSignature);
            listener.onListChanged();
        }
    }

    @Override
    public void onSignatureClicked(@NonNull Signature signature) {
        if (listener != null) {
            listener.onSignatureClicked(signature);
        }
    }

    @Override
    public void onSelectionStarted() {
        // Only the first selected item swaps the buttons; later selections keep the delete button
        // that is already shown.
        if (adapter.selectedSignatures.size() == 1) {
            createFadeOut(addButton).andThen(createFadeIn(deleteButton)).subscribe();
        }
    }

    @Override
    public void onSelectionCleared() {
        // The add button returns only once the selection is fully empty.
        if (adapter.selectedSignatures.isEmpty()) {
            swapFabsToAdd();
        }
    }

    public final class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // One handler serves the back button and both floating buttons, so it dispatches on
            // view identity.
            if (v == titleView.getBackButton()) {
                handleBack();
            } else if (v == addButton) {
                switchToAddMode(true);
            } else if (v == deleteButton) {
                // Nothing happens without a listener or with an empty selection, so the adapter
                // only deletes what the listener was told about.
                if (listener != null && !adapter.selectedSignatures.isEmpty()) {
                    // The selection is copied into a new list before the adapter deletes it, so
                    // the listener does not receive the adapter's own selection list.
                    List<Signature> itemsToDelete = new ArrayList<>();
                    itemsToDelete.addAll(adapter.selectedSignatures);
                    listener.onDeleteSignatures(itemsToDelete);
                    adapter.deleteSelectedSignatures();
                    swapFabsToAdd();
                }
            }
        }
    }

    /**
     * Handles the back press, leaving the add new signature mode or closing the picker.
     */
    public void handleBack() {
        if (addingMode) {
            // listEnabled is false only when the first item list was empty. Then there is no list
            // to go back to, so back closes the picker instead.
            if (listEnabled) {
                if (listener != null) {
                    listener.onListChanged();
                }
                addingMode = false;
                titleView.setTitle(R.string.pspdf__signatures);
                // Both views slide by half this view's width while the add button fades back in.
                // The canvas is cleared only once all three merged animations have completed.
                Completable.create(new SlideAnimation(addSignatureView, SlideAnimation.AnimationType.SLIDE_OUT_BACK, getWidth() / 2))
                        .mergeWith(Completable.create(new SlideAnimation(listContainer, SlideAnimation.AnimationType.SLIDE_IN_BACK, getWidth() / 2)))
                        .mergeWith(createFadeIn(addButton))
                        .subscribe(new Action() {
                            @Override
                            public void run() {
                                addSignatureView.signatureCanvasView.clear();
                            }
                        });

                if (listener != null) {
                    listener.onAddModeChanged(false);
                }
            } else {
                if (listener != null) {
                    listener.onListChanged();
                    listener.onPickerClosed();
                }
            }
        } else {
            if (listener != null) {
                listener.onPickerClosed();
            }
        }
    }

    /**
     * Updates the fullscreen state of this view.
     *
     * @param fullscreen if true, this view will work in a fullscreen mode, otherwise it'll work in a dialog mode.
     */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;

        // Update other views.
        titleView.setFullscreen(fullscreen, false);
        // A dialog has no system bar behind it, so any inset left over from fullscreen is cleared.
        if (!fullscreen) {
            titleView.setTopInset(0);
        }

        // And finally update this view.
        RoundedBackground.setRoundedBackground(this, titleView, backgroundColor,
                cornerRadius, fullscreen);
    }

    @Override
    public boolean fitSystemWindows(@NonNull Rect insets) {
        // The top inset is applied only in fullscreen; in dialog mode setFullscreen resets it to
        // 0.
        if (fullscreen) {
            titleView.setTopInset(insets.top);
        }

        return super.fitSystemWindows(insets);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState ss = new SavedState(superState);
        ss.isAddingMode = addingMode;
        ss.listEnabled = listEnabled;
        // The lists are stored by reference and are read only when the state is written to the
        // parcel.
        ss.signatures = adapter.signatures;
        ss.selectedSignatures = adapter.selectedSignatures;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        final SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // State has to be restored before initViews, because initViews reads addingMode and the
        // adapter's item count to pick the initial visibility of every child. itemsLoaded is set
        // so that a later setItems with an empty list does not force add mode again.
        this.addingMode = ss.isAddingMode;
        this.itemsLoaded = true;
        adapter.setSignatures(ss.signatures);
        adapter.selectedSignatures = ss.selectedSignatures;
        adapter.notifyDataSetChanged();
        initViews(getContext());
        // This is set after initViews, which does not read listEnabled.
        this.listEnabled = ss.listEnabled;
    }

    public static final class SavedState extends BaseSavedState {
        private boolean isAddingMode;
        private boolean listEnabled;
        List<Signature> signatures;
        List<Signature> selectedSignatures;

        SavedState(final Parcelable superState) {
            super(superState);
        }

        /**
         * The read order must match writeToParcel exactly: adding flag, list flag, then a count
         * followed by that many signatures for each list.
         */
        private SavedState(final Parcel in) {
            super(in);
            // A byte of 1 means true; any other value reads as false.
            isAddingMode = in.readByte() == 1;
            listEnabled = in.readByte() == 1;
            int signaturesSize = in.readInt();
            signatures = new ArrayList<>(signaturesSize);
            for (int i = 0; i < signaturesSize; i++) {
                signatures.add(in.readParcelable(Signature.class.getClassLoader()));
            }

            int selectedSignaturesSize = in.readInt();
            selectedSignatures = new ArrayList<>(selectedSignaturesSize);
            for (int i = 0; i < selectedSignaturesSize; i++) {
                selectedSignatures.add(in.readParcelable(Signature.class.getClassLoader()));
            }
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeByte((byte) (isAddingMode ? 1 : 0));
            dest.writeByte((byte) (listEnabled ? 1 : 0));

            // Both lists must be non-null here, since their sizes are written unconditionally.
            dest.writeInt(signatures.size());
            for (Signature signature : signatures) {
                dest.writeParcelable(signature, 0);
            }

            dest.writeInt(selectedSignatures.size());
            for (Signature signature : selectedSignatures) {
                dest.writeParcelable(signature, 0);
            }
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(final Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and the up event of BACK are consumed so no parent also acts on them. Only
        // ACTION_DOWN triggers handling, so one press runs handleBack once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                handleBack();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    private void swapFabsToAdd() {
        createFadeOut(deleteButton).andThen(createFadeIn(addButton)).subscribe();
    }

    /**
     * Switches the current mode from signature list to signature creation dialog.
     *
     * @param animated if true, the switch will be animated.
     */
    private void switchToAddMode(boolean animated) {
        if (listener != null) {
            // Orientation requests are sent only when a listener is set. AUTOMATIC asks for
            // landscape only in fullscreen and never asks for portrait.
            switch (orientation) {
                case AUTOMATIC:
                    if (fullscreen) {
                        listener.onLandscapeRequested();
                    }
                    break;
                case LOCKED_LANDSCAPE:
                    listener.onLandscapeRequested();
                    break;
                case LOCKED_PORTRAIT:
                    listener.onPortraitRequested();
                    break;
                default:
                    break;
            }
        }
        addingMode = true;

        titleView.setTitle(R.string.pspdf__add_signature);
        // The animated path relies on the slide and fade animations. The direct path must set
        // visibility itself and reset the buttons through updateFabVisibility.
        if (animated) {
            createSlideOut(listContainer)
                    .mergeWith(createSlideIn(addSignatureView))
                    .mergeWith(createFadeOut(addButton))
                    .subscribe();
        } else {
            listContainer.setVisibility(GONE);
            addSignatureView.setVisibility(VISIBLE);
            updateFabVisibility();
        }

        if (listener != null) {
            listener.onAddModeChanged(true);
        }
    }

    /**
     * Fades run for 100 ms. Both are cold Completables, so nothing animates until they are
     * subscribed.
     */
    public static Completable createFadeOut(View view) {
        return Completable.create(new FadeAnimation(view, FadeAnimation.AnimationType.FADE_OUT, 100L));
    }

    public static Completable createFadeIn(View view) {
        return Completable.create(new FadeAnimation(view, FadeAnimation.AnimationType.FADE_IN, 100L));
    }

    private Completable createSlideIn(View view) {
        return Completable.create(new SlideAnimation(view, SlideAnimation.AnimationType.SLIDE_IN, getWidth() / 2));
    }

    private Completable createSlideOut(View view) {
        return Completable.create(new SlideAnimation(view, SlideAnimation.AnimationType.SLIDE_OUT, getWidth() / 2));
    }

    /**
     * Common styling attributes holder for the SignaturePickerView.
     */
    public static final class StyleAttributes {
        private final static int[] STYLEABLE_ATTRS = R.styleable.pspdf__SignatureLayout;
        private final static int DEFAULT_STYLE_ATTR = R.attr.pspdf__signatureLayoutStyle;
        private final static int DEFAULT_STYLE_RES = R.style.PSPDFKit_SignatureLayout;

        private final int backgroundColor;
        private final int addIconRes;
        private final int addIconColor;
        private final int addIconBackgroundColor;
        private final int deleteIconRes;
        private final int deleteIconColor;
        private final int deleteIconBackgroundColor;

        StyleAttributes(@NonNull Context context) {
            // Each attribute falls back to a built-in colour or drawable when the theme does not
            // set it. The TypedArray is recycled once all values are read.
            final TypedArray typedArray = context.getTheme().obtainStyledAttributes(null, STYLEABLE_ATTRS, DEFAULT_STYLE_ATTR, DEFAULT_STYLE_RES);
            backgroundColor = typedArray.getColor(R.styleable.pspdf__SignatureLayout_pspdf__backgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_white));
            addIconRes = typedArray.getResourceId(R.styleable.pspdf__SignatureLayout_pspdf__addSignatureIcon, R.drawable.pspdf__ic_add);
            addIconColor = typedArray.getColor(R.styleable.pspdf__SignatureLayout_pspdf__addSignatureIconColor, ContextCompat.getColor(context, R.color.pspdf__color_white));
            addIconBackgroundColor = typedArray.getColor(R.styleable.pspdf__SignatureLayout_pspdf__addSignatureIconBackgroundColor, ContextCompat.getColor(context, R.color.pspdf__color));
            deleteIconRes = typedArray.getResourceId(R.styleable.pspdf__SignatureLayout_pspdf__deleteSelectedSignaturesIcon, R.drawable.pspdf__ic_delete);
            deleteIconColor = typedArray.getColor(R.styleable.pspdf__SignatureLayout_pspdf__deleteSelectedSignaturesIconColor, ContextCompat.getColor(context, R.color.pspdf__color_white));
            deleteIconBackgroundColor = typedArray.getColor(R.styleable.pspdf__SignatureLayout_pspdf__deleteSelectedSignaturesIconBackgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_red_light));
            typedArray.recycle();
        }
    }

    /**
     * Used for notifying about the events that happened in this view.
     */
    public interface Listener {
        /**
         * Called whenever this view has been closed.
         */
        void onPickerClosed();

        /**
         * Called whenever a new signature is accepted from the SignatureLayout.
         *
         * @param signature The signature thats been created.
         * @param storeSignature whether the signature should be stored.
         */
        void onSignatureSelectionChanged(@NonNull Signature signature, boolean storeSignature);

        /**
         * Called whenever you should request a landscape orientation change.
         */
        void onLandscapeRequested();

        /**
         * Called whenever you should request a portrait orientation change.
         */
        void onPortraitRequested();

        /**
         * Called when the add mode is changed.
         *
         * @param addModeEnabled {@code true} when the add mode is active.
         */
        void onAddModeChanged(boolean addModeEnabled);

        /**
         * Called when the {@link Signature} list is modified.
         */
        void onListChanged();

        /**
         * Called when a {@link Signature} has been clicked.
         *
         * @param signature clicked {@link Signature}.
         */
        void onSignatureClicked(@NonNull Signature signature);

        /**
         * Called when one or more signatures are deleted.
         */
        void onDeleteSignatures(@NonNull List<Signature> signaturesToDelete);
    }
}
