package com.tencent.ysdk.module.stat;

/** Stand-in for the SDK's public delayed-report API. */
public interface IDelayReportApi {
    void addDelayReport(DelayReport delayReport);
}
