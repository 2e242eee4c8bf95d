/*
 * Controls a screen that only shows a message: after creation it stores the message id in the
 * model, binds the view's fields and then shows the message whose id it reads back from the model.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.controller.VenuesNoInfoController;
import com.dorbenor.internetcheckapp.spectators.view.VenuesNoInfoView;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesNoInfoModel;

public class VenuesNoInfoControllerImpl extends AbstractControllerImpl<VenuesNoInfoView,
    VenuesNoInfoModel> implements VenuesNoInfoController {

    public VenuesNoInfoControllerImpl() {
        super(new VenuesNoInfoModel());
    }

    /**
     * No work is done on preparation; everything happens in onPostCreate.
     */
    @Override
    public void onViewPrepared(boolean isViewPreparedFromScratch) {
    }

    @Override
    public void onPostCreate(int noInfoMsgId) {
        model.setNoInfoMsgId(noInfoMsgId);
        view.bindAllViewFields();
        view.initNoInfoMessage(model.getNoInfoMsgId());
    }
}
