/* Stand-in for the SDK's public pay result. */
package com.tencent.ysdk.module.pay;

public class PayRet {
    public int flag;
    public String msg;
}
