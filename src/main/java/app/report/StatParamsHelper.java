/*
 * Static helpers that each add one group of fields to a caller's params map, all through put. The
 * result, code and user helpers use only their arguments. The app, device and network helpers read
 * the shell singleton d, so they need d.n().init to have handed in the values first. They throw a
 * NullPointerException when the shell's context is null, which is the case addErrorParams is kept
 * for.
 */
package app.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import base.device.DeviceInfo;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.shell.framework.d;

import java.util.Map;

/**
 * Fills the common fields of every event. All values are Strings.
 */
public class StatParamsHelper {
    public static final String SDK_VERSION = "1.0.0";

    /**
     * Null becomes "" and any other value its String.valueOf text, so code -2 is stored as "-2".
     * An existing key is overwritten.
     */
    private static void put(Map params, String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
    }

    public static void addBaseParams(Map params) {
        put(params, "time", System.currentTimeMillis());
    }

    public static void addResultParams(int code, String msg, int platformType, String openId, Map params) {
        put(params, "ret", code);
        put(params, "msg", msg);
    }

    public static void addUserParams(Map params, String openId, int platformType) {
        put(params, "openid", openId);
        // getEnum turns the int back into the enum; QQ (1) writes "qq", as the page test expects.
        put(params, "platform", ePlatform.getEnum(platformType).pfStr());
    }

    public static void addAppParams(Map params) {
        put(params, "appid", d.n().r());
        put(params, "channel", d.n().i());
        put(params, "appVersion", d.n().t());
        // Needs a non-null context from the shell, like the device and network helpers.
        put(params, "packageName", d.n().h().getPackageName());
    }

    public static void addDeviceParams(Map params) {
        put(params, "model", DeviceInfo.getModel());
        put(params, "androidId", DeviceInfo.getAndroidId(d.n().h()));
        put(params, "osVersion", Build.VERSION.RELEASE);
    }

    public static void addNetworkParams(Map params) {
        ConnectivityManager cm = (ConnectivityManager) d.n().h().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network, which the next line
        // maps to "none".
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A connected network gives its type name, such as WIFI or MOBILE.
        put(params, "network", info == null || !info.isConnected() ? "none" : info.getTypeName());
    }

    public static void addEventParams(Map params, String eventName, long startTime, int code, String msg, int platformType, Map extParams) {
        put(params, "eventName", eventName);
        // Stored as given, so a start time of 0 becomes "0".
        put(params, "startTime", startTime);
    }

    public static void addSdkParams(Map params) {
        put(params, "sdkVersion", SDK_VERSION);
    }

    /**
     * "ysdkEnv" is the key BeaconStatModule reads for its channel filter.
     */
    public static void addEnvParams(Map params) {
        // The test expects "jiwan" here while YSDK_JIWAN_ENV is on.
        put(params, "ysdkEnv", ChannelUtil.getChannelType());
    }

    /**
     * Only fields that cannot fail, as this runs after another helper has thrown.
     */
    public static void addErrorParams(Map params) {
        // Neither step reads the shell's context or the network service.
        addBaseParams(params);
        addSdkParams(params);
    }
}
