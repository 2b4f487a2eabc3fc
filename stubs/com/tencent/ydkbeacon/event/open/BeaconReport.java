/*
 * Stand-in for the analytics SDK: instead of uploading, report records each event in
 * events and logs it. Reports fail before start.
 */
package com.tencent.ydkbeacon.event.open;

import android.content.Context;
import android.util.Log;

import com.tencent.ydkbeacon.event.UserAction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BeaconReport {
    private static final BeaconReport instance = new BeaconReport();
    public final List<BeaconEvent> events = new CopyOnWriteArrayList<>();
    private String appId;
    private boolean logAble;

    public static BeaconReport getInstance() {
        return instance;
    }

    public void setLogAble(boolean logAble) {
        this.logAble = logAble;
    }

    /**
     * App version, channel, process info, android id and model are all dropped here, so recorded
     * events never carry them, unlike the real SDK, which attaches them to reports.
     */
    public void setAppVersion(String appVersion) {
    }

    public void setChannelID(String channelId) {
    }

    public void setCollectProcessInfo(boolean collect) {
    }

    public void setAndroidID(String androidId) {
    }

    public void setModel(String model) {
    }

    public void start(Context context, String appId, BeaconConfig config) {
        this.appId = appId;
    }

    public EventResult report(BeaconEvent event) {
        if (appId == null) {
            return new EventResult(false);
        }
        if (event.appKey == null) {
            event.appKey = appId;
        }
        event.userId = UserAction.getUserID();
        events.add(event);
        if (logAble) {
            Log.i("Beacon", "report " + event);
        }
        return new EventResult(true);
    }
}
