/*
 * Singleton that reports whether the jiwan environment is on, read from the shell's YSDK_JIWAN_ENV
 * setting with false as default.
 */
package app.config;

import com.tencent.ysdk.shell.framework.g.a_2;

public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    public boolean isJiwanEnv() {
        return a_2.a("YSDK_JIWAN_ENV", false);
    }
}
