// Stand-in for the Mobvista ad SDK (an ad service that no registry serves): only what the adapter calls.
package com.mobvista.msdk.out;

import com.mobvista.msdk.MobVistaSDK;

public class MobVistaSDKFactory {
    private static final MobVistaSDK sdk = new MobVistaSDK();

    public static MobVistaSDK getMobVistaSDK() {
        return sdk;
    }
}
