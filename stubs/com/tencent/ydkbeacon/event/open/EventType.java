package com.tencent.ydkbeacon.event.open;

/** Stand-in for the analytics SDK's event types. */
public enum EventType {
    REALTIME
}
