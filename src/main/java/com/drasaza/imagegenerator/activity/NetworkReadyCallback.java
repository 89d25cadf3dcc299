/*
 * Connectivity callback that forwards every network-available event to
 * NetworkEvents.onNetworkAvailable after the framework's default handling; capability changes go
 * to the superclass and trigger nothing further here.
 */
package com.drasaza.imagegenerator.activity;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import connectivity.NetworkEvents;

public final class NetworkReadyCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        NetworkEvents.onNetworkAvailable();
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        boolean hasCapability = networkCapabilities.hasCapability(11);
    }
}
