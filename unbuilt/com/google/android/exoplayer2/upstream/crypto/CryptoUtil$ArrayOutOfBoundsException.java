/*
 * Unchecked exception with only a no-argument constructor, carrying no message.
 */
package com.google.android.exoplayer2.upstream.crypto;

public class CryptoUtil$ArrayOutOfBoundsException extends RuntimeException
{
  public CryptoUtil$ArrayOutOfBoundsException() {
    super();
  }
}
