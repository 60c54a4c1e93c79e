/*
 * Callbacks reporting whether a reward video earned its reward, given the adapter's name.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGRewardVideoADListener {
    void onADAwardSuccess(String name);

    void onADAwardFailed(String name, String error);
}
