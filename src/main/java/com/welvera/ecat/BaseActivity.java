/*
 * Common base for the app's activities. Each one gets a locale built from the stored UI language
 * and country preferences, is locked to portrait on smartphones, and takes its layout from the
 * subclass's getLayoutId(). It can be reported to analytics as a screen on each resume. Setting a
 * toolbar as the action bar also turns on its up arrow, and showSnackBar offers a bottom-sheet
 * confirmation that closes itself.
 */
package com.welvera.ecat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welvera.ecat.app.AnalyticsWrapper;
import com.welvera.ecat.preferences.EcatPreferencesManager;
import com.meltevik.sweetpotato.app.SweetApplication;

import java.util.Locale;

/**
 * Base class for activities.
 */
@SuppressLint("Registered")
public abstract class BaseActivity extends AppCompatActivity {

  public static final String BUSINESS_OBJECT_EXTRA = "businessObjectExtra";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (SweetApplication.Companion.getApplicationConstants().isSmartphone()) {
      // Checks the current orientation first so setRequestedOrientation is called only when it
      // would change something.
      if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
      }
    }

    // This runs before setContentView, so it only clears the title of an action bar the theme
    // itself provides, and it does nothing when there is none.
    setActionBarTitle("");
    setContentView(getLayoutId());
  }

  @Override
  public void onResume() {
    super.onResume();

    // Tracking is off by default; a subclass that returns true must also override getScreenName,
    // whose base version throws.
    if (trackActivityAsScreen()) {
      AnalyticsWrapper.getInstance().setScreenName(this, getScreenName(), getScreenClassName());
    }

  }

  /**
   * Return the id of the default layout.
   *
   * @return the id of the activity's default layout.
   */
  @LayoutRes
  public abstract int getLayoutId();

  /**
   * Return whether this screen should be tracked.
   *
   * @return whether this screen should be tracked.
   */
  public boolean trackActivityAsScreen() {
    return false;
  }

  @Override
  public void setSupportActionBar(Toolbar toolbar) {
    super.setSupportActionBar(toolbar);

    initActionBar();
  }

  @Override
  public void applyOverrideConfiguration(Configuration overrideConfiguration) {
    if (overrideConfiguration != null) {
      // The incoming configuration is overwritten with the base context's current one except for
      // uiMode, so the override changes only uiMode.
      final int uiMode = overrideConfiguration.uiMode;
      overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
      overrideConfiguration.uiMode = uiMode;
    }
    super.applyOverrideConfiguration(overrideConfiguration);
  }

  @Override
  public void attachBaseContext(Context base) {

    final String uiCountry = EcatPreferencesManager.INSTANCE.getUICountry();
    final String uiLang = EcatPreferencesManager.INSTANCE.getUILang();
    // For example, language "fr" and country "BE" give the locale fr_BE, which wraps the base
    // context before the activity uses it.
    final Locale locale = new Locale(uiLang, uiCountry);

    super.attachBaseContext(
        EcatApplication.LangContextWrapper.Companion.wrap(base, locale));
  }

  public void showSnackBar(String message, final Runnable runnable) {
    //inflate the layout
    @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(R.layout.view_snackbar, null);
    //setting the message
    ((TextView) v.findViewById(com.welvera.ecat.R.id.snackbarTitle)).setText(message);
    ((ImageView) v.findViewById(com.welvera.ecat.R.id.snackbarIcon)).setImageResource(R.drawable.ic_check);

    //show the snackbar popup
    final BottomSheetDialog dialog = new BottomSheetDialog(this);
    dialog.setContentView(v);
    ((View) v.getParent()).setBackgroundColor(Color.TRANSPARENT);
    dialog.setCanceledOnTouchOutside(true);
    // Once the sheet appears, this waits 1500 ms, dismisses the sheet if it is still showing, and
    // then runs the callback; the callback runs even when the user has already closed the sheet by
    // tapping outside.
    dialog.setOnShowListener(someDialog -> new Handler().postDelayed(() -> {
      if (dialog.isShowing()) {
        dialog.dismiss();
      }

      if (runnable != null) {
        runnable.run();
      }
    }, 1500));

    dialog.show();
  }

  public void setActionBarTitle(String titre) {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(titre);
    }
  }

  public String getScreenName() {
    throw new UnsupportedOperationException();
  }

  public String getScreenClassName() {
    return getClass().getSimpleName();
  }

  private void initActionBar() {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }
}
