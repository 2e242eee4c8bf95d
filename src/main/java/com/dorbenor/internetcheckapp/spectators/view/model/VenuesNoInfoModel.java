/*
 * Carries one int message id, which reads 0 until setNoInfoMsgId is called.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

public class VenuesNoInfoModel extends AbstractModel {

    private static final long serialVersionUID = 3209002082418708061L;

    private int noInfoMsgId;

    public VenuesNoInfoModel() {
        // Empty Constructor
    }

    public void setNoInfoMsgId(int noInfoMsgId) {
        this.noInfoMsgId = noInfoMsgId;
    }

    public int getNoInfoMsgId() {
        return noInfoMsgId;
    }
}
