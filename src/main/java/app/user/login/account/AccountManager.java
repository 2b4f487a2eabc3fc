/*
 * Singleton holding the current login and reading the cloud-environment setting YSDK_CLOUD_ENV,
 * default false.
 */
package app.user.login.account;

import app.user.login.data.LoginInfo;

import com.tencent.ysdk.shell.framework.g.a_2;

public class AccountManager {
    private static final AccountManager instance = new AccountManager();
    /**
     * volatile so that a login set on one thread is seen by readers on other threads;
     * LoginService.onLogin writes it.
     */
    private volatile LoginInfo loginInfo;

    public static AccountManager getInstance() {
        return instance;
    }

    public boolean isCloudEnv() {
        return a_2.a("YSDK_CLOUD_ENV", false);
    }

    /**
     * The current login, null before any.
     */
    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }
}
