package com.ixderia.sgsdk.adsdk;

/**
 * A dex file that the ad config offers for download: its file name (TGSDKAD&lt;Name&gt;.x.y.z.dex) and URL.
 */
public class TGSDKADDexInfo {
    public final String name;
    public final String url;

    public TGSDKADDexInfo(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
