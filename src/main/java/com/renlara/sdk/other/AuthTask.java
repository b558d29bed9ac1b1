/*
 * Runs a queued request on a background worker, stamps it with the active key, and packs the
 * response into a result array that onResult dispatches to the caller's callback. When the server
 * rejects the client id, the key is reset and authenticate performs a type 101 handshake that
 * retries by recursion, with failCount as the shared retry budget. A successful handshake
 * resubmits the original parameters, while an exhausted budget makes doInBackground return code 4.
 * Codes are 1 success, 2 server-side error result, 3 exception and 4 authentication gave up.
 */
package com.renlara.sdk.other;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

final class AuthTask<T> extends AsyncWorker {

    /**
     * Retry budget for authenticate: values 0 to 3 still allow a try, and anything above 3 ends
     * the recursion and makes doInBackground report failure; it returns to 0 on success or once
     * that failure has been reported.
     */
    private int failCount;

    /**
     * If a non-default key is already active, the request is resubmitted without a handshake. Each
     * failing branch raises failCount before recursing, so at most four handshakes run (failCount
     * 0, 1, 2, 3): the attempt that raises it to 4 leaves the next call doing nothing.
     */
    private synchronized void authenticate(Context context, Object... params) {
        if (SdkManager.getInstance().isActiveKeyChanged()) {
            this.submit(params);
        } else if (this.failCount <= 3) {
            RequestPacket request = new RequestPacket(
                    (short) 101, (byte) 0);
            InitResponse info = BaseService.buildRequestInfo(context);
            request.setBody(context, info);

            try {
                ResponsePacket response = (ResponsePacket) HttpClient.getInstance().execute(context, request);
                if (response.result == ErrorCode.SUCCESS) {
                    failCount = 0;
                    InitResponse content = response.parse(InitResponse.class);
                    ResponseHandler.applyConfig(context, content);
                    this.submit(params);
                    return;
                } else if (response.result == ErrorCode.INVALID_PUBLIC_KEY) {
                    ++failCount;
                    InitResponse content = response.parse(InitResponse.class);
                    ResponseHandler.applyPublicKey(content);
                    this.authenticate(context, params);
                } else if (response.result == ErrorCode.INVALID_SECRET_KEY
                        || response.result == ErrorCode.WEAK_SECRET_KEY) {
                    ++failCount;
                    ResponseHandler.refreshSession();
                    authenticate(context, params);
                } else if (response.result == ErrorCode.INVALID_PLATFORM_ID) {
                    Log.w("警告", "无效的PLATFORM ID，请检查配置文件。");
                    // no retry helps: past the last try, so the request reports the failure
                    failCount = 4;
                } else if (response.result == ErrorCode.INVALID_PACKAGE_NAME) {
                    Log.w("警告", "PLATFORM ID错误，请检查配置文件。");
                    failCount = 4;
                } else {
                    Log.e("错误", "请求Client ID错误。");
                    failCount = 4;
                }
                // Every server answer ends here after its branch, because the key-error branches
                // have already run their retries inside the recursive call.
                return;
            } catch (Exception ignored) {
            }

            // Reached only when the handshake threw, so a network or parse failure costs one try,
            // the same as a rejected key.
            ++failCount;
            this.authenticate(context, params);
        }
    }

    @Override
    public final Object doInBackground(Object... params) {
        // params must be Context, request and callback in that order, as BaseService.execute
        // submits them; authenticate later resubmits this same array.
        Context context = (Context) params[0];
        // start does its setup only while initState is not 3, so calling it before every request
        // costs nothing after the first.
        SdkManager.getInstance().start(context);
        RequestPacket request = (RequestPacket) params[1];
        request.setDeviceId(SdkManager.getInstance().getActiveKey());
        RequestCallback callback = (RequestCallback) params[2];
        callback.onPrepare(context, request);
        try {
            ResponsePacket response = (ResponsePacket) HttpClient.getInstance().execute(context, request);
            if (response.result == ErrorCode.SUCCESS) {
                Object obj = ContentCodec.decode(response.getContent(),
                        callback.type);
                callback.preProcess(obj);
                // For code 1, onResult reads only the code, the callback and the decoded object.
                return new Object[]{1, callback, obj, response, null};
            } else if (response.result == ErrorCode.INVALID_CLIENT_ID) {
                // 回环请求服务器
                SdkManager.getInstance().resetActiveKey();
                this.authenticate(context, params);
                // failCount above 3 means authenticate gave up; it is reset so the next rejected
                // request gets a fresh budget.
                if (this.failCount > 3) {
                    this.failCount = 0;
                    return new Object[]{4, callback};
                }
                // null makes onResult do nothing, because after a successful handshake the request
                // was resubmitted and its own result arrives later.
                return null;
            } else {
                Object obj = ContentCodec.decode(response.getContent(),
                        callback.type);
                return new Object[]{2, callback, obj, response};
            }
        } catch (RequestException e) {
            return new Object[]{3, callback, e};
        } catch (DataParseException e) {
            return new Object[]{3, callback, e};
        } catch (IOException e) {
            return new Object[]{3, callback, e};
        } catch (Exception e) {
            Log.w("dj error:", e.getClass().getName() + ":" + e.getMessage());
            return new Object[]{3, callback, e};
        }
    }

    @Override
    public final void onResult(Object result) {
        // Unpacks the array from doInBackground. Code 2 passes the decoded body together with the
        // packet and its result code, so the callback can act on the server's error.
        if (result != null) {
            Object[] content = (Object[]) result;
            final int res = (Integer) content[0];
            RequestCallback dispatcher = (RequestCallback) content[1];
            if (1 == res) {
                dispatcher.onSuccess(content[2]);
            } else if (2 == res) {
                ResponsePacket response = (ResponsePacket) content[3];
                dispatcher.onResult(content[2], response,
                        response.result);
            } else if (3 == res) {
                dispatcher.onError((Exception) content[2]);
            } else if (4 == res) {
                dispatcher.onError(new NetworkException("服务器异常。"));
            }
        }
    }
}
