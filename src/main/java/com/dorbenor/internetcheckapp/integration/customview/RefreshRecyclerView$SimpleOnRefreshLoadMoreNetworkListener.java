package com.dorbenor.internetcheckapp.integration.customview;

import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

/**
 * Network-driven refresh and load-more. The data callbacks receive the refresh flag, and their
 * boolean is passed to the posted done step.
 */
public interface RefreshRecyclerView$SimpleOnRefreshLoadMoreNetworkListener {
    boolean onDataCompleted(RequestDataBase requestData, ProtocolBase protocolBase, boolean refresh);

    boolean onDataFailed(RequestDataBase requestData, ProtocolBase protocolBase, boolean refresh);

    void onRefreshStart();

    void onLoadMoreStart();
}
