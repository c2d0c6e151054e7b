/*
 * Provides the screen where a user draws a new signature, optionally picks a signer, and accepts
 * or clears the drawing. SignatureCanvasView and SignatureControllerView report back through the
 * two listener interfaces this class implements, and those callbacks show or hide the accept and
 * clear buttons or change the ink color. On accept, the drawn lines are rescaled, shifted and
 * flipped into a Signature, which goes to the SignatureAcceptListener together with the checkbox
 * state. The signer map given to setSigners decides whether the signer chip is visible and fills
 * its popup list, and setSignerIdentifier keeps signerIdentifier either null or a key found in
 * that map. Ink color and checkbox visibility survive state saving through SavedState.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.transition.TransitionManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pspdfkit.R;
import com.pspdfkit.configuration.signatures.SignatureCertificateSelectionMode;
import com.pspdfkit.framework.ui.dialog.signatures.SignatureCanvasView;
import com.pspdfkit.framework.ui.dialog.signatures.SignatureControllerView;
import com.pspdfkit.framework.ui.dialog.signatures.SignerChip;
import com.pspdfkit.signatures.BiometricSignatureData;
import com.pspdfkit.signatures.Signature;
import com.pspdfkit.signatures.signers.Signer;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A view containing all necessary views to draw a new signature and handle signature acceptance.
 */
