/*
 * Fatal error for an RPC timeout. create never returns normally: errno 0 throws with msg alone,
 * and any other errno formats msg, ": " and strerror(errno).
 */
package com.sec.svoice.api;

public class SVoiceRPCTimeoutException extends SVoiceFatalException {
  public SVoiceRPCTimeoutException(String msg) {
    super(msg);
  }

  public static void create(String msg, int errno) throws SVoiceRPCTimeoutException {
    if (errno == 0) {
      throw new SVoiceRPCTimeoutException(msg);
    } else {
      throw new SVoiceRPCTimeoutException(String.format("%s: %s", msg, strerror(errno)));
    }
  }
}
