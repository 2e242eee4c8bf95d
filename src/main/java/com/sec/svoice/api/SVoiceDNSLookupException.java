/*
 * Fatal session error for a failed DNS lookup. create always throws it, adding strerror(errno) to
 * the message unless errno is zero.
 */
package com.sec.svoice.api;

public class SVoiceDNSLookupException extends SVoiceFatalException {
  public SVoiceDNSLookupException(String msg) {
    super(msg);
  }

  public static void create(String msg, int errno) throws SVoiceDNSLookupException {
    if (errno == 0) {
      throw new SVoiceDNSLookupException(msg);
    } else {
      throw new SVoiceDNSLookupException(String.format("%s: %s", msg, strerror(errno)));
    }
  }
}
