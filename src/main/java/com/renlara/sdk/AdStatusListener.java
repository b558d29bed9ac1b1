package com.renlara.sdk;

/**
 * Told how preparing an ad went: success, or an error with its AdErrorCode's code and message.
 */
public interface AdStatusListener {
    void onPrepareSuccess();

    void onPrepareError(int errorCode, String message);
}
