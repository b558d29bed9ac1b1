package com.bodong.dianjinweb.listener;

/**
 * Stand-in for the points-wall platform's callback on an app activated from the wall.
 */
public interface AppActiveListener {
    void onError(int errorCode, String message);

    void onSuccess(long joinTime);
}