@SuppressLint("ViewConstructor")
public final class SignatureLayout extends RelativeLayout
        implements SignatureCanvasView.SignatureCanvasListener, SignatureControllerView.SignatureControllerListener {

    /**
     * Listener to get notified when the user accepts the current signature.
     */
    public interface SignatureAcceptListener {
        /**
         * Called when the signature shall be accepted.
         *
         * @param signature  The accepted signature.
         * @param storeInMap Whether the store signature checkbox is checked.
         */
        void onSignatureAccepted(@NonNull Signature signature, boolean storeInMap);
    }

    /**
     * Child views looked up once in the constructor; each id must exist in the inflated layout,
     * because the constructor calls methods on every one of these views.
     */
    public SignatureCanvasView signatureCanvasView;
    public SignatureControllerView signatureControllerView;
    public SignerChip signerChip;
    public CheckBox storeSignatureCheckbox;
    public FloatingActionButton acceptButton;
    public FloatingActionButton clearButton;

    /**
     * Receives accepted signatures; while null, pressing accept builds nothing for anyone and no
     * callback runs.
     */
    public SignatureAcceptListener listener;

    /**
     * Key into signers of the chosen signer, or null when none is chosen; it is stored in every
     * accepted signature.
     */
    public String signerIdentifier;

    /**
     * Signers offered by the popup, keyed by identifier; may be null, which counts as having no
     * signers.
     */
    public Map<String, Signer> signers;

    public SignatureLayout(final Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pspdf__signature_layout_add_new_signature, this, true);

        // Icons and colors for the two action buttons, read once from the theme.
        final StyleAttributes styleAttributes = new StyleAttributes(context);

        setGravity(Gravity.CENTER);

        /*
        Setup canvas view.
         */
        signatureCanvasView = findViewById(R.id.pspdf__signature_canvas_view);
        signatureCanvasView.setListener(this);

        /*
        Setup signature controller view.
         */
        signatureControllerView = findViewById(R.id.pspdf__signature_controller_view);
        signatureControllerView.setListener(this);

        /*
        Setup signer chip view.
         */
        signerChip = findViewById(R.id.pspdf__signature_signer_chip);
        // Hidden until setSigners decides a signer can be chosen, and cleared to no signer.
        signerChip.setVisibility(GONE);
        signerChip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                showSignerPopup(SignatureLayout.this);
            }
        });
        signerChip.setSigner(null);

        /*
        Setup checkbox.
         */
        storeSignatureCheckbox = findViewById(R.id.pspdf__signature_store_checkbox);

        /*
        Setup signature action FABs.
        */
        acceptButton = findViewById(R.id.pspdf__signature_fab_accept_edited_signature);
        acceptButton.setBackgroundTintList(ColorStateList.valueOf(styleAttributes.acceptIconBackgroundColor));
        acceptButton.setImageResource(styleAttributes.acceptIconRes);
        acceptButton.setColorFilter(styleAttributes.acceptIconColor);
        // Start them invisible.
        acceptButton.setScaleX(0);
        // Scale 0 hides both buttons while they keep their layout space; the show animations and
        // showActionButtons make them visible again.
        acceptButton.setScaleY(0);
        acceptButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                final SignatureCanvasView canvasView = signatureCanvasView;
                final String identifier = signerIdentifier;
                Signature signature;
                // With no lines there is no signature, and the listener is not called.
                if (canvasView.lines.isEmpty()) {
                    signature = null;
                } else {
                    // Scale the drawn lines back to unscaled coordinates.
                    List<SignatureCanvasView.StrokeLine> lines = canvasView.lines =
                            SignatureCanvasView.scaleLines(canvasView.lines, 1.0f / canvasView.scaleFactor);
                    // Find the left-most x and the largest y of all points.
                    float minX = Float.MAX_VALUE;
                    // The scan gives the left-most x for the horizontal shift and the largest y
                    // for the vertical flip.
                    float maxY = 0.0f;
                    for (SignatureCanvasView.StrokeLine line : lines) {
                        for (PointF point : (List<PointF>) SignatureCanvasView.StrokeLine.getPoints(line)) {
                            float x = point.x;
                            if (x < minX) {
                                minX = x;
                            }
                            float y = point.y;
                            if (y > maxY) {
                                maxY = y;
                            }
                        }
                    }
                    // Move the points to the left edge and flip them vertically.
                    float yOffset = 200.0f - maxY;
                    List<List<PointF>> signatureLines = new ArrayList<>();
                    for (SignatureCanvasView.StrokeLine line : canvasView.lines) {
                        for (PointF point : (List<PointF>) SignatureCanvasView.StrokeLine.getPoints(line)) {
                            // Shifts every point so the left-most one sits at x 0; e.g. with minX
                            // 30 a point at x 80 moves to 50.
                            point.x -= minX;
                            point.y = 200.0f - (point.y + yOffset);
                        }
                        // The point lists handed to the signature are the ones getPoints returned
                        // and that were just changed.
                        signatureLines.add((List<PointF>) SignatureCanvasView.StrokeLine.getPoints(line));
                    }
                    BiometricSignatureData biometricData = canvasView.getBiometricSignatureData();
                    // The signature gets the canvas ink color, the fixed value 4.0f, the lines,
                    // the signer identifier (possibly null) and the biometric data.
                    signature = Signature.create(canvasView.inkColor, 4.0f, signatureLines, identifier, biometricData);
                }
                if (null != listener && null != signature) {
                    // Passes whether the checkbox is ticked, whether or not it is currently
                    // visible.
                    listener.onSignatureAccepted(signature, storeSignatureCheckbox.isChecked());
                }
            }
        });

        clearButton = findViewById(R.id.pspdf__signature_fab_clear_edited_signature);
        clearButton.setImageResource(styleAttributes.clearIconRes);
        // SRC_ATOP tints only the opaque pixels of the icon, so its shape is kept.
        clearButton.setColorFilter(styleAttributes.clearIconColor, PorterDuff.Mode.SRC_ATOP);
        clearButton.setBackgroundTintList(ColorStateList.valueOf(styleAttributes.clearIconBackgroundColor));
        // Start them invisible.
        clearButton.setScaleX(0);
        clearButton.setScaleY(0);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Clears only the canvas; the chosen signer and the checkbox stay unchanged.
                signatureCanvasView.clear();
            }
        });
    }

    public void setSigners(@Nullable final Map<String, Signer> signers,
            final SignatureCertificateSelectionMode selectionMode) {
        // Keeps the caller's map itself, so later changes to it show up in the popup.
        this.signers = signers;
        // A null or empty map counts as having no signers.
        boolean hasSigners = signers != null && signers.size() > 0;
        // && binds tighter than ||, so ALWAYS shows the chip even with no signers, IF_AVAILABLE
        // shows it only with at least one signer, and any other mode hides it; e.g. IF_AVAILABLE
        // with an empty map gives GONE.
        boolean showSignerSelection = selectionMode == SignatureCertificateSelectionMode.ALWAYS
                || selectionMode == SignatureCertificateSelectionMode.IF_AVAILABLE && hasSigners;
        signerChip.setVisibility(showSignerSelection ? VISIBLE : GONE);
    }

    public void setStoreSignatureCheckboxVisible(final boolean visible) {
        storeSignatureCheckbox.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Sets the signature accept listener.
     */
    public void setListener(@Nullable final SignatureAcceptListener listener) {
        this.listener = listener;
    }

    private void setSignerIdentifier(@Nullable final String signerIdentifier) {
        // An identifier that is null, unknown or looked up with no map gives a null signer and
        // clears signerIdentifier, so it never holds a key that was missing when it was chosen.
        Signer signer = this.signers != null ? this.signers.get(signerIdentifier) : null;
        this.signerIdentifier = signer != null ? signerIdentifier : null;

        // Animates the chip's change of content and size on the next layout pass.
        TransitionManager.beginDelayedTransition(this);

        signerChip.setSigner(signer);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);

        savedState.setInkColor(signatureCanvasView.getInkColor());
        // The stored flag is the checkbox's visibility, and onRestoreInstanceState uses it to show
        // or hide the checkbox again.
        savedState.setStoreChecked(storeSignatureCheckbox.getVisibility() == VISIBLE);

        return savedState;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // state must be the SavedState made by onSaveInstanceState; any other Parcelable throws
        // ClassCastException here.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        signatureCanvasView.setInkColor(savedState.getInkColor());
        // The controller gets the same color, so its selection matches the restored canvas ink.
        signatureControllerView.setCurrentlySelectedColor(savedState.getInkColor());
        setStoreSignatureCheckboxVisible(savedState.isStoreChecked());
    }

    @Override
    public void hideActionButtons() {
        // mergeWith runs both fades together, and subscribe starts them.
        createHideAnimation(acceptButton).mergeWith(createHideAnimation(clearButton)).subscribe();
    }

    @Override
    public void showClearButton() {
        createShowAnimation(clearButton).subscribe();
    }

    @Override
    public void showAcceptButton() {
        // Skips the fade when the button is already visible or when the canvas does not hold
        // enough ink.
        if (acceptButton.getVisibility() != VISIBLE && hasInk()) {
            createShowAnimation(acceptButton).subscribe();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void showActionButtons() {
        // Sets the final state at once with no animation; the clear button is always shown, the
        // accept button only when there is ink.
        if (hasInk()) {
            acceptButton.setVisibility(View.VISIBLE);
            acceptButton.setScaleX(1);
            acceptButton.setScaleY(1);
        }
        clearButton.setVisibility(View.VISIBLE);
        clearButton.setScaleX(1);
        clearButton.setScaleY(1);
    }

    private boolean hasInk() {
        final List<SignatureCanvasView.StrokeLine> currentLines = signatureCanvasView.getCurrentLines();
        // Ink means more than one line, or one line with at least two points; e.g. a single tap
        // that leaves one line with one point does not count.
        return currentLines.size() > 1 || currentLines.size() == 1 && currentLines.get(0).getPointCount() > 1;
    }

    @Override
    public void setInkColor(final int inkColor) {
        signatureCanvasView.setInkColor(inkColor);
    }

    /**
     * Completables from Completable.create do nothing until subscribed, so each caller must
     * subscribe to start the fade.
     */
    public static Completable createHideAnimation(final View view) {
        return Completable.create(new FadeAnimation(view, FadeAnimation.AnimationType.FADE_OUT, 200));
    }

    public static Completable createShowAnimation(final View view) {
        return Completable.create(new FadeAnimation(view, FadeAnimation.AnimationType.FADE_IN, 200));
    }

    //region Signer chips
    public static void showSignerPopup(final SignatureLayout layout) {
        final Map<String, Signer> signers = layout.signers;
        // Popup menu style theme, shared by the list content and the window.
        final ContextThemeWrapper wrapper = new ContextThemeWrapper(layout.getContext(), R.style.Widget_AppCompat_PopupMenu);
        final SignerListPopup popup = new SignerListPopup(wrapper);
        // With a null map the popup gets no signers.
        if (signers != null) {
            popup.setSigners(signers);
        }
        // Marks the current selection, which may be null.
        popup.setSelectedSignerIdentifier(layout.signerIdentifier);

        // Get window size.
        int viewWidth;
        int viewHeight;
        WindowManager wm = (WindowManager) layout.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            // Screen size minus twice the start padding for width and twice the end padding for
            // height, e.g. 1080 wide with 24 start padding gives 1032; the popup is then measured
            // with these as AT_MOST limits.
            viewWidth = point.x - layout.getPaddingStart() * 2;
            viewHeight = point.y - layout.getPaddingEnd() * 2;
        } else {
            // With no window manager, the layout's own measured size is used as the limit instead.
            viewWidth = layout.getMeasuredWidth();
            viewHeight = layout.getMeasuredHeight();
        }

        // Measure the popup to the window size.
        popup.measure(
                MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.AT_MOST));

        // Create and set-up the popup.
        final PopupWindow window = new PopupWindow(wrapper);
        window.setContentView(popup);
        // WRAP_CONTENT lets the window take the size the popup just measured.
        window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        // Overlapping the anchor makes the drop-down cover the chip instead of opening below it.
        PopupWindowCompat.setOverlapAnchor(window, true);
        // On API 23 and above no background drawable is set; below that a fully transparent color
        // drawable is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setBackgroundDrawable(null);
        } else {
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        // Both callbacks update the selection first and then close the window.
        popup.setOnSignerClickedListener(new SignerListPopup.SignerListListener() {
            @Override
            public void onSignerClicked(@NonNull final String signerId) {
                layout.setSignerIdentifier(signerId);
                window.dismiss();
            }

            @Override
            public void onDeleteClicked() {
                // Delete clears the chosen signer, which also empties the chip.
                layout.setSignerIdentifier(null);
                window.dismiss();
            }
        });

        // Anchored to the signer chip with no offset.
        window.showAsDropDown(layout.signerChip, 0, 0);
    }
    //endregion

    //region Parcelable
    public static final class SavedState extends BaseSavedState {

        /**
         * Rebuilds saved state from a parcel through the Parcel constructor below.
         */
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

        public int inkColor;
        public boolean storeChecked;

        public SavedState(final Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the int and then the byte, the same order writeToParcel writes them; changing the
         * order in only one place mixes up the fields.
         */
        public SavedState(final Parcel source) {
            super(source);
            this.inkColor = source.readInt();
            this.storeChecked = source.readByte() == 1;
        }

        @Override
        public void writeToParcel(final Parcel target, final int flags) {
            super.writeToParcel(target, flags);

            target.writeInt(inkColor);
            // The boolean is written as byte 1 or 0; on reading, any byte other than 1 means
            // false.
            target.writeByte((byte) (storeChecked ? 1 : 0));
        }

        int getInkColor() {
            return inkColor;
        }

        /**
         * Both setters return the value just stored.
         */
        int setInkColor(final int inkColor) {
            this.inkColor = inkColor;
            return inkColor;
        }

        boolean isStoreChecked() {
            return storeChecked;
        }

        boolean setStoreChecked(final boolean storeChecked) {
            this.storeChecked = storeChecked;
            return storeChecked;
        }
    }
    //endregion

    public static final class StyleAttributes {
        /**
         * Styleable, default attribute and default style used for every lookup below.
         */
        @StyleableRes public final int[] styleableAttrs = R.styleable.pspdf__SignatureLayout;
        @AttrRes public final int defStyleAttr = R.attr.pspdf__signatureLayoutStyle;
        @StyleRes public final int defStyleRes = R.style.PSPDFKit_SignatureLayout;

        @DrawableRes public final int clearIconRes;
        @ColorInt public final int clearIconColor;
        @ColorInt public final int clearIconBackgroundColor;
        @DrawableRes public final int acceptIconRes;
        @ColorInt public final int acceptIconColor;
        @ColorInt public final int acceptIconBackgroundColor;

        public StyleAttributes(@NonNull final Context context) {
            // Values come from the theme using the signatureLayoutStyle attribute, falling back to
            // the PSPDFKit_SignatureLayout style, and each read has its own default.
            final TypedArray attributes = context.getTheme()
                    .obtainStyledAttributes(null, styleableAttrs, defStyleAttr, defStyleRes);
            // Defaults give a white delete icon on gray and a white done icon on teal.
            clearIconRes = attributes.getResourceId(
                    R.styleable.pspdf__SignatureLayout_pspdf__clearSignatureCanvasIcon,
                    R.drawable.pspdf__ic_delete);
            clearIconColor = attributes.getColor(
                    R.styleable.pspdf__SignatureLayout_pspdf__clearSignatureCanvasIconColor,
                    Color.WHITE);
            clearIconBackgroundColor = attributes.getColor(
                    R.styleable.pspdf__SignatureLayout_pspdf__clearSignatureCanvasIconBackgroundColor,
                    Color.GRAY);
            acceptIconRes = attributes.getResourceId(
                    R.styleable.pspdf__SignatureLayout_pspdf__acceptSignatureIcon,
                    R.drawable.pspdf__ic_done);
            acceptIconColor = attributes.getColor(
                    R.styleable.pspdf__SignatureLayout_pspdf__acceptSignatureIconColor,
                    ContextCompat.getColor(context, R.color.pspdf__color_white));
            acceptIconBackgroundColor = attributes.getColor(
                    R.styleable.pspdf__SignatureLayout_pspdf__acceptSignatureIconBackgroundColor,
                    ContextCompat.getColor(context, R.color.pspdf__color_teal));
            // Recycled only after every read, since a recycled TypedArray must not be read again.
            attributes.recycle();
        }
    }
}
