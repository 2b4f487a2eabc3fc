/* Stand-in for the SDK's public delayed report: an event name, its params and a delay in milliseconds. */
package com.tencent.ysdk.module.stat;

import java.util.Map;

public class DelayReport {
    private final String eventName;
    private final Map<String, String> params;
    private final long delay;

    public DelayReport(String eventName, Map<String, String> params, long delay) {
        this.eventName = eventName;
        this.params = params;
        this.delay = delay;
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public long getDelay() {
        return delay;
    }
}
