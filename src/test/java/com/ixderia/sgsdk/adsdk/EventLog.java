/*
 * Test double that implements all four ad listener interfaces, so one object can be registered
 * everywhere. Events from every interface are recorded in one list in the order they arrive.
 */
package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Every listener of the ad core at once: prints each event with the name it receives and keeps it.
 */
public class EventLog implements ITGADListener, ITGADMonitorListener, ITGPreloadListener, ITGRewardVideoADListener {
    /**
     * Tests compare this list to expected lists with assertEquals, so the exact wording of each
     * string matters.
     */
    public final List<String> events = new ArrayList<String>();

    /**
     * Each event is also printed, which is how HostAppExample shows its events on the console.
     */
    private void add(String event) {
        System.out.println(event);
        events.add(event);
    }

    @Override public void onShowSuccess(String name) { add("onShowSuccess " + name); }
    @Override public void onShowFailed(String name, String error) { add("onShowFailed " + name + ": " + error); }
    @Override public void onADComplete(String name) { add("onADComplete " + name); }
    @Override public void onADClick(String name) { add("onADClick " + name); }
    @Override public void onADClose(String name) { add("onADClose " + name); }
    @Override public void onADFetchFailed(String name, String error) { add("onADFetchFailed " + name + ": " + error); }
    @Override public void onADSkip(String name) { add("onADSkip " + name); }
    @Override public void onVideoADLoaded(String name) { add("onVideoADLoaded " + name); }
    @Override public void onADAwardSuccess(String name) { add("onADAwardSuccess " + name); }
    @Override public void onADAwardFailed(String name, String error) { add("onADAwardFailed " + name + ": " + error); }
}
