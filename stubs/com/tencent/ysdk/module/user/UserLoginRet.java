package com.tencent.ysdk.module.user;

/** Stand-in for the SDK's public login result. */
public class UserLoginRet {
    public int ret;
    public int platform;
    public String open_id;
}
