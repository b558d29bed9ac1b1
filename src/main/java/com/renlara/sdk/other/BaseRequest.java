/*
 * A request that turns itself into the bytes HttpClient writes to the connection.
 */
package com.renlara.sdk.other;

/**
 * HttpClient 发送的请求数据包。
 */
abstract class BaseRequest {
    abstract byte[] encode() throws Exception;
}
