package com.ixderia.sgsdk.tgsdklib;

import android.util.Log;

import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;

import java.io.File;

public class TGSDKUtil {

    public static void debug(String msg) {
        Log.d("TGSDK", msg);
    }

    /**
     * @param dir folder name inside the app's cache folder
     * @return its absolute path; the folder is created when missing
     */
    public static String localCachePath(String dir) {
        File path = new File(TGSDKAD.getInstance().getContext().getCacheDir(), dir);
        path.mkdirs();
        return path.getAbsolutePath();
    }
}
