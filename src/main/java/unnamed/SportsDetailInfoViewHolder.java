/*
 * Binds one sport's info row: venue description, photo slider, venue title and count, and the
 * country, athlete and event totals. bindData fills most views straight from the
 * SportsInfoElement. It then fires three database queries keyed by the discipline code, and their
 * listeners later write the counts into the package-visible text fields. Click listeners for
 * countries, athletes and venues are attached on each bind, and they reach back through the
 * fragment field to start new screens.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.customview.CustomImageNavigationViewPager;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoFragment;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.command.SportsCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsInfoElement;

import java.util.ArrayList;

public class SportsDetailInfoViewHolder extends BaseItemViewHolder {

    private CustomImageNavigationViewPager venueImagePager;

    private LinearLayout venueContainer;

    private CustomTextView venueTitle, venueCount, venueDesc;

    private LinearLayout countriesContainer;

    /**
     * Package-visible so NocCountListener can write the country total into it.
     */
    CustomTextView countriesCount;

    private LinearLayout athletesContainer;

    /**
     * Written by AthleteCountListener2 once the athlete query answers.
     */
    CustomTextView athletesCount;

    /**
     * Written by EventCountListener. Unlike countries and athletes, no container or click handler
     * is kept for events.
     */
    CustomTextView eventsCount;

    /**
     * The count and click listeners use this to read the sport data and to start activities.
     */
    final SportsDetailInfoFragment fragment;

    /**
     * Every view is looked up by id in itemView. A missing id leaves that field null, and only
     * venueDesc is null-checked in bindData.
     */
    public SportsDetailInfoViewHolder(SportsDetailInfoFragment fragment, View itemView) {
        super(itemView);

        this.fragment = fragment;

        //init views
        this.venueContainer = (LinearLayout)itemView.findViewById(R.id.sports_detail_info_venue_container);
        this.athletesContainer = (LinearLayout)itemView.findViewById(R.id.sports_detail_info_athletes_container);
        this.countriesContainer = (LinearLayout)itemView.findViewById(R.id.sports_detail_info_countries_container);

        this.venueTitle = (CustomTextView)itemView.findViewById(R.id.sports_detail_info_venue_title);
        this.venueImagePager = (CustomImageNavigationViewPager)itemView.findViewById(R.id.sports_detail_info_venue_img_pager);
        this.countriesCount = (CustomTextView)itemView.findViewById(R.id.sports_detail_info_countries_count);
        this.athletesCount = (CustomTextView)itemView.findViewById(R.id.sports_detail_info_athletes_count);
        this.eventsCount = (CustomTextView)itemView.findViewById(R.id.sports_detail_info_events_count);

        this.venueCount = (CustomTextView)itemView.findViewById(R.id.sports_detail_info_venue_count);
        this.venueDesc = (CustomTextView)itemView.findViewById(R.id.sports_detail_info_venue_desc);
    }

    @Override
    public void setBindViewHolder(Object model, int position, Object... objects) {
        // The model must be a SportsInfoElement, since any other type throws ClassCastException on
        // this cast. A null model passes through and bindData binds nothing.
        this.bindData((SportsInfoElement)model, position, objects);
    }

    public void bindData(SportsInfoElement infoElement, int position, Object... objects){
        if (infoElement != null) {

            final ArrayList<SportsInfoElement.VenuesItem> venues = infoElement.venues;

            // Collects the slider URLs, filled either from the photos or with a single empty
            // placeholder.
            ArrayList<String> images = new ArrayList<>();

            //Set venue description
            if (this.venueDesc != null) {
                this.venueDesc.setText(infoElement.description);
            }

            //Set data for venue info
            if(infoElement.photos != null && infoElement.photos.size() > 0) {
                for (SportsInfoElement.ImageUrl img : infoElement.photos) {
                    images.add(img.imageUrl);
                }

            } else {
                // With no photos the slider still gets one entry, an empty URL, so it is never
                // handed an empty list.
                images.add("");
            }

            // Counts are only requested when the fragment has sport data. Otherwise the three
            // count views keep whatever text they already show.
            if(SportsDetailInfoFragment.getSportsData(fragment) != null){
                /* count of country */
                DBRequestData reqData_NOC = new DBRequestData();
                // Each query gets its own DBRequestData carrying a command ordinal and the
                // discipline code. The listener passed with it holds this holder and writes the
                // count when the response arrives.
                reqData_NOC.cmdId = CmdConst.NOC_DATA.SEARCH_NOC_FROM_DISCIPLINE.ordinal();
                reqData_NOC.disciplineCode = SportsDetailInfoFragment.getSportsData(fragment).disciplineCode;
                new NOCCmd().requestCmd(reqData_NOC, new NocCountListener(this));

                /* count of atletes */
                DBRequestData reqData_Athlete = new DBRequestData();
                reqData_Athlete.cmdId = CmdConst.ATHLETE_DATA.SEARCH_FROM_DISC_CODE.ordinal();
                reqData_Athlete.disciplineCode = SportsDetailInfoFragment.getSportsData(fragment).disciplineCode;
                new AthleteCmd().requestCmd(reqData_Athlete, new AthleteCountListener2(this));

                /* count of event */
                DBRequestData reqData2 = new DBRequestData();
                reqData2.cmdId = CmdConst.SPORTS_DATA.SELECT_EVENT_COMP_ATHLETE_ETC.ordinal();
                reqData2.disciplineCode = SportsDetailInfoFragment.getSportsData(fragment).disciplineCode;
                new SportsCmd().requestCmd(reqData2, new EventCountListener(this));
            }

            //init the image slider
            this.venueImagePager.setImageList(images);

            //Countries groupview
            this.countriesContainer.setOnClickListener(new CountriesClickListener(this));

            //Athletes group view
            this.athletesContainer.setOnClickListener(new AthletesClickListener(this));

            // Null venues, or an empty list, leave the venue title, count and click handler as
            // they were.
            if (venues != null) {

                //Set venue data
                if(venues.size() > 1){
                    // With several venues, for example 3, the title becomes the generic venues
                    // string and the count shows "3". Tapping the container then opens the list of
                    // all venues.
                    this.venueTitle.setText(R.string.rio_venues);
                    this.venueCount.setText(String.valueOf(venues.size()));

                    //Set venues group view
                    this.venueContainer.setOnClickListener(new VenuesClickListener(this, venues));

                } else if(venues.size() == 1){
                    // A single venue shows its own name with an empty count, and tapping opens
                    // that venue's detail directly.
                    SportsInfoElement.VenuesItem venue = venues.get(0);

                    this.venueCount.setText("");
                    this.venueTitle.setText(venue.name);

                    this.venueContainer.setOnClickListener(new VenueDetailClickListener(this, venue));
                }
            }
        }
    }
}
