/*
 * Static readers for the device's android id, model and QIMEI36 id. getAndroidId needs a non-null
 * context, and getQimei36 looks up the QIMEI instance keyed by the shell's app id.
 */
package base.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.tencent.ydk.qimei.sdk.QimeiSDK;
import com.tencent.ysdk.shell.framework.d;

public class DeviceInfo {
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getQimei36() {
        return QimeiSDK.getInstance(d.n().r()).getQimei36();
    }
}
