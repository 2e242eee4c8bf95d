/*
 * Makes deep copies by writing an object into an in-memory byte array with ObjectOutputStream and
 * reading it straight back. The copy therefore shares no mutable state with the original.
 */
package com.dorbenor.internetcheckapp.torchrelay.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Deep copies through Java serialization.
 */
public class TorchSerializationUtils {

    /**
     * Returns a deep copy of the object, or null when it cannot be serialized.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T clone(T object) {
        // Null in gives null out, with no stream work.
        if (object == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing flushes the object stream into the byte array; reading the bytes before this
            // could find the data incomplete.
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (T) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
