/*
 * Shows a dialog with an optional image, a title and a button label passed as arguments, plus a
 * ViewSwitcher that flips between its children on a repeating timer while the dialog is resumed.
 * onResume starts the loop and onPause clears every pending handler callback, so the loop never
 * runs while the dialog is paused. onStart records the tutorial as seen in preferences and makes
 * the window background transparent, and onCreateDialog removes the title bar.
 */
package com.welvera.ecat.fragment.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welvera.ecat.R;
import com.welvera.ecat.preferences.EcatPreferencesManager;

import java.util.concurrent.TimeUnit;

public final class TutorialDialogFragment extends DialogFragment {

    public static final String EXTRA_DRAWABLE = "EXTRA_DRAWABLE";

    public static final String EXTRA_TITLE = "EXTRA_TITLE";

    public static final String EXTRA_BUTTON_TITLE = "EXTRA_BUTTON_TITLE";

    public ImageView mDialogImage;

    public Button mDialogButton;

    public TextView mDialogTitle;

    public ViewSwitcher mTutoSwitcher;

    /**
     * The handler is bound to the looper of the thread that constructs the fragment, and every
     * animation step is posted through it.
     */
    private final Handler mHandler = new Handler();

    public static TutorialDialogFragment newInstance(@DrawableRes int image, String title, String buttonText) {
        TutorialDialogFragment tutoFragment = new TutorialDialogFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_DRAWABLE, image);
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_BUTTON_TITLE, buttonText);
        tutoFragment.setArguments(args);
        return tutoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_tutorial_dialog, container);
        mDialogImage = v.findViewById(R.id.dialog_image);
        mDialogTitle = v.findViewById(R.id.dialog_title);
        mDialogButton = v.findViewById(R.id.dialog_button);
        mTutoSwitcher = v.findViewById(R.id.tuto_switcher);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            int image = getArguments().getInt(EXTRA_DRAWABLE);
            // getInt returns 0 when the key is missing, and 0 is never a valid resource id, so 0
            // hides the image instead of setting it.
            if (image != 0) {
                mDialogImage.setImageResource(image);
            } else {
                mDialogImage.setVisibility(View.GONE);
            }
            String title = getArguments().getString(EXTRA_TITLE);
            String buttonTitle = getArguments().getString(EXTRA_BUTTON_TITLE);
            mDialogTitle.setText(title);
            mDialogButton.setText(buttonTitle);
        }
        mDialogButton.setOnClickListener(v -> {
            // The isAdded check makes a tap after the fragment has been detached do nothing
            // instead of calling dismiss.
            if (isAdded()) {
                TutorialDialogFragment.this.dismiss();
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, including when the dialog returns from the background, not
        // only on first display.
        EcatPreferencesManager.INSTANCE.sawDialogTutorial();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        animate();
    }

    @Override
    public void onPause() {
        // The null token removes every pending callback and message, including the nested re-post
        // inside animate, so the loop stops. onResume starts it again from the beginning, which
        // restarts the timing.
        mHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * Launch the dialog animation.
     */
    private void animate() {
        // Each step waits 1 s, flips the switcher, then waits another 1 s before calling animate
        // again. So the view changes about every 2 s, on the thread that created this fragment.
        mHandler.postDelayed(() -> {
            mTutoSwitcher.showNext();
            mHandler.postDelayed(this::animate, TimeUnit.SECONDS.toMillis(1));
        }, TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // A window feature must be requested before content is set, and onCreateDialog runs
            // before the dialog gets its content view.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

}
