/*
 * Stand-in for the QIMEI device id SDK: one instance per key; init derives this device's id from
 * the key and the android id and model that its strategy was given.
 */
package com.tencent.ydk.qimei.sdk;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class QimeiSDK {
    private static final Map<String, QimeiSDK> instances = new HashMap<>();
    private final String key;
    private final Strategy strategy = new Strategy();
    private String qimei36;

    private QimeiSDK(String key) {
        this.key = key;
    }

    public static synchronized QimeiSDK getInstance(String key) {
        QimeiSDK sdk = instances.get(key);
        if (sdk == null) {
            sdk = new QimeiSDK(key);
            instances.put(key, sdk);
        }
        return sdk;
    }

    public Strategy getStrategy() {
        return strategy;
    }

    public QimeiSDK setAppVersion(String appVersion) {
        return this;
    }

    public void init(Context context) {
        String seed = key + "|" + strategy.androidId + "|" + strategy.buildModel;
        qimei36 = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** Null before init. */
    public String getQimei36() {
        return qimei36;
    }

    /** Null before init. */
    public String getQimei16() {
        return qimei36 == null ? null : qimei36.replace("-", "").substring(0, 16);
    }

    public static class Strategy {
        private String androidId;
        private String buildModel;

        /**
         * Each enable flag is ignored here, and only the android id and model set below reach
         * init, whereas the real SDK uses these flags to decide which device identifiers it
         * collects.
         */
        public Strategy enableOAID(boolean on) { return this; }
        public Strategy enableIMEI(boolean on) { return this; }
        public Strategy enableIMSI(boolean on) { return this; }
        public Strategy enableAndroidId(boolean on) { return this; }
        public Strategy enableMAC(boolean on) { return this; }
        public Strategy enableCid(boolean on) { return this; }
        public Strategy enableProcessInfo(boolean on) { return this; }
        public Strategy enableBuildModel(boolean on) { return this; }

        public Strategy setAndroidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public Strategy setBuildModel(String buildModel) {
            this.buildModel = buildModel;
            return this;
        }
    }
}
