/* Stand-in for the analytics SDK's event types. */
package com.tencent.ydkbeacon.event.open;

public enum EventType {
    REALTIME
}
