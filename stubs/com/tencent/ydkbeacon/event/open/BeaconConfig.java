package com.tencent.ydkbeacon.event.open;

/** Stand-in for the analytics SDK's start options; the default options carry nothing here. */
public class BeaconConfig {
    public static class Builder {
        public BeaconConfig build() {
            return new BeaconConfig();
        }
    }
}
