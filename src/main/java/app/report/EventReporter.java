/*
 * Builds and sends statistics events for login, payment, recharge, page views and reporting
 * errors. The public report methods pick an event name, often a cloud-prefixed one when the app
 * runs in a cloud environment or a non-normal channel, and may add cloud fields. They then funnel
 * into dispatchEvent, which merges page, sandbox and caller fields with the common fields from
 * StatParamsHelper. The merged map goes to the stat API's reportEventFull, and the caller's raw
 * map is passed alongside it as a second argument.
 */
package app.report;

import android.text.TextUtils;
import android.util.Log;

import app.sandbox.SandboxManager;
import app.user.LoginService;
import app.user.login.account.AccountManager;
import app.user.login.data.LoginInfo;
import base.device.DeviceInfo;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.HashMap;
import java.util.Map;

/**
 * ysdk 数据上报
 */
public class EventReporter {

    /**
     * In cloud or non-normal channels the event is sent only for a supported loginType and carries
     * cloud fields. Otherwise it goes out under the plain event name with the caller's map
     * unchanged.
     */
    public static void reportLoginFail(int pCode, String pMsg, int platformType, String openId, Map pParam, long startTime, boolean needCache, StatEventType pPageType, String pPageId) {
        if(pParam == null){
            pParam = new HashMap();
        }
        // isCloudEnv is tested separately because isNormalChannel still treats "cloudgame" as
        // normal.
        if (AccountManager.getInstance().isCloudEnv() || !ChannelUtil.isCurrentChannelNormal()) {
            // 云环境或非普通渠道只上报支持的登录类型
            if(!isSupportedLoginType(pParam)){
                // An unsupported or missing loginType drops the event without any report or log.
                return;
            }
            // The cloud fields are written into pParam itself, which is later passed as the extra
            // map. BeaconStatModule looks for the "isCloudEnv" key in that map before it lets a
            // non-normal-channel event through.
            addCloudLoginParams(pCode,pParam,platformType);
            sendEventWithTarget("YSDK_Cloud_User_Login_Fail", pCode, pMsg, platformType, openId, pParam, startTime, needCache, pPageType, pPageId);
        } else {
            sendEventWithTarget("YSDK_User_Login_Fail", pCode, pMsg, platformType, openId, pParam, startTime, needCache, pPageType, pPageId);
        }
    }

    /**
     * Payment events are always sent with needCache true, and platform and openId come from the
     * current login state rather than from the caller.
     */
    public static void reportPay(int pCode, String pMsg, Map pParam, long startTime, StatEventType pPageType, String pPageId) {
        if (pParam == null){
            pParam = new HashMap();
        }
        String eventName;
        if (AccountManager.getInstance().isCloudEnv() || !ChannelUtil.isCurrentChannelNormal()) {
            eventName = "YSDK_Cloud_Pay_BuyGoods";
            addCloudParams(pCode, pParam);
        } else {
            eventName = "YSDK_Pay_BuyGoods";
        }
        reportUserEventWithTarget(eventName, pCode, pMsg, pParam, startTime, true, pPageType, pPageId);
    }

    /**
     * Mutates the caller's map. cloudRet is the code as text (for example -1 becomes "-1"), and
     * the mode and channel come from the stored LoginInfo.
     */
    private static void addCloudParams(int pCode, Map pParam) {
        LoginInfo loginInfo = AccountManager.getInstance().getLoginInfo();
        pParam.put("isCloudEnv", "1");
        pParam.put("cloudRet",pCode+"");
        pParam.put("cloudYybGuid", loginInfo.getYybAccount().getGuid());
        pParam.put("cloudLoginMode", String.valueOf(loginInfo.getLoginMode()));
        UserLoginRet userLoginRet = new UserLoginRet();
        LoginService.getInstance().fillLoginRet(userLoginRet);
        String cloudLoginChannel = loginInfo.getPlatform().platformStr();
        if(userLoginRet.ret == 0){
             cloudLoginChannel = loginInfo.getPlatform().platformStr();
        }
        pParam.put("cloudLoginChannel", cloudLoginChannel);
    }

    /**
     * Unlike addCloudParams, the channel comes from the platformType argument through ePlatform
     * rather than from the stored login platform.
     */
    private static void addCloudLoginParams(int pCode, Map pParam, int platformType) {
        LoginInfo loginInfo = AccountManager.getInstance().getLoginInfo();
        pParam.put("cloudRet",pCode+"");
        pParam.put("cloudYybGuid", loginInfo.getYybAccount().getGuid());
        pParam.put("isCloudEnv", "1");
        pParam.put("cloudLoginMode",String.valueOf(loginInfo.getLoginMode()));
        pParam.put("cloudLoginChannel",ePlatform.getEnum(platformType).pfStr());
    }

