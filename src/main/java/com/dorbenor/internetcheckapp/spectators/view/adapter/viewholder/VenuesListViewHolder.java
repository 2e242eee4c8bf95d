/*
 * Holds the views of one venue row, found once by id when the holder is created, for
 * VenuesListAdapter to fill on each bind. The row container becomes the parent view. Two views
 * serve trace routing: an outer container, which the inflated layout may lack, and an inner
 * LinearLayout. Click handling goes to the container when it exists, while visibility is always
 * set on the inner layout.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.component.RobotoRegularTextView;
import com.dorbenor.internetcheckapp.spectators.view.component.SportPictogramView;

public class VenuesListViewHolder extends GenericSpectatorsViewHolder {

    private RelativeLayout itemContainer, containerTraceRoute;
    private TextView venueName;
    private RobotoRegularTextView venueLocation;
    private SportPictogramView sportPictogramView;
    private ImageView venueImg, venueImgDefault;

    private final LinearLayout venueViewTraceRoute;

    public VenuesListViewHolder(View itemView) {
        super(itemView);
        itemContainer = (RelativeLayout) itemView.findViewById(R.id.venues_list_item);
        venueName = (TextView) itemView.findViewById(R.id.venue_name);
        venueLocation = (RobotoRegularTextView) itemView.findViewById(R.id.venue_location);
        sportPictogramView = (SportPictogramView) itemView.findViewById(R.id.sport_pictogram_view);
        venueImg = (ImageView) itemView.findViewById(R.id.venue_img);
        venueImgDefault = (ImageView) itemView.findViewById(R.id.venue_img_default);
        containerTraceRoute = (RelativeLayout) itemView.findViewById(R.id.container_trace_route);
        venueViewTraceRoute = (LinearLayout) itemView.findViewById(R.id.lnl_venues_trace_route_container);
        // Runs after itemContainer is looked up, so the stored parent is the row container rather
        // than null.
        setParent(itemContainer);
    }

    public RelativeLayout getItemContainer() {
        return itemContainer;
    }

    public TextView getVenueName() {
        return venueName;
    }

    public RobotoRegularTextView getVenueLocation() {
        return venueLocation;
    }

    public SportPictogramView getSportPictogramView() {
        return sportPictogramView;
    }

    public ImageView getVenueImg() {
        return venueImg;
    }

    public View getVenueTraceRoute() {
        // findViewById returns null when container_trace_route isn't in the inflated layout, and
        // the inner LinearLayout then serves as the clickable trace-route view.
        return containerTraceRoute != null ? containerTraceRoute : venueViewTraceRoute;
    }

    public View getVenueViewTraceRoute() {
        return venueViewTraceRoute;
    }

    public ImageView getVenueImgDefault() {
        return venueImgDefault;
    }
}
