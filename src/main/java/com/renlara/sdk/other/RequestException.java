/*
 * Thrown by HttpClient.execute; PrepareAdCallback reports it as UNKOWN.
 */
package com.renlara.sdk.other;

/**
 * 服务器没有正常应答（HTTP 状态不是 200）。
 */
final class RequestException extends Exception {
    RequestException(String message) {
        super(message);
    }
}
