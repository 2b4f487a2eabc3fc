/*
 * Recognises the bbg login mode, value 3; every other mode gives false.
 */
package app.user.login.data;

public class ChannelChecker {
    public static final int LOGIN_MODE_BBG = 3;

    public static boolean isBbgLoginMode(int loginMode) {
        return loginMode == LOGIN_MODE_BBG;
    }
}
