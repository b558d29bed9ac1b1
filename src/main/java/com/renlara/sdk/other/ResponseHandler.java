/*
 * Applies a sign-in reply to the shared SdkManager: applyConfig makes the reply's client ID the
 * active key, applyPublicKey stores a non-empty public key only when it differs from the stored
 * one, and refreshSession passes the stored public key back to setPublicKey.
 */
package com.renlara.sdk.other;

import android.content.Context;
import android.text.TextUtils;

/**
 * 处理登录（签名）请求的应答。
 */
final class ResponseHandler {
    // 登录成功：以后的请求使用服务器分配的 Client ID
    static void applyConfig(Context context, InitResponse content) {
        SdkManager.getInstance().setActiveKey(content.clientId);
    }

    // 服务器换了公钥：用新公钥重新生成会话密钥；已经换过的不再换
    static void applyPublicKey(InitResponse content) {
        SdkManager manager = SdkManager.getInstance();
        if (content != null && !TextUtils.isEmpty(content.publicKey)
                && !content.publicKey.equals(manager.getPublicKey())) {
            manager.setPublicKey(content.publicKey);
        }
    }

    // 会话密钥无效或太弱：换一组新的
    static void refreshSession() {
        SdkManager manager = SdkManager.getInstance();
        manager.setPublicKey(manager.getPublicKey());
    }
}
