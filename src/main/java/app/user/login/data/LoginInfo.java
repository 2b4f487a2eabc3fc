/*
 * Record of one login, all fields final: mode, platform, open id and account guid holder.
 * LoginService.onLogin stores it in AccountManager, and fillLoginRet reads its platform and open
 * id.
 */
package app.user.login.data;

import com.tencent.ysdk.framework.common.ePlatform;

public class LoginInfo {
    /**
     * Compared against ChannelChecker.LOGIN_MODE_BBG; the tests pass 1 for a normal login and 3
     * for bbg.
     */
    private final int loginMode;
    private final ePlatform platform;
    private final String openId;
    private final YybAccount yybAccount;

    public LoginInfo(int loginMode, ePlatform platform, String openId, YybAccount yybAccount) {
        this.loginMode = loginMode;
        this.platform = platform;
        this.openId = openId;
        this.yybAccount = yybAccount;
    }

    public int getLoginMode() {
        return loginMode;
    }

    public ePlatform getPlatform() {
        return platform;
    }

    public String getOpenId() {
        return openId;
    }

    public YybAccount getYybAccount() {
        return yybAccount;
    }
}
