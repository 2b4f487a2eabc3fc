/*
 * Stand-in for the host shell that loads this SDK: it holds the application context and the
 * values that the host hands in with init.
 */
package com.tencent.ysdk.shell.framework;

import android.content.Context;

public class d {
    private static final d instance = new d();
    private Context context;
    private String appId;
    private String channelId;
    private String appVersion;
    private boolean debug;

    public static d n() {
        return instance;
    }

    public void init(Context context, String appId, String channelId, String appVersion, boolean debug) {
        this.context = context;
        this.appId = appId;
        this.channelId = channelId;
        this.appVersion = appVersion;
        this.debug = debug;
    }

    public Context h() {
        return context;
    }

    public String r() {
        return appId;
    }

    public String i() {
        return channelId;
    }

    public String t() {
        return appVersion;
    }

    public boolean w() {
        return debug;
    }

    /** Loads a native library by its file name, e.g. "libfoo.so". */
    public void b(String file) {
        System.loadLibrary(file.replaceFirst("^lib", "").replaceFirst("\\.so$", ""));
    }
}
