/*
 * Callbacks for failed ad fetches and skipped ads, each given the adapter's name.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGADMonitorListener {
    void onADFetchFailed(String name, String error);

    void onADSkip(String name);
}
