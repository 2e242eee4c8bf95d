/*
 * Source-retention annotation whose six int constants, 0 through 5, name download states; the
 * annotation is dropped at compile time, and only the constant values are used.
 */
package com.dorbenor.internetcheckapp.spectators.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Download {
    int SUCCESSFUL = 0;
    int IDLE = 1;
    int RUNNING = 2;
    int PENDING = 3;
    int FAILED = 4;
    int PAUSED = 5;

}
