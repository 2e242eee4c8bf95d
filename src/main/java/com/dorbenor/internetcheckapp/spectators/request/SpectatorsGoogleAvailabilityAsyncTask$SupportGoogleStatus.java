package com.dorbenor.internetcheckapp.spectators.request;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only int codes. They are compile-time constants, so they can be used as switch cases.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SpectatorsGoogleAvailabilityAsyncTask$SupportGoogleStatus {
    public int ERROR = -1;
    public int SUCCESSFUL = 0;
    public int FAILED = 1;
}
