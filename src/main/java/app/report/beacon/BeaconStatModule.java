/*
 * Stat module that starts the Beacon reporting library and sends events through it. start reads
 * its settings, initialises two Qimei instances, and, if the Beacon switch is on, loads native
 * libraries, configures and starts BeaconReport, and registers a login listener. reportEventFull
 * applies a channel filter and hands events to reportBeaconEvent, which sends each event twice.
 * The beaconEnabled flag set in start gates both reporting and the listener.
 */
package app.report.beacon;

import app.BaseModule;
import app.report.ChannelUtil;
import app.report.StatModuleApi;
import app.user.LoginListener;
import app.user.LoginService;
import base.device.DeviceInfo;
import base.log.YLog;

import android.content.Context;

import com.tencent.ydk.qimei.sdk.QimeiSDK;
import com.tencent.ydkbeacon.event.UserAction;
import com.tencent.ydkbeacon.event.open.BeaconConfig;
import com.tencent.ydkbeacon.event.open.BeaconEvent;
import com.tencent.ydkbeacon.event.open.BeaconReport;
import com.tencent.ydkbeacon.event.open.EventResult;
import com.tencent.ydkbeacon.event.open.EventType;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.shell.framework.d;

import java.util.Iterator;
import java.util.Map;

/**
 * 数据上报
 *
 */
public class BeaconStatModule extends BaseModule implements StatModuleApi {

    /**
     * context, appId and channelId are null until start fills them, so reporting before start
     * would use unset values.
     */
    private Context context = null;
    private String appId = null;
    private String channelId = null;
    /**
     * Defaults to true until start reads the switch. When it is false, start skips every Beacon
     * setup step and every report returns false.
     */
    private boolean beaconEnabled = true;
    public BeaconStatModule() {
        this.moduleName = "stat";
    }

    /**
     * initQimei runs whether or not Beacon is enabled. appId is assigned before initQimei because
     * that method also uses it as a Qimei instance key.
     */
    @Override
    public void start() {
        super.start();
        this.context = d.n().h();
        this.appId = d.n().r();
        this.channelId = d.n().i();
        this.beaconEnabled = com.tencent.ysdk.shell.framework.g.a_2.a("YSDK_BEACON_SWITCH", true);
        initQimei();
        if (!beaconEnabled) {
            YLog.warn("YSDK SModule", "stat module is closed!");
        } else {
            com.tencent.ysdk.shell.framework.n.a_2.a();
            // The native libraries are loaded before BeaconReport.start, and the version, channel
            // and log settings are applied to BeaconReport before start is called.
            loadNativeLibs();
            //beacon log开关跟随YSDK的日志配置
            BeaconReport.getInstance().setLogAble(d.n().w());
            BeaconReport.getInstance().setAppVersion(d.n().t());
            BeaconReport.getInstance().setChannelID(channelId);
            BeaconConfig config = new BeaconConfig.Builder().build();

            BeaconReport.getInstance().start(context, appId, config);

            // The listener is registered only when Beacon is enabled, so a disabled module never
            // sets a user id.
            LoginService.addLoginListener(new LoginNotifyListener());
        }
    }

    /**
     * Each library is tried separately, so a link failure on the first does not stop the second.
     * On an UnsatisfiedLinkError the exception is logged and the library name is passed to
     * n.a_2.b.
     */
    private void loadNativeLibs() {
        YLog.info("YSDK SModule", "versionName = " + d.n().t());
        try {
            d.n().b("libydkqmp.so");
        } catch (UnsatisfiedLinkError e) {
            YLog.printException("YSDK SModule", e);
            com.tencent.ysdk.shell.framework.n.a_2.b("libydkqmp.so");
        }
        try {
            d.n().b("libydkbeaconid.so");
        } catch (UnsatisfiedLinkError e) {
            YLog.printException("YSDK SModule", e);
            com.tencent.ysdk.shell.framework.n.a_2.b("libydkbeaconid.so");
        }
    }

    /**
     * 关闭qimei的设备信息采集，改为传入已获取的androidId和机型后初始化qimei
     */
    private void initQimei() {
        // Process-info collection is switched off, and androidId and model are set on BeaconReport
        // here, before BeaconReport.start runs.
        BeaconReport.getInstance().setCollectProcessInfo(false);
        BeaconReport.getInstance().setAndroidID(DeviceInfo.getAndroidId(d.n().h()));
        BeaconReport.getInstance().setModel(DeviceInfo.getModel());
        // The same steps run for two Qimei instances, one keyed by the fixed literal and one by
        // appId. Each has its automatic collection disabled, is given androidId and model, and
        // then has its app version set and init called, in that order.
        QimeiSDK.getInstance("YOUR_BEACON_APP_KEY").getStrategy()
                .enableOAID(false)
                .enableIMEI(false)
                .enableIMSI(false)
                .enableAndroidId(false)
                .enableMAC(false)
                .enableCid(false)
                .enableProcessInfo(false)
                .enableBuildModel(false);
        QimeiSDK.getInstance("YOUR_BEACON_APP_KEY").getStrategy().setAndroidId(DeviceInfo.getAndroidId(d.n().h())).setBuildModel(DeviceInfo.getModel());
        QimeiSDK.getInstance("YOUR_BEACON_APP_KEY").setAppVersion(d.n().t()).init(d.n().h());
        QimeiSDK.getInstance(appId).getStrategy()
                .enableOAID(false)
                .enableIMEI(false)
                .enableIMSI(false)
                .enableAndroidId(false)
                .enableMAC(false)
                .enableCid(false)
                .enableProcessInfo(false)
                .enableBuildModel(false);
        QimeiSDK.getInstance(appId).getStrategy().setAndroidId(DeviceInfo.getAndroidId(d.n().h())).setBuildModel(DeviceInfo.getModel());
        QimeiSDK.getInstance(appId).setAppVersion(d.n().t()).init(d.n().h());
    }

