/*
 * Robolectric tests of EventReporter and BeaconStatModule against the stub analytics SDK, whose
 * BeaconReport keeps each accepted event in a list that the tests read back. setUp clears every
 * switch, the current login and the user id. It then hands the shell an application context and
 * app id 1106, starts a fresh stat module and empties the list, so each test begins with no login
 * and no events. The tests cover how the channel, cloud flag and login mode pick or drop event
 * names and fields, the error report when a helper throws, the on/off switch, user ids and delayed
 * reports.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.report.beacon.BeaconStatModule;
import app.report.delay.DelayReporter;
import app.user.LoginService;
import app.user.login.account.AccountManager;
import app.user.login.data.LoginInfo;
import app.user.login.data.YybAccount;

import com.tencent.ydkbeacon.event.UserAction;
import com.tencent.ydkbeacon.event.open.BeaconEvent;
import com.tencent.ydkbeacon.event.open.BeaconReport;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.stat.DelayReport;
import com.tencent.ysdk.shell.framework.d;
import com.tencent.ysdk.shell.framework.n.a_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {
    /**
     * The same list object the stub appends to, so clearing it here empties the recorder.
     */
    private final List<BeaconEvent> events = BeaconReport.getInstance().events;

    @Before
    public void setUp() {
        for (String key : new String[]{"YSDK_JIWAN_ENV", "YSDK_CLOUD_ENV", "YSDK_SANDBOX_ENV", "YSDK_BEACON_SWITCH"}) {
            System.clearProperty(key);
        }
        AccountManager.getInstance().setLoginInfo(null);
        UserAction.setUserID(null);
        // The context matters: the failing-helper test replaces it with null to make a helper
        // throw.
        d.n().init(RuntimeEnvironment.getApplication(), "1106", "ch01", "2.1.0", true);
        StatManager.init();
        // Emptied last, so only events from the test body are counted.
        events.clear();
    }

    private void login() {
        // Mode 1 with QQ and open1 is a normal login; onLogin stores it and notifies listeners.
        LoginService.getInstance().onLogin(new LoginInfo(1, ePlatform.QQ, "open1", new YybAccount("guid1")));
    }

    /**
     * Event codes in report order, used for both equality checks and lookups by position.
     */
    private List<String> codes() {
        List<String> codes = new ArrayList<>();
        for (BeaconEvent event : events) {
            codes.add(event.code);
        }
        return codes;
    }

    private Map<String, String> params(String code) {
        // indexOf gives -1 when the code is absent, so get throws and the test fails there.
        return events.get(codes().indexOf(code)).params;
    }

    @Test
    public void loginReportsFollowChannelAndLoginType() {
        login();
        // On the normal channel, success and fail go out under their YSDK_User_Login names.
        EventReporter.reportLoginSuccess(0, "ok", ePlatform.QQ.val(), "open1", null, 0, true, StatEventType.Default, "btn");
        EventReporter.reportLoginFail(-2, "no", ePlatform.QQ.val(), "open1", null, 0, true, null, null);
        assertTrue(codes().containsAll(Arrays.asList("YSDK_User_Login_Success", "YSDK_User_Login_Fail")));

        // With cloud on, the fail event takes a Cloud name and gains cloud fields. loginType "1"
        // becomes cloudLoginMode, and the call's WX platform becomes "wx".
        System.setProperty("YSDK_CLOUD_ENV", "true");
        Map param = new HashMap();
        param.put("loginType", "1");
        EventReporter.reportLoginFail(-1, "fail", ePlatform.WX.val(), "open1", param, 0, true, null, null);
        Map<String, String> cloud = params("YSDK_Cloud_User_Login_Fail");
        assertEquals("-1", cloud.get("cloudRet"));
        // guid1 comes from the stored login's YybAccount, not from the call's arguments.
        assertEquals("guid1", cloud.get("cloudYybGuid"));
        assertEquals("1", cloud.get("cloudLoginMode"));
        assertEquals("wx", cloud.get("cloudLoginChannel"));

        events.clear();
        // loginType 3 matches the bbg mode, so this success event is dropped and the list stays
        // empty.
        param.put("loginType", "3");
        EventReporter.reportLoginSuccess(0, "ok", ePlatform.QQ.val(), "open1", param, 0, true, null, null);
        assertTrue(events.isEmpty());
    }

    @Test
    public void payReportsNameTheirEventAndAddCloudFieldsOnCloudBranch() {
        login();
        PayRet payRet = new PayRet();
        // Flag 2 is expected to give a failed notify event with ret "2".
        payRet.flag = 2;
        EventReporter.reportPay(0, "", null, 0, StatEventType.Default, "");
        EventReporter.reportPayResult(payRet);
        EventReporter.reportRecharge(0, "", null, 0, StatEventType.Default, "");
        // Each pay report gives two events, first the YSDK_ name, then the same name without that
        // prefix, in call order.
        assertEquals(Arrays.asList("YSDK_Pay_BuyGoods", "Pay_BuyGoods", "YSDK_Pay_Notify", "Pay_Notify", "YSDK_Pay_ReCharge", "Pay_ReCharge"), codes());
        assertFalse(events.get(2).succeed);
        assertEquals("2", events.get(2).params.get("ret"));
        // startTime must be within the last 60000 ms, although reportPayResult takes no start
        // time.
        assertTrue(Long.parseLong(events.get(2).params.get("startTime")) > System.currentTimeMillis() - 60000);

        // Jiwan on: the notify takes the YSDK_CLOUD_ name and isCloudEnv "1". Its
        // cloudLoginChannel "QQ" matches the stored login's enum name, as this call passes no
        // platform.
        System.setProperty("YSDK_JIWAN_ENV", "true");
        EventReporter.reportPayNotify(0, "", null, 0, null, null);
        Map<String, String> cloud = params("YSDK_CLOUD_Pay_Notify");
        assertEquals("1", cloud.get("isCloudEnv"));
        assertEquals("QQ", cloud.get("cloudLoginChannel"));
        assertEquals("jiwan", cloud.get("ysdkEnv"));
    }

    @Test
    public void pageEventCarriesTargetLoginAndSandboxFields() {
        login();
        System.setProperty("YSDK_SANDBOX_ENV", "true");
        // Sandbox on: the page event keeps its given name and carries page, event, user and runEnv
        // fields.
        EventReporter.reportPageEvent("YSDK_Page", 0, "", null, 0, true, StatPageType.Show, "p1", "pv1", StatEventType.Default, "home");
        Map<String, String> page = params("YSDK_Page");
        assertEquals("p1", page.get("page_id"));
        assertEquals("show", page.get("page_type"));
        assertEquals("pv1", page.get("pv_id"));
        assertEquals("default", page.get("event_type"));
        assertEquals("home", page.get("event_target"));
        assertEquals("open1", page.get("openid"));
        assertEquals("qq", page.get("platform"));
        assertEquals("sandbox", page.get("runEnv"));
        // The qimei ids are checked only by length, 16 and 36 characters.
        assertEquals(16, page.get("qimei").length());
        assertEquals(36, page.get("qimei36").length());
    }

    @Test
    public void failingHelperReportsErrorAndStillSendsEvent() {
        login();
        // A null context makes each helper that reads it throw. EventReporter must then report
        // YSDK_Report_Error, naming the event and the exception, and still send the event.
        d.n().init(null, "1106", "ch01", "2.1.0", true);
        EventReporter.reportEventDefault("YSDK_Custom", 0, "", new HashMap());
        Map<String, String> error = params("YSDK_Report_Error");
        assertEquals("YSDK_Custom", error.get("failedEventName"));
        assertTrue(error.get("failedEventMessage").contains("NullPointerException"));
        assertTrue(codes().contains("YSDK_Custom"));
    }

    @Test
    public void moduleStartsOnlyWhenSwitchedOn() {
        // setUp's module start leaves these two library names in a_2.failed; the list is emptied
        // so the next start can be checked.
        assertEquals(Arrays.asList("libydkqmp.so", "libydkbeaconid.so"), a_2.failed);
        a_2.failed.clear();
        // Switch off: a fresh module starts without adding to the list, and its reports return
        // false and record nothing.
        System.setProperty("YSDK_BEACON_SWITCH", "false");
        BeaconStatModule module = new BeaconStatModule();
        module.start();
        assertTrue(a_2.failed.isEmpty());
        assertFalse(module.reportEventFull("YSDK_Custom", true, -1, -1, new HashMap(), null, true));
        assertTrue(events.isEmpty());
    }

    @Test
    public void nonNormalChannelDropsEventsWithoutCloudFlag() {
        login();
        // Jiwan is not a normal channel, so a plain event is dropped.
        System.setProperty("YSDK_JIWAN_ENV", "true");
        EventReporter.reportEventDefault("YSDK_Custom", 0, "", new HashMap());
        assertTrue(events.isEmpty());

        Map common = new HashMap();
        // ysdkEnv "bbg" marks a non-normal channel for the module's filter. Without isCloudEnv "1"
        // in ext, the event is dropped, yet reportEventFull still returns true.
        common.put("ysdkEnv", "bbg");
        Map ext = new HashMap();
        assertTrue(StatManager.getStatApi().reportEventFull("YSDK_Custom", true, -1, -1, common, ext, true));
        assertTrue(events.isEmpty());
        // With the cloud flag the event passes and goes out twice: once under app key 1106 with
        // its name, and once under the second key without the YSDK_ prefix.
        ext.put("isCloudEnv", "1");
        StatManager.getStatApi().reportEventFull("YSDK_Custom", true, -1, -1, common, ext, true);
        assertEquals(Arrays.asList("YSDK_Custom", "Custom"), codes());
        assertEquals("1106", events.get(0).appKey);
        assertEquals("YOUR_BEACON_APP_KEY", events.get(1).appKey);
    }

    @Test
    public void loginAfterStartSetsUserId() {
        // Before any login the analytics user id is null, and reportError with a null name still
        // records an event.
        EventReporter.reportError(null, new RuntimeException());
        assertNull(events.get(0).userId);
        // onLogin sets the user id, so later events carry open1.
        login();
        EventReporter.reportEventDefault("YSDK_Custom", 0, "", null);
        assertEquals("open1", events.get(2).userId);
    }

    @Test
    public void delayedReportArrivesAfterItsDelay() {
        DelayReporter.getInstance().addDelayReport(new DelayReport("YSDK_Delay", new HashMap<String, String>(), 5000));
        // idle runs only tasks already due, so the 5000 ms report stays queued until the clock is
        // advanced by the full delay.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals("YSDK_Delay", events.get(0).code);
    }
}
