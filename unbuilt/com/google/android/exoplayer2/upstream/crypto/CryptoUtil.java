/*
 * Computes a 64-bit hash of a string by folding in one char at a time; null and empty strings both
 * yield 0.
 */
package com.google.android.exoplayer2.upstream.crypto;

final class CryptoUtil {

  private CryptoUtil() {}

  public static long getFNV64Hash(String data) {
    if (data == null) {
      return 0;
    }
    long hash = 0L;
    for (int charAt = 0; charAt < data.length(); charAt++) {
      hash ^= (long) data.charAt(charAt);
      // The shifted terms add up to hash times 2^40 + 435, wrapping modulo 2^64; for "a" the
      // result is 97 * 1099511628211 = 106652627936467.
      hash += (hash << 1)
          + (hash << 4)
          + (hash << 5)
          + (hash << 7)
          + (hash << 8)
          + (hash << 40);
    }
    return hash;
  }
}
