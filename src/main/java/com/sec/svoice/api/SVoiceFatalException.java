/*
 * Fatal session error and base of the DNS, RPC timeout and TCP connection errors. create always
 * throws it, appending strerror(errno) when errno is nonzero.
 */
package com.sec.svoice.api;

public class SVoiceFatalException extends SVoiceSessionException {
  public SVoiceFatalException(String msg) {
    super(msg);
  }

  public static void create(String msg, int errno) throws SVoiceFatalException {
    if (errno == 0) {
      throw new SVoiceFatalException(msg);
    } else {
      throw new SVoiceFatalException(String.format("%s: %s", msg, strerror(errno)));
    }
  }
}
