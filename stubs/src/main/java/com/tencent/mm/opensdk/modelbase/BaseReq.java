// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): only the members this app calls.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
