// Stand-in for the Mobvista ad SDK (an ad service that no registry serves): only what the adapter calls.
// A load gives one video at once (none for an empty unit id); a show plays it through to the end.
package com.mobvista.msdk.out;

import android.app.Activity;

public class MVRewardVideoHandler {
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready = false;

    public MVRewardVideoHandler(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = unitId != null && unitId.length() > 0;
        if (ready) {
            listener.onVideoLoadSuccess();
        } else {
            listener.onVideoLoadFail();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String rewardId) {
        if (!ready) {
            listener.onShowFail("no video loaded");
            return;
        }
        ready = false;
        listener.onAdShow();
        listener.onAdClose(true, rewardId, 1);
    }
}
