package app.report;

import app.report.beacon.BeaconStatModule;

import com.tencent.ydk.qimei.sdk.QimeiSDK;
import com.tencent.ysdk.shell.framework.d;

public class StatManager {
    private static StatModuleApi statApi;

    /**
     * Starts the stat module. The shell must have handed in the context and app values first.
     */
    public static void init() {
        BeaconStatModule module = new BeaconStatModule();
        module.start();
        statApi = module;
    }

    public static StatModuleApi getStatApi() {
        return statApi;
    }

    public static String getQimei() {
        return QimeiSDK.getInstance(d.n().r()).getQimei16();
    }
}
