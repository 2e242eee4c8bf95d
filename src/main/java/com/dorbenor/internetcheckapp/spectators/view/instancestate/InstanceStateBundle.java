package com.dorbenor.internetcheckapp.spectators.view.instancestate;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper serializable bundle class that contains the instance state of an object.
 * This bundle is used for storing instance state of a screen
 * 
 */
public class InstanceStateBundle implements Serializable {
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = -5244207976025065999L;
    
    /** The instance state. */
    private final Map<String, Serializable> instanceState = new HashMap<String, Serializable>();
    
    /**
     * Gets the instance state Bundle from the wrapping bundle. If the given bundle
     * is non-null and doesn't have it then a new one is created and added to the given bundle.
     * 
     * @param bundle the bundle
     * @param key the key
     * @return the instance state bundle
     */
    public static InstanceStateBundle extractInstanceStateBundle(Bundle bundle, String key) {
        // A null bundle yields null, so callers must check the result.
        InstanceStateBundle instanceStateBundle = null;
        
        if (bundle != null) {
            // The cast throws ClassCastException if the key holds some other Serializable.
            instanceStateBundle = (InstanceStateBundle) bundle.getSerializable(key);
        }
        
        if (bundle != null && instanceStateBundle == null) {
            // The new instance itself is stored, so entries put into it afterwards are saved along
            // with the bundle.
            instanceStateBundle = new InstanceStateBundle();
            bundle.putSerializable(key, instanceStateBundle);
        }
        
        return instanceStateBundle;
    }
    
    /**
     * Gets the instance state.
     *
     * @return the instance state
     */
    public Map<String, Serializable> getInstanceState() {
        // Returns the live map, not a copy; changes through it alter this state.
        return instanceState;
    }
    
    /**
     * Gets the serializable.
     * 
     * @param key the key
     * @return the serializable
     */
    public Serializable getSerializable(String key) {
        return instanceState.get(key);
    }
    
    /**
     * Put serializable.
     * 
     * @param key the key
     * @param value the value
     * @return the serializable
     */
    public Serializable putSerializable(String key, Serializable value) {
        // Returns the previous value for the key, or null. HashMap also accepts null keys and
        // values.
        return instanceState.put(key, value);
    }
}
