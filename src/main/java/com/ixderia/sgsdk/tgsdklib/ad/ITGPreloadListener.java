/*
 * Callback for when an adapter's video ad has finished loading, given the adapter's name.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGPreloadListener {
    void onVideoADLoaded(String name);
}
