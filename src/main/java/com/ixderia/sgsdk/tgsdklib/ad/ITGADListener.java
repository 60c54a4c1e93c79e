/*
 * Callbacks for the outcome of one ad show, each given the name of the adapter that reports it.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGADListener {
    void onShowSuccess(String name);

    void onShowFailed(String name, String error);

    void onADComplete(String name);

    void onADClick(String name);

    void onADClose(String name);
}
