/*
 * Callback that LoginService.onLogin calls on every registered listener with the new login result.
 */
package app.user;

import com.tencent.ysdk.module.user.UserLoginRet;

public interface LoginListener {
    void OnLoginNotify(UserLoginRet userLoginRet);
}