    @Override
    public boolean reportSimpleEvent(String eventName, Map map, boolean needCache) {
        // Passes success true, -1 for both timings and no extra map, so the channel filter in
        // reportEventFull never applies.
        return this.reportEventFull(eventName, true, -1L, -1L, map, null, needCache);
    }

    @Override
    public boolean reportEventFull(String eventName, boolean success, long elapse, long duration, Map commonParams, Map extParams, boolean needCache) {
        if (beaconEnabled){
            // Filtering happens only when extParams is non-null. If commonParams is null the env
            // is "", which counts as normal, so the event is sent.
            if (extParams != null) {
                String env = commonParams!=null?(String) commonParams.get("ysdkEnv"):"";
                YLog.info("YSDK SModule", "env= "+env);
                // With ysdkEnv "bbg" or "jiwan", an event whose extra map lacks the "isCloudEnv"
                // key is skipped. For example, a "bbg" login event without the cloud fields is not
                // sent.
                if (!ChannelUtil.isNormalChannel(env)) {
                    // 非普通渠道只上报带云环境参数的事件
                    boolean isCloudEnv = extParams.containsKey("isCloudEnv");
                    if(isCloudEnv){
                        return reportBeaconEvent(eventName, success, elapse, duration, commonParams, extParams, needCache);
                    }else{
                        if(d.n().w()){
                            YLog.warn("YSDK SModule", "isCloudEnv and skip report " + eventName);
                        }
                        // A skipped event still returns true, so callers cannot tell a filtered
                        // event from a sent one.
                        return true;
                    }
                }
            }
            return reportBeaconEvent(eventName, success, elapse, duration, commonParams, extParams, needCache);
        } else {
            YLog.warn("YSDK SModule", "beacon module is closed!");
            // When disabled, the method returns false and nothing is sent.
            return false;
        }
    }

    private boolean reportBeaconEvent(String eventName, boolean success, long elapse, long duration, Map commonParams, Map extParams, boolean needCache) {
        // The debug log is built only when d.n().w() is true. The try block means a logging
        // failure does not stop the report below.
        try {
            if (d.n().w()) {
                StringBuilder str = new StringBuilder();
                str.append("eventName:" + eventName);
                str.append(";elapse:" + elapse);

                if (commonParams != null) {
                    // The raw map is iterated as if its keys and values were Strings.
                    Iterator<Map.Entry<String, String>> i = commonParams.entrySet().iterator();
                    while (i.hasNext()) {
                        Map.Entry<String, String> entry = i.next();
                        str.append(";Key = " + entry.getKey() + ", Value = " + entry.getValue());
                    }
                }
                YLog.info("YSDK SModule", str.toString());
                YLog.info("YSDK SModule", "reportEvent: commonparams " + commonParams.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first event carries no explicit app key, and only its result decides the return
        // value.
        BeaconEvent beaconEvent = BeaconEvent.builder().withIsSucceed(success).withCode(eventName).withType(EventType.REALTIME).withParams(commonParams).build();
        // The second copy goes to the fixed key with "YSDK_" and then "ysdk" removed from the
        // name. For example, "YSDK_Pay_Notify" becomes "Pay_Notify", and its result is ignored.
        BeaconEvent beaconExtraEvent = BeaconEvent.builder().withIsSucceed(success).withAppKey("YOUR_BEACON_APP_KEY").withCode(eventName.replace("YSDK_", "").replace("ysdk", "")).withType(EventType.REALTIME).withParams(commonParams).build();
        EventResult res = BeaconReport.getInstance().report(beaconEvent);
        BeaconReport.getInstance().report(beaconExtraEvent);
        return res.isSuccess();
    }

    /**
     * On each login notification the open_id becomes the Beacon user id. A null result is ignored,
     * and a disabled module only logs a warning.
     */
    private class LoginNotifyListener implements LoginListener {

        @Override
        public void OnLoginNotify(UserLoginRet userLoginRet) {
            if (userLoginRet != null) {
                if (beaconEnabled) {
                    UserAction.setUserID(userLoginRet.open_id);
                } else {
                    YLog.warn("YSDK SModule", "beacon module is closed!");
                }

            }
        }
    }

    @Override
    public String getModuleTag() {
        return "";
    }
}
