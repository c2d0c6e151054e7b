package com.welvera.ecat.worker;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the device's ConnectivityManager reports and Robolectric's does not (for the tests and the start, named in
 * robolectric.properties): the connected active network has been validated, as WorkManager's CONNECTED
 * constraint requires from API 26.
 */
@Implements(ConnectivityManager.class)
public class ValidatedShadowConnectivityManager extends ShadowConnectivityManager {

    @Implementation
    @Override
    protected NetworkCapabilities getNetworkCapabilities(Network network) {
        NetworkCapabilities capabilities = super.getNetworkCapabilities(network);
        NetworkInfo active = getActiveNetworkInfo();
        if (network != null && network.equals(getActiveNetwork()) && active != null && active.isConnected()) {
            if (capabilities == null) capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        return capabilities;
    }
}
