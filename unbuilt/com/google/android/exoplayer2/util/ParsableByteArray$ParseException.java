/*
 * Unchecked exception whose single constructor passes no message or cause to its superclass.
 */
package com.google.android.exoplayer2.util;

public class ParsableByteArray$ParseException extends RuntimeException
{
  public ParsableByteArray$ParseException() {
    super();
  }
}
