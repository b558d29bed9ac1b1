/*
 * A subclass of NetworkErrorException, so PrepareAdCallback's check for that type also catches it.
 */
package com.renlara.sdk.other;

import android.accounts.NetworkErrorException;

/**
 * 没有可用网络，或服务器连接异常。
 */
final class NetworkException extends NetworkErrorException {
    NetworkException(String message) {
        super(message);
    }
}
