/*
 * Builds an editor for a custom stamp with a title field, a text color picker, date and time
 * switches that choose the subtitle, a live preview image and an accept button. Colors and the
 * accept icon come from the stamp picker attributes, and setCustomStamp supplies the stamp whose
 * size and fields seed the editor. Each edit rebuilds customStamp as a new StampPickerItem through
 * updatePreviewStamp, while the single StampAnnotation in stampAnnotation is updated and drawn
 * into the preview. The accept button is shown only for a non-empty trimmed title, and it hands
 * the current item to the StampCreatedListener.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pspdfkit.R;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.stamps.PredefinedStampType;
import com.pspdfkit.annotations.stamps.StampPickerItem;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * View for creating custom stamps.
 * <p>
 * Allows selecting date and time, custom text and colors.
 */
@SuppressLint("ViewConstructor") public final class StampCreatorView extends RelativeLayout {

    /**
     * Represents listeners notified when a custom stamp has been created.
     */
    public interface StampCreatedListener {

        /**
         * Called when the user clicks on the accept button.
         *
         * @param stampPickerItem that has been created
         */
        void onStampPicked(StampPickerItem stampPickerItem);
    }

    @NonNull public final StampCreatedListener listener;
    @NonNull public ImageView stampImageView;
    @NonNull public EditText textField;

    @NonNull public ColorPickerView colorPicker;
    @NonNull public FloatingActionButton acceptButton;
    @NonNull public Switch dateSwitch;
    @NonNull public Switch timeSwitch;

    /**
     * Replaced rather than edited on each preview update; its default PDF size carries over from
     * one item to the next.
     */
    @Nullable public StampPickerItem customStamp;
    /**
     * Created from customStamp when first needed or on reset, then reused, so its color persists
     * across edits and supplies the text color of each rebuilt item.
     */
    @Nullable public StampAnnotation stampAnnotation;
    @ColorInt public int backgroundColor;

