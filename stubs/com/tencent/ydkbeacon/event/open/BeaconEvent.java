/* Stand-in for the analytics SDK's event; BeaconReport fills appKey and userId when it records it. */
package com.tencent.ydkbeacon.event.open;

import java.util.HashMap;
import java.util.Map;

public class BeaconEvent {
    public String appKey;
    public String code;
    public boolean succeed;
    public EventType type;
    public Map<String, String> params = new HashMap<>();
    public String userId;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return appKey + " " + code + " succeed=" + succeed + " user=" + userId + " " + params;
    }

    public static class Builder {
        private final BeaconEvent event = new BeaconEvent();

        public Builder withIsSucceed(boolean succeed) {
            event.succeed = succeed;
            return this;
        }

        public Builder withCode(String code) {
            event.code = code;
            return this;
        }

        public Builder withType(EventType type) {
            event.type = type;
            return this;
        }

        public Builder withParams(Map<String, String> params) {
            event.params = params == null ? new HashMap<String, String>() : new HashMap<>(params);
            return this;
        }

        public Builder withAppKey(String appKey) {
            event.appKey = appKey;
            return this;
        }

        public BeaconEvent build() {
            return event;
        }
    }
}
