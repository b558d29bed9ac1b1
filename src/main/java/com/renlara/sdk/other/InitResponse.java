/*
 * Gson reads and writes these fields by name; setBody sets only body.
 */
package com.renlara.sdk.other;

import java.util.ArrayList;

/**
 * 登录（签名）请求的内容和应答：客户端持有的公钥、用公钥加密的会话密钥、加密的平台信息；
 * 服务器应答新的公钥或分配的 Client ID。
 */
final class InitResponse {
    String publicKey;
    ArrayList<SignKey> keys;
    String body;
    String clientId;

    final void setBody(String body) {
        this.body = body;
    }
}
