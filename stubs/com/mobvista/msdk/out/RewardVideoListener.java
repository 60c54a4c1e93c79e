// Stand-in for the Mobvista ad SDK (an ad service that no registry serves): only what the adapter calls.
package com.mobvista.msdk.out;

public interface RewardVideoListener {
    void onVideoLoadSuccess();

    void onVideoLoadFail();

    void onAdShow();

    void onAdClose(boolean isCompleteView, String info, float value);

    void onShowFail(String reason);

    void onVideoAdClicked(String campaign);
}
