/* Stand-in for the shell's on/off settings: each is read from the Java system property of its name. */
package com.tencent.ysdk.shell.framework.g;

public class a_2 {
    public static boolean a(String key, boolean def) {
        String value = System.getProperty(key);
        return value == null ? def : Boolean.parseBoolean(value);
    }
}
