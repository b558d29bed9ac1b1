/*
 * Handles the outcome of a ConfigManager's sign-in request. On success the reply's client ID is
 * applied, the retry count goes back to zero and the config is requested. An error code or an
 * exception raises the count and calls fetchConfig again; for key error codes the public key is
 * swapped or the session refreshed first.
 */
package com.renlara.sdk.other;

import android.content.Context;

/**
 * 登录（签名）请求的结果：成功后取开关配置，公钥或密钥不对时换了再登录。
 */
final class SignCallback extends RequestCallback<InitResponse> {
    final ConfigManager owner;
    private final Context context;

    SignCallback(ConfigManager manager, Context context) {
        this.owner = manager;
        this.context = context;
    }

    @Override
    public final void onSuccess(InitResponse response) {
        ResponseHandler.applyConfig(this.context, response);
        // Reset before requestConfig, so that any failures after this count up from zero again.
        this.owner.retryCount = 0;
        this.owner.requestConfig(this.context);
    }

    @Override
    public final void onResult(InitResponse data, ResponsePacket response, ErrorCode error) {
        if (error == ErrorCode.INVALID_PUBLIC_KEY) {
            ResponseHandler.applyPublicKey(data);
        } else if (error == ErrorCode.INVALID_SECRET_KEY || error == ErrorCode.WEAK_SECRET_KEY) {
            ResponseHandler.refreshSession();
        }
        this.retry();
    }

    @Override
    public final void onError(Exception exception) {
        this.retry();
    }

    private void retry() {
        this.owner.retryCount++;
        this.owner.fetchConfig(this.context);
    }
}
