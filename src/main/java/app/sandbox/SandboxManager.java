/*
 * Tells whether the sandbox environment is on, from the shell's YSDK_SANDBOX_ENV setting, default
 * false.
 */
package app.sandbox;

import com.tencent.ysdk.shell.framework.g.a_2;

public class SandboxManager {
    public static boolean isSandboxEnv() {
        return a_2.a("YSDK_SANDBOX_ENV", false);
    }
}
