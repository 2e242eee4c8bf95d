/*
 * Session error for a reset that sits outside the fatal branch. create throws it, appending
 * strerror(errno) to msg when errno is nonzero.
 */
package com.sec.svoice.api;

public class SVoiceResetException extends SVoiceSessionException {
  public SVoiceResetException(String msg) {
    super(msg);
  }

  public static void create(String msg, int errno) throws SVoiceResetException {
    if (errno == 0) {
      throw new SVoiceResetException(msg);
    } else {
      throw new SVoiceResetException(String.format("%s: %s", msg, strerror(errno)));
    }
  }
}
