/*
 * Contract for components that take a buffer of 16-bit audio samples and return an int result.
 */
package com.sec.vsg.voiceframework.process;

public abstract class ObjectAudio {
    public abstract int process(short[] audioBuffer, int bufferLength);
}
