package com.ixderia.sgsdk.tgsdklib.ad;

/**
 * The kind of ad that a {@link TGSDKADConfig} asks for.
 */
public enum TGAdType {
    TGAdType3rdVideo,
    TGAdType3rdAward,
    TGAdType3rdPop
}
