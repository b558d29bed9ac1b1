/*
 * Base for the SDK's network services. A static AuthTask queues every request, buildRequestInfo
 * assembles the encrypted handshake body, and a connectivity receiver replays the stored params
 * through onExecute once the network returns. Subclasses store pending work with setParams and
 * override onExecute; the receiver clears params after one replay.
 */
package com.renlara.sdk.other;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Base64;

/**
 * 基础服务，提供认证和网络接收器功能。
 */
abstract class BaseService {
    /**
     * Assigned in SdkManager.init, so execute does nothing before that.
     */
    static AuthTask<?> authTask;
    private NetworkChangeReceiver networkReceiver;
    Object[] params;

    protected static <T> void execute(Context context,
                                      BaseRequest request,
                                      RequestCallback<?> callback) {
        if (authTask != null) {
            authTask.submit(context, request, callback);
        }
    }

    /**
     * The platform id, package name and device info are serialized by ContentCodec, encrypted with
     * the Triple DES key that SdkManager.setPublicKey installs, and Base64-encoded without line
     * breaks. If any step throws, the body stays unset but the public key and key pairs are still
     * returned.
     */
    static InitResponse buildRequestInfo(Context context) {
        InitResponse info = new InitResponse();
        info.publicKey = SdkManager.getInstance().getPublicKey();
        info.keys = SdkManager.getInstance().getKeyPairs();
        PlatformInfo detail = new PlatformInfo();
        detail.platformId = SdkManager.getInstance().getRenlaraId();
        detail.packageName = SdkManager.getInstance().getPackageName();
        detail.deviceInfo = DeviceUtils.collectDeviceInfo(context);
        try {
            String content = ContentCodec.encode(detail);
            content = new String(Base64.encode(
                    TripleDesCipher.encrypt(content.getBytes()), Base64.NO_WRAP));
            info.setBody(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * The receiver object is created once but registered on every call, and a registration failure
     * is ignored.
     */
    protected final synchronized void registerNetworkReceiver(Context context) {
        if (networkReceiver == null) {
            networkReceiver = new NetworkChangeReceiver(this, (byte) 0);
        }

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(networkReceiver, filter);
        } catch (Exception ignored) {
        }
    }

    /**
     * 执行提交任务。
     *
     * @param objects 可变参数。
     */
    protected void onExecute(Object... objects) {
    }

    /**
     * 设置执行参数。
     *
     * @param objects 参数列表。
     */
    protected final void setParams(Object... objects) {
        this.params = objects;
    }
}
