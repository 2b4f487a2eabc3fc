/*
 * Robolectric example of the call order the reporting code needs: shell init, then
 * StatManager.init, then a login, before any report. Debug is false here. The delayed report
 * arrives only because the main looper's clock is advanced by its full 3000 ms. The loop then
 * prints each recorded event through BeaconEvent.toString.
 */
package app.report;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.report.delay.DelayReporter;
import app.user.LoginService;
import app.user.login.data.LoginInfo;
import app.user.login.data.YybAccount;

import com.tencent.ydkbeacon.event.open.BeaconEvent;
import com.tencent.ydkbeacon.event.open.BeaconReport;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.stat.DelayReport;
import com.tencent.ysdk.shell.framework.d;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;

/**
 * The host's part: hands the shell its values, starts the stat module, records a login and
 * reports a few events, then prints what reached the analytics SDK.
 * Run with: mvn -q test -Dtest=ReportExample
 */
@RunWith(RobolectricTestRunner.class)
public class ReportExample {

    @Test
    public void run() {
        // Shell init comes first: the stat module and the param helpers read the context, app id,
        // channel and version from it.
        d.n().init(RuntimeEnvironment.getApplication(), "1106", "ch01", "2.1.0", false);
        StatManager.init();
        // Logging in before reporting gives the events open1 as user id and fills the login
        // fields.
        LoginService.getInstance().onLogin(new LoginInfo(1, ePlatform.QQ, "open1", new YybAccount("guid1")));
        EventReporter.reportLoginSuccess(0, "ok", ePlatform.QQ.val(), "open1", null, System.currentTimeMillis(), true, StatEventType.Default, "login_btn");
        EventReporter.reportPay(0, "ok", null, System.currentTimeMillis(), StatEventType.Default, "buy_btn");
        EventReporter.reportPageEvent("YSDK_Page_Show", 0, "", null, System.currentTimeMillis(), true, StatPageType.Show, "shop", "pv1", null, null);
        DelayReporter.getInstance().addDelayReport(new DelayReport("YSDK_Delay_Report", new HashMap<String, String>(), 3000));
        // Advances the main looper's clock by exactly the delay; with any less, the delayed report
        // stays queued and is not printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        for (BeaconEvent event : BeaconReport.getInstance().events) {
            System.out.println(event);
        }
    }
}
