package com.dorbenor.internetcheckapp.spectators.util;

/**
 * Direction of the shade drawn over the carousel images.
 */
public enum Gradient {
    NONE, VERTICAL, HORIZONTAL
}
