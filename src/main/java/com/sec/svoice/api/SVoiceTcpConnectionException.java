/*
 * Fatal error for a failed TCP connection. create throws it: errno 0 keeps msg unchanged, and any
 * other errno gives msg, ": " and strerror(errno).
 */
package com.sec.svoice.api;

public class SVoiceTcpConnectionException extends SVoiceFatalException {
  public SVoiceTcpConnectionException(String msg) {
    super(msg);
  }

  public static void create(String msg, int errno) throws SVoiceTcpConnectionException {
    if (errno == 0) {
      throw new SVoiceTcpConnectionException(msg);
    } else {
      throw new SVoiceTcpConnectionException(String.format("%s: %s", msg, strerror(errno)));
    }
  }
}
