package com.renlara.sdk.other;

/**
 * 用服务器公钥加密并 Base64 编码的 3DES 密钥和 IV。
 */
final class SignKey {
    String key;
    String iv;

    SignKey(String key, String iv) {
        this.key = key;
        this.iv = iv;
    }
}
