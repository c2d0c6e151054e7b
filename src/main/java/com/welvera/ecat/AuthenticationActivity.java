/*
 * Runs the sign-in screen, with email and password fields, a remember-me checkbox, and links that
 * open the registration and password-reset pages in a browser tab. A login attempt disables the
 * inputs and calls NetworkManager.login. On success it reads the market rule host from the
 * database and then syncs projects, and the activity finishes with RESULT_OK only when that sync
 * returns a response. A failure re-enables the inputs and shows a dialog through error(), and a
 * failed sync also clears the stored account id, token and saved credentials. Back and the close
 * icon finish with RESULT_CANCELED and a slide-down animation.
 */
package com.welvera.ecat;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AlertDialog;

import com.welvera.ecat.app.AnalyticsWrapper;
import com.welvera.ecat.app.ChromeCustomTabsWrapper;
import com.welvera.ecat.databases.DatabaseFacade;
import com.welvera.ecat.preferences.EcatEncryptedPreferencesManager;
import com.welvera.ecat.preferences.EcatPreferencesManager;
import com.welvera.ecat.utils.StringUtils;
import com.welvera.ecat.utils.UiUtils;
import com.welvera.ecat.widget.WelveraButton;
import com.welvera.ecat.ws.NetworkManager;

public final class AuthenticationActivity extends BaseActivity implements View.OnClickListener {

  public static final int REQUEST_CODE = 320;

  public EditText mEmail;
  public EditText mPassword;
  public TextView mForgottenPassword;
  public WelveraButton mLogin;
  public TextView mRegister;
  public ImageView authenticationClose;
  public CheckBox reminder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mEmail = findViewById(R.id.authentication_email);
    mPassword = findViewById(R.id.authentication_password);
    mForgottenPassword = findViewById(R.id.authentication_forgotten_password);
    mLogin = findViewById(R.id.authentication_login);
    mRegister = findViewById(R.id.authentication_register);
    authenticationClose = findViewById(R.id.authentication_close);
    reminder = findViewById(R.id.reminder);

    // One listener serves all four views, and onClick tells them apart by comparing view identity.
    mForgottenPassword.setOnClickListener(this);
    mRegister.setOnClickListener(this);
    mLogin.setOnClickListener(this);
    authenticationClose.setOnClickListener(this);

    // warn the user once that they have been disconnected
    if (EcatPreferencesManager.INSTANCE.getLogoutNextTime()) {
      // The flag is cleared before the dialog is built, so the warning shows on the first creation
      // after the flag was set and not again after a rotation.
      EcatPreferencesManager.INSTANCE.setLogoutNextTime(false);
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
      alertDialog.setTitle(R.string.disconnected_title);
      alertDialog.setMessage(R.string.disconnected_text);
      alertDialog.setPositiveButton(android.R.string.ok, null);
      alertDialog.show();
    }


  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void finish() {
    // Applied after super.finish() so every exit path, including back and a successful login,
    // leaves with the slide-to-bottom transition.
    super.finish();
    overridePendingTransition(R.anim.activity_stay, R.anim.slide_to_bottom);
  }

  @Override
  public void onBackPressed() {
    // The cancelled result lets the caller tell a dismissed screen from a successful login, which
    // sets RESULT_OK.
    setResult(Activity.RESULT_CANCELED);
    finish();
  }

  @Override
  public void onClick(View v) {
    if (v == mForgottenPassword) {
      onForgottenPassword();
    } else if (v == mRegister) {
      onRegister();
    } else if (v == mLogin) {
      onLogin();
    } else if (v == authenticationClose) {
      onCloseClick();
    }
  }

  @Override
  @LayoutRes
  public int getLayoutId() {
    return R.layout.activity_authentication;
  }

  @Override
  public String getScreenName() {
    return "myhager_connection";
  }

  @Override
  public boolean trackActivityAsScreen() {
    return true;
  }

