/*
 * Lazily created singleton that implements the delay-report API by forwarding each DelayReport to
 * DelayReportManager.
 */
package app.report.delay;

import com.tencent.ysdk.module.stat.DelayReport;
import com.tencent.ysdk.module.stat.IDelayReportApi;

public class DelayReporter implements IDelayReportApi {
    private static IDelayReportApi instance;

    /**
     * The instance is created once under the class lock, and the inner null check stops two
     * threads from each creating one.
     */
    public static IDelayReportApi getInstance() {
        if (instance == null) {
            synchronized (DelayReporter.class) {
                if (instance == null) {
                    instance = new DelayReporter();
                }
            }
        }
        return instance;
    }

    @Override
    public void addDelayReport(DelayReport delayReport) {
        DelayReportManager.getInstance().addReport(delayReport);
    }
}
