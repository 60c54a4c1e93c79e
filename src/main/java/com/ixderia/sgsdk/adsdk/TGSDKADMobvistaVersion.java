/*
 * Gives the Mobvista adapter its fixed version string, "1.4.1".
 */
package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;

public abstract class TGSDKADMobvistaVersion implements ITGSDKAD {	

	@Override
	public String version() {
		return "1.4.1";
	}
}
