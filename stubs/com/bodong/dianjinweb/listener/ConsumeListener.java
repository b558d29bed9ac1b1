package com.bodong.dianjinweb.listener;

/**
 * Stand-in for the points-wall platform's callback on spending points.
 */
public interface ConsumeListener {
    void onError(int errorCode, String errorMessage);

    void onSuccess();
}
