package com.tencent.ysdk.module.pay;

/** Stand-in for the SDK's public pay result. */
public class PayRet {
    public int flag;
    public String msg;
}
