/*
 * Encrypts a byte array with an RSA public key built from hex modulus and exponent strings, using
 * PKCS#1 v1.5 padding. The input is cut into chunks of at most 53 bytes, each encrypted by its own
 * doFinal call, and the ciphertexts are joined in order.
 */
package com.renlara.sdk.other;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public final class RsaUtil
{
  public static byte[] encrypt(byte[] buffer, String modulus, String exponent)
    throws Exception
  {
    BigInteger mModulus = new BigInteger(modulus, 16);
    BigInteger mPublicExponent = new BigInteger(exponent, 16);
    RSAPublicKeySpec mRSAPublicKeySpec = new RSAPublicKeySpec(mModulus, mPublicExponent);
    KeyFactory mKeyFactory = KeyFactory.getInstance("RSA");
    PublicKey mPublicKey = mKeyFactory.generatePublic(mRSAPublicKeySpec);
    Cipher mCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    mCipher.init(Cipher.ENCRYPT_MODE, mPublicKey);
    int len = buffer.length;
    int blockSize = 53;
    ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();

    // 120 bytes give chunks of 53, 53 and 14 bytes at offsets 0, 53 and 106, so three ciphertext
    // blocks; an empty buffer returns an empty array.
    int i = 0;
    while (true) {
      int tmpLen = len - i * blockSize;
      if (tmpLen <= 0)
        break;
      byte[] cache;
      if (tmpLen > blockSize)
        cache = mCipher.doFinal(buffer, i * blockSize, blockSize);
      else {
        cache = mCipher.doFinal(buffer, i * blockSize, len - i * blockSize);
      }
      mByteArrayOutputStream.write(cache, 0, cache.length);
      i++;
    }

    byte[] resultBuffer = mByteArrayOutputStream.toByteArray();
    mByteArrayOutputStream.close();
    return resultBuffer;
  }
}
