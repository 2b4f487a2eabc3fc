/* Stand-in for the SDK's public login result. */
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int ret;
    public int platform;
    public String open_id;
}
