package com.ixderia.sgsdk.tgsdklib.ad;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the ad config's "info" object: {"type": "TGAdType3rdAward", "sdks": ["mobvista"]}.
 */
public class TGSDKADConfig {
    public TGAdType type = null;
    private final List<String> adNames = new ArrayList<String>();

    public void reset() {
        type = null;
        adNames.clear();
    }

    public void loadFromJSON(JSONObject json) throws JSONException {
        String typeName = json.getString("type");
        try {
            type = TGAdType.valueOf(typeName);
        } catch (IllegalArgumentException e) {
            throw new JSONException("unknown ad type " + typeName);
        }
        JSONArray sdks = json.getJSONArray("sdks");
        for (int i = 0; i < sdks.length(); i++) {
            adNames.add(sdks.getString(i).toLowerCase());
        }
    }

    /**
     * @return the ad networks that this entry uses, in lower case
     */
    public List<String> getADNames() {
        return adNames;
    }
}
