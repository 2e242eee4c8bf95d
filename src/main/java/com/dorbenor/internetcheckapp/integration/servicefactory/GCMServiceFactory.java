/*
 * Lazily created, process-wide holder for the GCM sender id.
 */
package com.dorbenor.internetcheckapp.integration.servicefactory;

public class GCMServiceFactory {

    private static GCMServiceFactory instance;

    private String gcmDefaultSenderId;

    public static GCMServiceFactory getInstance(){

        if(null == instance){
            instance = new GCMServiceFactory();
        }
        return instance;
    }

    /**
     * Returns null until setGCMDefaultSenderId is called; RegistrationIntentService reads it on
     * each token request.
     */
    public String getGCMDefaultSenderId() {
        return gcmDefaultSenderId;
    }

    public void setGCMDefaultSenderId(String gcmDefaultSenderId) {
        this.gcmDefaultSenderId = gcmDefaultSenderId;
    }

}
