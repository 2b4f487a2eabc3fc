/* Stand-in for the SDK's public delayed-report API. */
package com.tencent.ysdk.module.stat;

public interface IDelayReportApi {
    void addDelayReport(DelayReport delayReport);
}
