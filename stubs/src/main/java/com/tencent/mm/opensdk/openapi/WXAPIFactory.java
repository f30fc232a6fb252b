// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): an installed WeChat recording each request in SENT_REQUESTS.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {
    public static final List<BaseReq> SENT_REQUESTS = Collections.synchronizedList(new ArrayList<>());

    public static IWXAPI createWXAPI(Context context, String appId) {
        // Reports WeChat as installed and accepts every request, while the real SDK checks the
        // device and the request's arguments.
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return SENT_REQUESTS.add(req);
            }
        };
    }
}