    public static void reportPayResult(PayRet payRet) {
        // startTime is the current moment, so the measured duration is near zero.
        // StatEventType.Default is non-null, so event_type is set and event_target is "".
        EventReporter.reportPayNotify(payRet.flag, payRet.msg, null, System.currentTimeMillis(), StatEventType.Default, "");
    }

    /**
     * No extra map is passed, so dispatchEvent starts from an empty map and no event_type or
     * event_target fields are added.
     */
    public static void sendEvent(String pEventName, int code, String msg, int platformType, String openId, Map pParams,long startTime, boolean needCache){
        dispatchEvent(pEventName,code,msg,platformType,openId,null,pParams,startTime,needCache);
    }

    /**
     * event_type and event_target are added only when a page type is given, and a null pPageId is
     * still stored under event_target.
     */
    public static void sendEventWithTarget(String pEventName, int code, String msg, int platformType, String openId, Map pParams, long startTime, boolean needCache, StatEventType pPageType, String pPageId) {
        Map extraParam = new HashMap();
        if(pPageType != null){
            extraParam.put("event_type", pPageType.getValue());
            extraParam.put("event_target",pPageId);
        }
        dispatchEvent(pEventName, code, msg, platformType, openId, extraParam, pParams, startTime, needCache);
    }

    /**
     * Keys are layered so that later writes win: page fields first, then the sandbox fields, then
     * the caller's params, then the helper fields. The extra map is filled in place and sent as
     * the common parameters.
     */
    private static void dispatchEvent(String eventName, int code, String msg, int platformType, String openId, Map extra, Map params, long startTime, boolean needCache){
        // Only code 0 counts as success, and every other value, including positives, is reported
        // as a failure.
        boolean success = code == 0;
        // A positive startTime gives the elapsed milliseconds, for example a start of 1000 with a
        // current time of 1250 gives 250. Zero or a negative start gives -1.
        long need_time = startTime>0?System.currentTimeMillis() - startTime:-1;
        Map tempParams = extra == null ? new HashMap() : extra;
        if (SandboxManager.isSandboxEnv()){
            tempParams.put("qimei",StatManager.getQimei());
            tempParams.put("qimei36",DeviceInfo.getQimei36());
            tempParams.put("runEnv", "sandbox");
        }
        // params is also passed unchanged as the last map to reportEventFull, and the receiving
        // module filters on that map's keys.
        if (params != null) {
            tempParams.putAll(params);
        }
        // If a helper throws, the remaining helpers are skipped and a separate error event is
        // sent. The original event is still reported with whatever fields were collected, plus
        // failedEventName.
        try {
            StatParamsHelper.addBaseParams(tempParams);
            StatParamsHelper.addResultParams(code,msg,platformType,openId,tempParams);
            StatParamsHelper.addUserParams(tempParams,openId,platformType);
            StatParamsHelper.addAppParams(tempParams);
            StatParamsHelper.addDeviceParams(tempParams);
            StatParamsHelper.addNetworkParams(tempParams);
            StatParamsHelper.addEventParams(tempParams, eventName, startTime, code, msg, platformType, params);
            StatParamsHelper.addSdkParams(tempParams);
            StatParamsHelper.addEnvParams(tempParams);
        } catch (Throwable e) {
            tempParams.put("failedEventName", eventName);
            reportError(tempParams, e);
        }
        StatManager.getStatApi().reportEventFull(eventName,success,need_time,-1,tempParams,params,needCache);
    }




    public static void reportEventDefault(String eventName, int code, String msg, Map params) {
        // The start time is now, so the duration is near zero and the event is cached.
        reportUserEvent(eventName, code, msg, params, System.currentTimeMillis(), true);
    }

    public static void reportUserEvent(String eventName, int code, String msg, Map param, long startTime, boolean needCache) {
        // platform and openId are taken from LoginService's current login result, so the values
        // depend on the login state at call time.
        UserLoginRet loginRet = LoginService.getInstance().getLoginRet();
        dispatchEvent(eventName, code, msg, loginRet.platform, loginRet.open_id, null, param, startTime, needCache);
    }

    public static void reportUserEventWithTarget(String eventName, int code, String msg, Map param, long startTime, boolean needCache, StatEventType pPageType, String pPageId) {
        UserLoginRet loginRet = LoginService.getInstance().getLoginRet();
        Map extraParam = new HashMap();
        if(pPageType != null){
            extraParam.put("event_type", pPageType.getValue());
            extraParam.put("event_target", pPageId);
        }
        dispatchEvent(eventName, code, msg, loginRet.platform, loginRet.open_id, extraParam, param, startTime, needCache);
    }



