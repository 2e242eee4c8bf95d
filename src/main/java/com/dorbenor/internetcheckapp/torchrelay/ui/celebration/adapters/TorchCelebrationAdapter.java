/*
 * Despite its name, this is a fragment that creates one TorchCelebrationListFragment when
 * constructed and passes data to it. setCelebrationList stores the result and pushes it into the
 * inner fragment. setProtocolData only stores its value, and clear tears down the inner fragment's
 * view.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.celebration.adapters;

import android.support.v4.app.FragmentManager;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.celebration.TorchCelebrationListFragment;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

public class TorchCelebrationAdapter extends BaseFragment{
    private static String tag = TorchCelebrationAdapter.class.getSimpleName();

    private TorchCelebrationListFragment celebrationFragment;

    private ProtocolBase protocolData;
    private ProtocolBase celebrationList;
    public TorchCelebrationAdapter(FragmentManager fm) {
        super();
        celebrationFragment = new TorchCelebrationListFragment();
    }

    public void clear() {
        if(celebrationFragment != null) {
            celebrationFragment.onDestroyView();
        }
    }

    public TorchCelebrationListFragment getCelebrationFragment() {
        return celebrationFragment;
    }

    public void setProtocolData(ProtocolBase data) {
        protocolData = data;
    }

    public void setCelebrationList(ProtocolBase result) {
        celebrationList = result;
        if (null != celebrationFragment) {
            // isClear is true, so the data replaces the inner list instead of appending to it; a
            // null result just empties that list.
            celebrationFragment.setNewData(celebrationList,true);
        }
    }
}