    public StampCreatorView(@NonNull Context context, @NonNull StampCreatedListener listener) {
        super(context);
        this.listener = listener;
        final TypedArray typedArray = StampPickerLayout.obtainAttributes(getContext());
        backgroundColor = typedArray.getColor(R.styleable.pspdf__StampPicker_pspdf__backgroundColor, Color.WHITE);
        @ColorInt int mTextColor = typedArray.getColor(R.styleable.pspdf__StampPicker_pspdf__textColor,
                ContextCompat.getColor(getContext(), R.color.pspdf__color_gray_dark));
        @ColorInt int mHintColor = typedArray.getColor(R.styleable.pspdf__StampPicker_pspdf__hintColor,
                ContextCompat.getColor(getContext(), R.color.pspdf__color_gray));

        @ColorInt int acceptCustomStampColor =
                typedArray.getColor(R.styleable.pspdf__StampPicker_pspdf__acceptCustomStampIconColor, Color.WHITE);
        @ColorInt int acceptCustomStampBackgroundColor = typedArray.getColor(R.styleable.pspdf__StampPicker_pspdf__acceptCustomStampIconBackgroundColor,
                ThemeUtils.getThemeColor(getContext(), R.attr.colorAccent));

        // Get the accept icon from the style.
        Drawable acceptDrawable;
        int acceptIconId = typedArray.getResourceId(R.styleable.pspdf__StampPicker_pspdf__acceptCustomStampIcon, R.drawable.pspdf__ic_done);
        acceptDrawable = DimensionUtils.getDrawable(getContext(), acceptIconId);

        // Fall back to default icon in case style icon is not valid.
        if (acceptDrawable == null) {
            acceptDrawable = DimensionUtils.getTintedDrawable(getContext(), R.drawable.pspdf__ic_done, acceptCustomStampColor);
        } else {
            // Otherwise make sure the drawable has the color from the theme applied.
            acceptDrawable = DimensionUtils.tintDrawable(acceptDrawable, acceptCustomStampColor);
        }

        // Recycled only after every attribute, including the accept icon id, has been read into
        // locals, because a recycled TypedArray must not be read again.
        typedArray.recycle();

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        setBackgroundColor(backgroundColor);

        LayoutInflater.from(getContext()).inflate(R.layout.pspdf__custom_stamp_creator_layout, this, true);
        stampImageView = (ImageView) findViewById(R.id.pspdf__custom_stamp_creator_dialog_image);
        textField = (EditText) findViewById(R.id.pspdf__custom_stamp_creator_dialog_text);

        // Input is capped at 40 characters and also passes through the filter from PasswordUtils,
        // in that order.
        textField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(40), PasswordUtils.createInputFilter()});
        textField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hide the keyboard on any editor action.
                KeyboardUtils.hideKeyboard(textField);
                textField.clearFocus();
                // Returning true consumes every editor action, so the default handling for that
                // action does not also run.
                return true;
            }
        });

        final EditText editText = textField;
        // Each text change is pushed into a stream and delivered later on the main thread. The
        // preview is redrawn on every emission, but the accept button is updated only after 200 ms
        // without further changes, so its fade does not restart on each keystroke.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                editText.addTextChangedListener(new SimpleTextWatcher() {
                    @Override public void afterTextChanged(Editable s) {
                        emitter.onNext(s.toString());
                    }
                });
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override public void accept(String s) throws Exception {
                        if (customStamp != null) {
                            final String textTrimmed = s.trim();
                            // The current item's subtitle is kept, so typing changes only the
                            // title; nothing happens before a stamp has been set.
                            updatePreviewStamp(textTrimmed, customStamp.getSubtitle());
                        }
                    }
                })
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override public void accept(String s) throws Exception {
                        final String trim = s.trim();
                        updateStampTitle(trim);
                    }
                });

        textField.setTextColor(mTextColor);
        textField.setHintTextColor(mHintColor);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.pspdf__custom_stamp_creator_dialog_linear_container);
        // The picker offers the ink color palette and is inserted as the container's second child,
        // with 16 dp margins on all sides except the bottom.
        colorPicker = new ColorPickerView(getContext(), AnnotationUiUtils.inkColors, false);
        colorPicker.setId(R.id.pspdf__custom_stamp_creator_dialog_color_picker);
        if (customStamp != null && customStamp.getTextColor() != null) {
            colorPicker.setSelectedColor(customStamp.getTextColor());
        }

        colorPicker.setShowSelectionIndicator(true);
        colorPicker.setOnColorPickedListener(new ColorPickerView.OnColorPickedListener() {

            @Override public void onColorPicked(ColorPickerView colorPickerView, @ColorInt int color) {
                // With no annotation there is nothing to recolor. The color goes onto the
                // annotation first, because createStampPickerItem copies it from there into the
                // new item's text color.
                if (stampAnnotation == null) {
                    return;
                }
                stampAnnotation.setColor(color);
                updatePreviewStamp(textField.getText().toString().trim(), customStamp.getSubtitle());
            }

        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        int margin = DimensionUtils.dpToPx(getContext(), 16);
        layoutParams.setMargins(margin, margin, margin, 0);
        colorPicker.setLayoutParams(layoutParams);

        linearLayout.addView(colorPicker, 1);

        // Extra bottom padding below API 21.
        if (Build.VERSION.SDK_INT < 21) {
            // SUPPRESS CHECKSTYLE NextLine
            int paddingBottom = DimensionUtils.dpToPx(getContext(), 56 + 52);
            // Only bottom padding is set, 108 dp (56 + 52), and the other sides become zero.
            linearLayout.setPadding(0, 0, 0, paddingBottom);
        }

        dateSwitch = (Switch) findViewById(R.id.pspdf__custom_stamp_creator_dialog_color_date_switch);
        // Both switches start checked before their listeners are attached, so this initial state
        // triggers no preview refresh.
        dateSwitch.setChecked(true);
        dateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any toggle recomputes the subtitle through getDate and redraws the preview.
                onSwitchToggled();
            }
        });
        setSwitchTextColor(dateSwitch, mTextColor);

        timeSwitch = (Switch) findViewById(R.id.pspdf__custom_stamp_creator_dialog_color_time_switch);
        timeSwitch.setChecked(true);
        timeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onSwitchToggled();
            }
        });
        setSwitchTextColor(timeSwitch, mTextColor);

        acceptButton = (FloatingActionButton) findViewById(R.id.pspdf__custom_stamp_creator_dialog_floating_button);
        acceptButton.setBackgroundTintList(ColorStateList.valueOf(acceptCustomStampBackgroundColor));
        acceptButton.setImageDrawable(acceptDrawable);
        acceptButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // The listener only receives a stamp with a non-empty title, and it is given the
                // result of mutate() on the current item.
                if (listener != null && customStamp != null && !TextUtils.isEmpty(customStamp.getTitle())) {
                    listener.onStampPicked(customStamp.mutate());
                }
            }
        });

        // Sets the initial button visibility without animation; with an empty field the button
        // starts hidden.
        updateAcceptButton(textField.getText().toString().trim(), false);
        refreshPreview();
    }

    private void updateAcceptButton(String title, boolean animate) {
        if (TextUtils.isEmpty(title)) {
            hideAcceptButton(animate);
        } else {
            showAcceptButton(animate);
        }
    }

    @SuppressLint("RestrictedApi") private void showAcceptButton(boolean animate) {
        // Returning early when the button is already in the target state keeps a repeated call
        // from replaying the fade.
        if (acceptButton.getVisibility() == VISIBLE) {
            // Already visible.
            return;
        }

        if (animate) {
            // Completable.create is lazy, so this subscribe() call is what starts the fade.
            fadeIn(acceptButton).subscribe();
        } else {
            acceptButton.clearAnimation();
            acceptButton.setVisibility(VISIBLE);
        }
    }

    @SuppressLint("RestrictedApi") private void hideAcceptButton(boolean animate) {
        if (acceptButton.getVisibility() == GONE) {
            // Already hidden.
            return;
        }

        if (animate) {
            fadeOut(acceptButton).subscribe();
        } else {
            acceptButton.clearAnimation();
            acceptButton.setVisibility(GONE);
        }
    }

    public static Completable fadeOut(View view) {
        // The fade lasts 100 ms, and subscribeOn starts it on the main thread whichever thread
        // subscribes.
        CompletableOnSubscribe completableOnSubscribe = new FadeAnimation(view, FadeAnimation.AnimationType.FADE_OUT, 100L);
        return Completable.create(completableOnSubscribe).subscribeOn(AndroidSchedulers.mainThread());
    }

    public static Completable fadeIn(View view) {
        CompletableOnSubscribe completableOnSubscribe = new FadeAnimation(view, FadeAnimation.AnimationType.FADE_IN, 100L);
        return Completable.create(completableOnSubscribe).subscribeOn(AndroidSchedulers.mainThread());
    }

    private void onSwitchToggled() {
        refreshPreview();
    }

    /**
     * Creates a new stamp preview, based on the current annotation title and subtitle.
     */
    private void refreshPreview() {
        if (customStamp == null) {
            return;
        }

        final String subtitle = getDate();
        // updatePreviewStamp first rebuilds customStamp with the new subtitle, so the drawable
        // below uses that new item's title and subtitle.
        updatePreviewStamp(customStamp.getTitle(), subtitle);
        StampDrawable stampDrawable = createPreviewDrawable(customStamp.getTitle(), customStamp.getSubtitle(), false);
        stampImageView.setImageDrawable(stampDrawable);

    }

    public static void setSwitchTextColor(Switch pSwitch, @ColorInt int textColor) {
        // The empty state set matches any state, so a disabled switch gets the same text color as
        // an enabled one.
        ColorStateList colorStateList = new ColorStateList(new int[][] {
                new int[] {android.R.attr.state_enabled}, //enabled
                new int[] {}, //disabled
        }, new int[] {textColor, textColor});

        pSwitch.setTextColor(colorStateList);
    }

    private void updateStampTitle(final String title) {
        updateAcceptButton(title, true);
    }

    private void updatePreviewStamp(final String previewTitle, final String previewSubtitle) {
        // The new item is derived from the previous customStamp, whose size it copies; the preview
        // reuses the existing annotation.
        customStamp = createStampPickerItem(previewTitle, previewSubtitle);
        StampDrawable stampDrawable = createPreviewDrawable(previewTitle, previewSubtitle, false);
        stampImageView.setImageDrawable(stampDrawable);
    }

    @Nullable private StampPickerItem createStampPickerItem(String previewTitle, String previewSubtitle) {
        // Returning null here clears customStamp through updatePreviewStamp. The size comes from
        // the previous item and the text color from the annotation.
        if (customStamp == null || stampAnnotation == null) {
            return null;
        }

        StampPickerItem.Builder builder = StampPickerItem.fromPredefinedType(getContext(), PredefinedStampType.CUSTOM);
        builder.withTitle(previewTitle);
        builder.withSubtitle(previewSubtitle);
        builder.withSize(customStamp.getDefaultPdfWidth(), customStamp.getDefaultPdfHeight());
        builder.withTextColor(stampAnnotation.getColor());

        return builder.build();
    }

    @Nullable private StampDrawable createPreviewDrawable(String title, String subtitle, boolean reset) {
        if (customStamp == null) {
            return null;
        }
        // With reset true, the annotation is rebuilt from customStamp, which discards an earlier
        // color; otherwise the existing annotation only receives the new title and subtitle.
        if (stampAnnotation == null || reset) {
            stampAnnotation = customStamp.createStampAnnotation(0);
        }

        stampAnnotation.setTitle(title);
        stampAnnotation.setSubtitle(subtitle);
        StampDrawable stampDrawable = new StampDrawable(getContext(), stampAnnotation);
        RectF boundingBox = stampAnnotation.getBoundingBox();
        // sort() swaps edges so that left is at most right and top is at most bottom, which keeps
        // width and height non-negative for the drawable size.
        boundingBox.sort();
        // The bounding box size is converted with dpToPxFloat and truncated to whole pixels.
        stampDrawable.setSize((int) DimensionUtils.dpToPxFloat(getContext(), boundingBox.width()),
                (int) DimensionUtils.dpToPxFloat(getContext(), boundingBox.height()));

        return stampDrawable;
    }

    @Nullable public final StampPickerItem getCustomStamp() {
        return customStamp;
    }

    public final void setCustomStamp(StampPickerItem stampPickerItem) {
        customStamp = stampPickerItem;
        if (stampPickerItem.getTextColor() != null) {
            colorPicker.setSelectedColor(stampPickerItem.getTextColor());
        }
        // The annotation is rebuilt with reset true before refreshPreview, because
        // createStampPickerItem returns null without an annotation, and the new stamp must not
        // reuse the annotation built for a previous one.
        StampDrawable stampDrawable = createPreviewDrawable(stampPickerItem.getTitle(), stampPickerItem.getSubtitle(), true);
        stampImageView.setImageDrawable(stampDrawable);
        refreshPreview();
        if (customStamp != null) {
            if (customStamp.getTitle() != null) {
                // Setting the text fires the text watcher, and its preview update for the trimmed
                // text arrives later on the main thread.
                textField.setText(customStamp.getTitle().trim());
            }
        }
        // Both switches are turned back on; a switch that was off fires its listener and refreshes
        // the preview with the subtitle from getDateTimeString.
        dateSwitch.setChecked(true);
        timeSwitch.setChecked(true);
        updateAcceptButton(textField.getText().toString().trim(), false);
    }

    @Nullable private String getDate() {
        // Both switches off gives no subtitle; date only, time only and both map to the date, time
        // and combined strings from ResourceStrings.
        if (!dateSwitch.isChecked() && !timeSwitch.isChecked()) {
            return null;
        } else if (dateSwitch.isChecked() && !timeSwitch.isChecked()) {
            return ResourceStrings.getDateString(getContext());
        } else if (!dateSwitch.isChecked() && timeSwitch.isChecked()) {
            return ResourceStrings.getTimeString(getContext());
        } else {
            return ResourceStrings.getDateTimeString(getContext());
        }
    }

    public final boolean getDateSwitchState() {
        return dateSwitch.isChecked();
    }

    public final void setDateSwitchState(boolean checked) {
        // setChecked notifies the listener only when the state changes, so setting the current
        // state does not refresh the preview.
        dateSwitch.setChecked(checked);
    }

    public final boolean getTimeSwitchState() {
        return timeSwitch.isChecked();
    }

    public final void setTimeSwitchState(boolean checked) {
        timeSwitch.setChecked(checked);
    }
}