  public void onLogin() {
    // The button stays in LOADING mode until finish() on success, or until error() puts it back to
    // NORMAL.
    mLogin.setMode(WelveraButton.Mode.LOADING);
    UiUtils.hideKeyboard(this);

    final String email = mEmail.getText().toString();
    final String password = mPassword.getText().toString();

    // disable UI elements while the request for connection is being made
    mEmail.setEnabled(false);
    mPassword.setEnabled(false);
    mLogin.setEnabled(false);

    // Fail means the credentials were rejected, and it gets its own message and analytics event;
    // any other state that is not Success shows the generic error.
    NetworkManager.INSTANCE.login(email, password, (NetworkManager.LoginState state) -> {
      if (state == NetworkManager.LoginState.Success) {
        AnalyticsWrapper.getInstance().login(this, "myhager", "success");


        // Login alone does not finish the screen: the project sync must also succeed, and it needs
        // the market rule host to be read first.
        DatabaseFacade.getInstance(this).getMarketRuleHost(marketRuleHost -> {
          NetworkManager.INSTANCE.getProjects(this, marketRuleHost, response -> {
            if (response != null) {
              // Credentials are stored only when the checkbox is ticked and the device runs API 23
              // or later; otherwise nothing is saved and any earlier saved values are left as they
              // are.
              if (reminder != null) {
                if (reminder.isChecked() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                  EcatEncryptedPreferencesManager.INSTANCE.setUserLogin(email);
                  EcatEncryptedPreferencesManager.INSTANCE.setUserPassword(password);
                }
              }

              // RESULT_OK is set before finish() so the caller receives it.
              setResult(Activity.RESULT_OK);
              mLogin.setMode(WelveraButton.Mode.NORMAL);
              finish();
            } else {
              // the synchronization failed, so the account data is removed
              error(getString(R.string.error_synchronization));
              // Clearing the id and token undoes the login that just succeeded, so the account is
              // not kept without synced projects.
              EcatPreferencesManager.INSTANCE.setAccountWelveraId(null);
              EcatPreferencesManager.INSTANCE.setAccountToken(null);
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                EcatEncryptedPreferencesManager.INSTANCE.setUserLogin(null);
                EcatEncryptedPreferencesManager.INSTANCE.setUserPassword(null);
              }

              mEmail.setEnabled(true);
              mPassword.setEnabled(true);
              mLogin.setEnabled(true);
            }
          });
        });
      } else {

        if (state == NetworkManager.LoginState.Fail) {
          AnalyticsWrapper.getInstance().login(this, "myhager", "fail");
          error(getString(R.string.authentication_login_wrong_login));
        } else {
          error(getString(R.string.authentication_login_error));
        }

        // The inputs disabled at the start of onLogin are re-enabled so the user can try again.
        mEmail.setEnabled(true);
        mPassword.setEnabled(true);
        mLogin.setEnabled(true);
      }

    });

  }

  public void onRegister() {
    AnalyticsWrapper.getInstance().selectContentLink(this, "myhager", null, "create_account");
    UiUtils.hideKeyboard(this);
    //Open CustomTabsIntent browser
    ChromeCustomTabsWrapper.getInstance(this).launchUrl(this, getString(R.string.web_registration));
  }


  public void onCloseClick() {
    onBackPressed();
  }

  private void onForgottenPassword() {
    AnalyticsWrapper.getInstance().selectContentLink(this, "myhager", null, "forget_password");
    UiUtils.hideKeyboard(this);
    //Open CustomTabsIntent browser
    ChromeCustomTabsWrapper.getInstance(this).launchUrl(this, getString(R.string.web_password));
  }

  /**
   * Resets the login button first and then shows the message in a white-styled dialog; a null or
   * empty message only resets the button.
   */
  private void error(String message) {
    //if the activity is no more visible, we can't display an error message
    if (mLogin == null) {
      return;
    }

    mLogin.setMode(WelveraButton.Mode.NORMAL);

    if (StringUtils.isNullOrEmpty(message)) {
      return;
    }

    new AlertDialog.Builder(this, R.style.AppTheme_AlertDialogStyle_White)
        .setMessage(message)
        .setNeutralButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
        .show();
  }
}
