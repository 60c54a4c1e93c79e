// Stand-in for the Mobvista ad SDK (an ad service that no registry serves): only what the adapter calls.
package com.mobvista.msdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobVistaSDK {

    public Map<String, String> getMVConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> map, Context context) {
        Log.i("MobVistaSDK", "init appId=" + map.get("appId") + " appKey=" + map.get("appKey"));
    }
}
