/*
 * Keeps one static 3DES key and IV and encrypts or decrypts whole byte arrays with them in CBC
 * mode with PKCS5 padding; setKey and setIv must both have been called before either operation,
 * since cipher builds its key spec and IV spec from them.
 */
package com.renlara.sdk.other;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 会话密钥的 3DES（CBC）加解密。
 */
final class TripleDesCipher {
    private static byte[] key;
    private static byte[] iv;

    static void setKey(byte[] value) {
        key = value;
    }

    static void setIv(byte[] value) {
        iv = value;
    }

    static byte[] encrypt(byte[] data) throws GeneralSecurityException {
        return cipher(Cipher.ENCRYPT_MODE).doFinal(data);
    }

    static byte[] decrypt(byte[] data) throws GeneralSecurityException {
        return cipher(Cipher.DECRYPT_MODE).doFinal(data);
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        // A new Cipher for each call, so an encrypt and a decrypt never share cipher state.
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "DESede"), new IvParameterSpec(iv));
        return cipher;
    }
}
