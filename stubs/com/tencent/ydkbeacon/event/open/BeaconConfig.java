/* Stand-in for the analytics SDK's start options; the default options carry nothing here. */
package com.tencent.ydkbeacon.event.open;

public class BeaconConfig {
    public static class Builder {
        public BeaconConfig build() {
            return new BeaconConfig();
        }
    }
}
