/* Stand-in for the SDK's public login platforms; unknown values map to None. */
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    None(0, "none"), QQ(1, "qq"), WX(2, "wx"), Guest(3, "guest");

    private final int value;
    private final String pf;

    ePlatform(int value, String pf) {
        this.value = value;
        this.pf = pf;
    }

    public static ePlatform getEnum(int value) {
        for (ePlatform platform : values()) {
            if (platform.value == value) {
                return platform;
            }
        }
        return None;
    }

    public int val() {
        return value;
    }

    public String pfStr() {
        return pf;
    }

    public String platformStr() {
        return name();
    }
}
