/*
 * Connects a Mobvista reward-video handler to the SDK's ad-platform interface. init sets up the
 * Mobvista SDK with the app id and key from SGPROMO. preload creates one handler for the unit id
 * and starts a load, and couldShow and show then ask that handler whether it is ready and play it.
 * The RewardVideoListener callbacks pass load, show, click and close events on to whichever
 * listeners were registered. preload must run before show can succeed, because the handler stays
 * null until then.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;

import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MVRewardVideoHandler;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.RewardVideoListener;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import java.util.Map;

public class TGSDKADMobvista extends TGSDKADMobvistaVersion implements RewardVideoListener {
	/**
	 * Listeners start null and each callback checks before using one, so an event with no listener
	 * registered is only logged.
	 */
	private ITGADListener adListener=null;
	private ITGPreloadListener preloadListener=null;
	private ITGRewardVideoADListener rewardAdListener=null;
	private ITGADMonitorListener monitorListener=null;
	/**
	 * Created by the first preload and reused after that; couldShow treats null as not ready.
	 */
	MVRewardVideoHandler mvRewardVideoHandler=null;

	@Override
	public String name() {
		return "mobvistar";
	}

	@Override
	public String platformId() {
		return ADPlatform.PLATFORM_MOBVISTA;
	}

	@Override
	public void init(TGSDKAD theTGAD) {
		MobVistaSDK mobVistaSDK = MobVistaSDKFactory.getMobVistaSDK();
		// The configuration map is built from the app id and key only; the unit and reward ids are
		// read later in preload and show.
		Map<String, String> map = mobVistaSDK.getMVConfigurationMap(theTGAD.getFromSGPROMO("MobvistaAppId"), theTGAD.getFromSGPROMO("MobvistaAppKey"));
		mobVistaSDK.init(map, theTGAD.getContext());
	}
	
	@Override
	public boolean checkParams(TGSDKAD theTGAD) {
		// All four keys must pass the factory check, and the first one that fails returns false at
		// once.
		if(!TGSDKADSDKFactory.checkADSDKParams(name(),"MobvistaAppId"))
		{
			return false;
		}
		if(!TGSDKADSDKFactory.checkADSDKParams(name(),"MobvistaAppKey"))
		{
			return false;
		}
		if(!TGSDKADSDKFactory.checkADSDKParams(name(),"MobvistaUnitId"))
		{
			return false;
		}
		if(!TGSDKADSDKFactory.checkADSDKParams(name(),"MobvistaRewardId"))
		{
			return false;
		}

		return true;
	}

	@Override
	public void preload(TGSDKAD theTGAD, TGSDKADConfig theConfig,
			ITGPreloadListener preloadListener) {
		// A null argument keeps the earlier listener, so a later preload with null still reports
		// to the first listener.
		if (preloadListener!=null) {
			this.preloadListener=preloadListener;
		}
		// The reward video handler is created only once; each preload loads a video
		if (mvRewardVideoHandler==null)
		{
			// The context must be an Activity, otherwise this cast throws ClassCastException.
			mvRewardVideoHandler = new MVRewardVideoHandler((Activity)theTGAD.getContext(), theTGAD.getFromSGPROMO("MobvistaUnitId"));
			mvRewardVideoHandler.setRewardVideoListener(this);
		}
		// load runs on every preload, even when a video is already loaded. Success is reported
		// through onVideoLoadSuccess and failure through onVideoLoadFail.
		mvRewardVideoHandler.load();
	}

	@Override
	public boolean couldShow(TGSDKADConfig theConfig) {
		boolean ret=false;
		// Only the video and award types can show; any other type returns false.
		switch (theConfig.type) {
		case TGAdType3rdVideo:
		case TGAdType3rdAward:
			if (mvRewardVideoHandler!=null) {
				ret=mvRewardVideoHandler.isReady();
			}
			break;
		default:
			break;
		}
		return ret;
	}

	@Override
	public void setADListener(ITGADListener theListener) {
		if (theListener!=null) {
			adListener=theListener;
		}
	}

	@Override
	public void setRewardVideoADListener(ITGRewardVideoADListener theListener) {
		if (theListener!=null) {
			rewardAdListener=theListener;
		}
	}

	@Override
	public void setADMonitorListener(ITGADMonitorListener theListener) {
		if (theListener!=null) {
			monitorListener=theListener;
		}
	}

	/**
	 * These lifecycle and activity-result hooks do nothing for this platform.
	 */
	@Override
	public void onActivityResult(Activity theActivity, int requestCode,
			int resultCode, Intent data_intent) {
		
	}

	@Override
	public void onRequestPermissionsResult(Activity theActivity,
			int requestCode, String[] permissions, int[] grantResults) {
		
	}

	@Override
	public void onResume(Activity theActivity) {
		
	}

	@Override
	public void onStart(Activity theActivity) {
		
	}

	@Override
	public void onPause(Activity theActivity) {
		
	}

	@Override
	public void onStop(Activity theActivity) {
		
	}

	@Override
	public void onDestroy(Activity theActivity) {
		
	}

	@Override
	public void back(Activity theActivity) {
		
	}

	@Override
	public void show(Activity theActivity, TGSDKAD theTGAD,
			TGSDKADConfig theConfig) {
		if (couldShow(theConfig)) {
			// Plays with the reward id. The result arrives later through onAdShow, onShowFail or
			// onAdClose.
			mvRewardVideoHandler.show(theTGAD.getFromSGPROMO("MobvistaRewardId"));
		} else {
			if (adListener!=null) {
				// This failure is reported at once, without waiting for a callback from the
				// handler.
				adListener.onShowFailed(name(), "Mobvista not ready");
			}
		}
	}

	@Override
	public void onVideoLoadSuccess() {
		TGSDKUtil.debug("Mobvista onVideoLoadSuccess");
		if (preloadListener!=null) {
			preloadListener.onVideoADLoaded(name());
		}
	}

	@Override
	public void onVideoLoadFail() {
		TGSDKUtil.debug("Mobvista onVideoLoadFail");
		// Load failure goes to the monitor listener only, so the preload listener hears nothing
		// when a load fails.
		if (monitorListener!=null) {
			monitorListener.onADFetchFailed(name(), "onVideoLoadFail");
		}
	}

	@Override
	public void onAdShow() {
		TGSDKUtil.debug("Mobvista onAdShow");
		if (adListener!=null) {
			adListener.onShowSuccess(name());
		}
	}

	@Override
	public void onAdClose(boolean isCompleteView,String info,float value) {
		// Listeners are told in a fixed order: reward, then monitor, then ad. With isCompleteView
		// true, onADAwardSuccess, onADComplete and onADClose fire. With false, onADAwardFailed,
		// onADSkip and onADClose fire, and onADComplete does not.
		TGSDKUtil.debug("Mobvistar onAdClose(" + isCompleteView + ", " + info + ", " + value + ")");
        if (rewardAdListener!=null) {
        	if (isCompleteView) {
        		rewardAdListener.onADAwardSuccess(name());
			}else{
        		rewardAdListener.onADAwardFailed(name(),"isCompleteView is false");
			}
		}
        if (monitorListener!=null) {
        	if (!isCompleteView) {
        		monitorListener.onADSkip(name());
			}
		}
        if (adListener!=null) {
        	if (isCompleteView) {
        		adListener.onADComplete(name());
			}
        	// The ad listener hears about the close whether or not the video was watched to the
        	// end.
        	adListener.onADClose(name());
		}
	}

	@Override
	public void onShowFail(String reason) {
		TGSDKUtil.debug("Mobvista onShowFail(" + reason + ")");
		if (adListener!=null) {
			adListener.onShowFailed(name(),reason);
		}
	}

	@Override
	public void onVideoAdClicked(String campaign) {
		TGSDKUtil.debug("Mobvista onVideoAdClicked(" + campaign + ")");
		if (adListener!=null) {
			// The campaign string is only logged; the listener gets just the platform name.
			adListener.onADClick(name());
		}
	}

}
