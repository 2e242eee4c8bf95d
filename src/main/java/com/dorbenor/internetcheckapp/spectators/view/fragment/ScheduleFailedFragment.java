/*
 * Fallback screen that ScheduleContainerFragment shows when the schedule fragment cannot be
 * created; it only inflates a fixed layout and reads no arguments.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.spectators.R;

public class ScheduleFailedFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.schedule_failed_fragment_layout, container, false);
    }
}