    /**
     * needTime is passed into dispatchEvent's startTime slot, so a positive value is subtracted
     * from the current time and zero or less yields -1. pAction must be non-null, because its
     * value is read without a check.
     */
    public static void reportPageEvent(String eventName, int code, String msg, Map param, long needTime, boolean needCache, StatPageType pAction, String pPageId, String pRefer, StatEventType pPageType, String pPageName) {
        Map extraParam = new HashMap();
        extraParam.put("page_id", pPageId);
        extraParam.put("page_type", pAction.getValue());
        extraParam.put("pv_id", pRefer);
        if(pPageType != null){
            extraParam.put("event_type", pPageType.getValue());
            extraParam.put("event_target", pPageName);
        }

        UserLoginRet loginRet = LoginService.getInstance().getLoginRet();
        dispatchEvent(eventName, code, msg, loginRet.platform, loginRet.open_id, extraParam, param, needTime, needCache);
    }

    /**
     * The error event goes straight to the stat API rather than through dispatchEvent, so a
     * failing helper there cannot trigger another error report. It is sent as a failure with -1
     * timings, no extra map, and caching on.
     */
    public static void reportError(Map pParam, Throwable e) {
        if (pParam == null){
            pParam = new HashMap();
        }
        pParam.put("failedEventMessage", Log.getStackTraceString(e));
        StatParamsHelper.addErrorParams(pParam);
        StatManager.getStatApi().reportEventFull("YSDK_Report_Error",false, -1, -1, pParam, null,true);
    }


    /**
     * The value is cast to String, so a non-String loginType throws. Only "1", "2", "7" and "8"
     * pass; for example "3" or a missing key returns false.
     */
    private static boolean isSupportedLoginType(Map pParam){
        if(pParam == null){
            return false;
        }
        String loginType = (String)pParam.get("loginType");
        if(TextUtils.isEmpty(loginType)){
            return false;
        }
        return "1".equals(loginType)||"2".equals(loginType)||"7".equals(loginType)||"8".equals(loginType);
    }

    /**
     * Mirrors reportLoginFail with the success event names, including the silent drop for an
     * unsupported loginType.
     */
    public static void reportLoginSuccess(int pCode, String pMsg, int platformType, String openId, Map pParam, long startTime, boolean needCache, StatEventType pPageType, String pPageId) {
        if(pParam == null){
            pParam = new HashMap();
        }
        if (AccountManager.getInstance().isCloudEnv() || !ChannelUtil.isCurrentChannelNormal()) {
            if(!isSupportedLoginType(pParam)){
                return;
            }
            addCloudLoginParams(pCode,pParam,platformType);
            sendEventWithTarget("YSDK_Cloud_User_Login_Success", pCode, pMsg, platformType, openId, pParam, startTime, needCache, pPageType, pPageId);
        } else {
            sendEventWithTarget("YSDK_User_Login_Success", pCode, pMsg, platformType, openId, pParam, startTime, needCache, pPageType, pPageId);
        }
    }

    /**
     * Same routing as reportPay. The cloud event name here is written with an uppercase "CLOUD"
     * prefix.
     */
    public static void reportPayNotify(int pCode, String pMsg, Map pParam, long startTime, StatEventType pPageType, String pPageId) {
        if (pParam == null) {
            pParam = new HashMap();
        }
        String eventName;
        if (AccountManager.getInstance().isCloudEnv() || !ChannelUtil.isCurrentChannelNormal()) {
            eventName = "YSDK_CLOUD_Pay_Notify";
            addCloudParams(pCode, pParam);
        } else {
            eventName = "YSDK_Pay_Notify";
        }
        reportUserEventWithTarget(eventName, pCode, pMsg, pParam, startTime, true, pPageType, pPageId);
    }

    /**
     * Same routing as reportPay, with the recharge event names.
     */
    public static void reportRecharge(int pCode, String pMsg, Map pParam, long startTime, StatEventType pPageType, String pPageId) {
        if (pParam == null){
            pParam = new HashMap();
        }
        String eventName;
        if (AccountManager.getInstance().isCloudEnv() || !ChannelUtil.isCurrentChannelNormal()) {
            eventName = "YSDK_Cloud_Pay_ReCharge";
            addCloudParams(pCode, pParam);
        } else {
            eventName = "YSDK_Pay_ReCharge";
        }
        reportUserEventWithTarget(eventName, pCode, pMsg, pParam, startTime, true, pPageType, pPageId);
    }
}
