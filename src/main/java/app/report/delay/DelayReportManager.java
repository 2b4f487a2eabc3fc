/*
 * Singleton that schedules a DelayReport on the main looper. Once the delay passes, it sends the
 * report through StatManager's stat API as a simple event with caching on.
 */
package app.report.delay;

import android.os.Handler;
import android.os.Looper;

import app.report.StatManager;

import com.tencent.ysdk.module.stat.DelayReport;

public class DelayReportManager {
    private static final DelayReportManager instance = new DelayReportManager();

    public static DelayReportManager getInstance() {
        return instance;
    }

    /**
     * The report waits in the main looper's queue until its delay has passed.
     */
    public void addReport(final DelayReport report) {
        // Posting to the main looper means the report runs on the main thread even when added from
        // another thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // getStatApi is read only when the delay ends, so StatManager.init must have run
                // by then.
                StatManager.getStatApi().reportSimpleEvent(report.getEventName(), report.getParams(), true);
            }
        }, report.getDelay());
    }
}
