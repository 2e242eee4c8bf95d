/*
 * Callback that receives a request's RequestDataBase together with its ProtocolBase; BaseFragment
 * stores one in mProtocolBaseSetListener.
 */
package com.dorbenor.internetcheckapp.integration;

import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

public interface ProtocolBaseSetListener {
    public void sendProtocolBaseData(RequestDataBase requestData, ProtocolBase data);
}
