package com.bodong.dianjinweb.listener;

/**
 * Stand-in for the points-wall platform's callback on the app's channel set-up.
 */
public interface ChannelListener {
    void onError(int errorCode, String message);

    void onSuccess(boolean isFirstTimeRun);
}
