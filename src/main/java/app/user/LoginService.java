package app.user;

import app.user.login.account.AccountManager;
import app.user.login.data.LoginInfo;

import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginService {
    private static final LoginService instance = new LoginService();
    private static final List<LoginListener> listeners = new CopyOnWriteArrayList<>();

    public static LoginService getInstance() {
        return instance;
    }

    public static void addLoginListener(LoginListener listener) {
        listeners.add(listener);
    }

    /**
     * ret is 0 with the current login's platform and open id, or 1 when nobody is logged in.
     */
    public void fillLoginRet(UserLoginRet ret) {
        LoginInfo loginInfo = AccountManager.getInstance().getLoginInfo();
        if (loginInfo == null) {
            ret.ret = 1;
            return;
        }
        ret.ret = 0;
        ret.platform = loginInfo.getPlatform().val();
        ret.open_id = loginInfo.getOpenId();
    }

    public UserLoginRet getLoginRet() {
        UserLoginRet ret = new UserLoginRet();
        fillLoginRet(ret);
        return ret;
    }

    /**
     * Called by the login flow once a login is done: makes it the current one and notifies the
     * listeners.
     */
    public void onLogin(LoginInfo loginInfo) {
        AccountManager.getInstance().setLoginInfo(loginInfo);
        UserLoginRet ret = getLoginRet();
        for (LoginListener listener : listeners) {
            listener.OnLoginNotify(ret);
        }
    }
}
