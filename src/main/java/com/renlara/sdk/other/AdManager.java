/*
 * Builds the ad-list request, with action 201 and SdkManager's ad lists as its JSON body, and
 * sends it through BaseService.execute, which delivers the reply to the given callback. Only the
 * static loadAd does work, and the singleton holds no state.
 */
package com.renlara.sdk.other;

import android.content.Context;

/**
 * 向服务器请求广告列表。
 */
final class AdManager extends BaseService {
    private static AdManager instance;

    private AdManager() {
    }

    static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    // 已请求过的广告编号随请求发送
    static void loadAd(Context context, RequestCallback<?> callback) {
        RequestPacket request = new RequestPacket((short) 201);
        request.setBody(context, SdkManager.getInstance().getAdLists());
        execute(context, request, callback);
    }
}
