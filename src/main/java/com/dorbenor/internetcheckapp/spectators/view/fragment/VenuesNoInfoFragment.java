package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.VenuesNoInfoController;
import com.dorbenor.internetcheckapp.spectators.controller.impl.VenuesNoInfoControllerImpl;
import com.dorbenor.internetcheckapp.spectators.view.VenuesNoInfoView;

/**
 * The Class VenuesNoInfoFragment implement the user interface for the No Info state for the Venue informations
 * View<p/>
 * This class also implement {@link VenuesNoInfoView} interface defining several behavior associated with it
 * user interface
 */
public class VenuesNoInfoFragment extends AbstractFragment implements VenuesNoInfoView {

    /** The controller. */
    private VenuesNoInfoController controller;

    /** The message view. */
    private TextView messageView;

    /*
     * (non-Javadoc)
     *
     * @see com.dorbenor.internetcheckapp.spectators.view.fragment.AbstractFragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The controller is created before inflation so it exists when onViewCreated uses it.
        this.controller = new VenuesNoInfoControllerImpl();
        return inflater.inflate(R.layout.fragment_venues_no_info_registered, container, false);
    }

    /**
     * Reads the message resource id from the arguments and hands it to the controller.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created with an arguments bundle. If the key is absent, getInt
        // returns 0, which is not a valid resource id.
        int messageId = getArguments().getInt("NO_INFO_REGISTERED_MSG_ID");
        this.controller.onPostCreate(messageId);
    }

    /* (non-Javadoc)
     * @see com.dorbenor.internetcheckapp.spectators.view.fragment.AbstractFragment#getController()
     */
    @Override
    protected VenuesNoInfoController getController() {
        return controller;
    }

    /**
     * Binds the view fields.
     */
    @Override
    public void bindAllViewFields() {
        // Valid only after onCreateView has returned, since getView() is null before that.
        messageView = (TextView) getView().findViewById(R.id.txv_no_info_registered_msg);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dorbenor.internetcheckapp.spectators.view.VenuesNoInfoView#initNoInfoMessage(int)
     */
    @Override
    public void initNoInfoMessage(int message) {
        // setText(int) treats the value as a string resource id. messageView must already be bound
        // by bindAllViewFields.
        this.messageView.setText(message);
    }
}
