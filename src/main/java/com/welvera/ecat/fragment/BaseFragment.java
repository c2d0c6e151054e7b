/*
 * Base class for screens: it inflates the layout the subclass names and times view setup with a
 * Firebase Performance trace named after the screen. It also reports the screen to analytics on
 * resume and keeps the fragment registered on the EventBus between onStart and onStop. Subclasses
 * implementing IAuthenticatedFragment are sent to AuthenticationActivity when the user is not
 * logged in at start or when a logout event arrives. The answer comes back through
 * onActivityResult, which calls onAuthenticated or leaves the screen.
 */
package com.welvera.ecat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.welvera.ecat.AuthenticationActivity;
import com.welvera.ecat.BaseActivity;
import com.welvera.ecat.MainActivity;
import com.welvera.ecat.app.AnalyticsWrapper;
import com.welvera.ecat.events.MyWelveraEvent;
import com.welvera.ecat.interfaces.IAuthenticatedFragment;
import com.welvera.ecat.preferences.EcatPreferencesManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    /**
     * Only a successful result of the authentication request counts as authenticated. Every other result sends
     * MainActivity back to document home, or presses back on any other host. Other request codes
     * are left to the subclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != AuthenticationActivity.REQUEST_CODE) return;

        // Result of the authentication screen
        if (requestCode == AuthenticationActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            ((IAuthenticatedFragment) this).onAuthenticated();

        } else if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openDocumentHome();

        } else if (getActivity() != null) {
            // A failed or cancelled login on a host other than MainActivity backs out of the
            // screen.
            getActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // onViewCreated is final, so every subclass's onViewCreatedCustom runs inside this trace.
        Trace t = FirebasePerformance.getInstance().newTrace(getScreenName());
        t.start();
        super.onViewCreated(view, savedInstanceState);
        onViewCreatedCustom(view, savedInstanceState);
        t.stop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so onLoginLogout receives events only while the
        // fragment is started.
        EventBus.getDefault().register(this);
        if(this instanceof IAuthenticatedFragment && !EcatPreferencesManager.INSTANCE.isLoggedOnMyWelvera()) {
            startActivityForResult(new Intent(getContext(), AuthenticationActivity.class), AuthenticationActivity.REQUEST_CODE);
        }
    }

    public boolean trackFragment() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subclasses can override trackFragment to return false and skip screen reporting.
        if (!trackFragment()) return;
        AnalyticsWrapper.getInstance().setScreenName(getActivity(), getScreenName(), getScreenClassName());
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On logout, records whether the session expired and then reopens login for authenticated
     * screens; delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginLogout(MyWelveraEvent event) {
        if(!event.loggedIn) {
            EcatPreferencesManager.INSTANCE.setLogoutNextTime(event.isSessionExpired);
            if(this instanceof IAuthenticatedFragment) {
                startActivityForResult(new Intent(getContext(), AuthenticationActivity.class), AuthenticationActivity.REQUEST_CODE);
            }
        }
    }

    public abstract void onViewCreatedCustom(View view, Bundle savedInstanceState);

    /**
     * Returns null when the host is not a BaseActivity or the fragment is detached, so callers
     * check for null.
     */
    public BaseActivity getBaseActivity() {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity());
        } else return null;
    }

    public abstract int getLayoutId();

    public abstract String getScreenName();

    /**
     * Defaults to the runtime class name, for example "AddProjectFragment" for that subclass.
     */
    public String getScreenClassName() {
        return getClass().getSimpleName();
    }
}
