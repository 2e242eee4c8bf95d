/*
 * Binds a SportsInfoElement into the discipline detail card: title and icon, venue images, venue
 * name or count, and description. The three counts of countries, athletes and events are not set
 * here; bindSportsInfo sends three database commands keyed by the fragment's discipline code, and
 * the NOC, athlete and event count listeners write the package-private count views when the
 * responses come back. Tap handlers for countries, athletes, venues and the description are
 * created on each bind and reach sports data, the FragmentManager or the activity through the
 * fragment field.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.customview.CustomImageNavigationViewPager;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoFragment;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.command.SportsCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsInfoElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;

public class SportsDetailInfoHolder extends BaseItemViewHolder {
    
    private LinearLayout venueContainer;
    private LinearLayout athletesContainer;
    private LinearLayout countriesContainer;
    private LinearLayout venueDescContainer;
    private CustomTextView venueTitle;
    private CustomImageNavigationViewPager venueImagePager;
    private ScrollView venueScroll;
    /**
     * Package-private, unlike the other views, because the count listeners set their text.
     */
    CustomTextView countriesCount;
    CustomTextView athletesCount;
    CustomTextView eventsCount;
    private CustomTextView venueCount;
    private CustomTextView venueDesc;
    private ImageView titleIcon;
    private CustomTextView title;
    /**
     * Shared with every listener this holder creates; they read sports data and the
     * FragmentManager or activity through it.
     */
    final TabletSportsDetailInfoFragment fragment;

    @Override
    public void setBindViewHolder(Object item, int position, Object[] args) {
        // The item is cast to SportsInfoElement, so binding any other type throws
        // ClassCastException.
        bindSportsInfo((SportsInfoElement) item, position, args);
    }

    public SportsDetailInfoHolder(TabletSportsDetailInfoFragment fragment, View itemView) {
        super(itemView);

        this.fragment = fragment;

        venueContainer = (LinearLayout) itemView.findViewById(R.id.sports_detail_info_venue_container);
        athletesContainer = (LinearLayout) itemView.findViewById(R.id.sports_detail_info_athletes_container);
        countriesContainer = (LinearLayout) itemView.findViewById(R.id.sports_detail_info_countries_container);
        venueDescContainer = (LinearLayout) itemView.findViewById(R.id.sports_detail_info_venue_desc_popup_container);
        venueTitle = (CustomTextView) itemView.findViewById(R.id.sports_detail_info_venue_title);
        venueImagePager = (CustomImageNavigationViewPager) itemView.findViewById(R.id.sports_detail_info_venue_img_pager);
        venueScroll = (ScrollView) itemView.findViewById(R.id.sports_detail_info_venue_scroll);
        countriesCount = (CustomTextView) itemView.findViewById(R.id.sports_detail_info_countries_count);
        athletesCount = (CustomTextView) itemView.findViewById(R.id.sports_detail_info_athletes_count);
        eventsCount = (CustomTextView) itemView.findViewById(R.id.sports_detail_info_events_count);
        venueCount = (CustomTextView) itemView.findViewById(R.id.sports_detail_info_venue_count);
        venueDesc = (CustomTextView) itemView.findViewById(R.id.sports_detail_info_venue_desc);
        titleIcon = (ImageView) itemView.findViewById(R.id.sports_detail_info_title_icon);
        title = (CustomTextView) itemView.findViewById(R.id.sports_detail_info_title);

        // Installed once per holder, not per bind; skipped if the layout has no scroll view.
        if(venueScroll != null) venueScroll.setOnTouchListener(new ParentTouchListener(this, fragment));
    }

    public void bindSportsInfo(SportsInfoElement sportsInfo, int position, Object ... args) {

        // A null element changes nothing, so the views keep whatever an earlier bind put in them.
        if(sportsInfo != null) {
            ArrayList<SportsInfoElement.VenuesItem> venues = sportsInfo.venues;
            
            ArrayList<String> venueImages = new ArrayList<>();

            // The description is set whenever the view exists, even when sports data is missing.
            if(venueDesc != null) venueDesc.setText(sportsInfo.description);

            // If sports data is null, no database query is sent, so the three count views keep
            // their earlier text.
            if (TabletSportsDetailInfoFragment.getSportsData(fragment) != null) {
                title.setText(TabletSportsDetailInfoFragment.getSportsData(fragment).getDisciplineCurrentLanguageName());
                titleIcon.setBackgroundResource(SportsUtil.getSportsImgResource(TabletSportsDetailInfoFragment.getSportsData(fragment).disciplineCode, "blue"));

                // Each request carries a command id from CmdConst plus the discipline code; each
                // listener writes only its own count view, so the order in which responses arrive
                // does not change the result.
                DBRequestData nocData = new DBRequestData();
                nocData.cmdId = CmdConst.NOC_DATA.SEARCH_NOC_FROM_DISCIPLINE.ordinal();
                nocData.disciplineCode = TabletSportsDetailInfoFragment.getSportsData(fragment).disciplineCode;
                new NOCCmd().requestCmd(nocData, new NocCountListener2(this));

                DBRequestData athleteData = new DBRequestData();
                athleteData.cmdId = CmdConst.ATHLETE_DATA.SEARCH_FROM_DISC_CODE.ordinal();
                athleteData.disciplineCode = TabletSportsDetailInfoFragment.getSportsData(fragment).disciplineCode;
                new AthleteCmd().requestCmd(athleteData, new AthleteCountListener4(this));

                DBRequestData eventData = new DBRequestData();
                eventData.cmdId = CmdConst.SPORTS_DATA.SELECT_EVENT_COMP_ATHLETE_ETC.ordinal();
                eventData.disciplineCode = TabletSportsDetailInfoFragment.getSportsData(fragment).disciplineCode;
                new SportsCmd().requestCmd(eventData, new EventCountListener2(this));
            }else{
                SBDebugLog.e("DEVTEST", "mSportsData is null");

                title.setText("");
                // Passing null removes the icon left from a previous bind.
                titleIcon.setBackgroundDrawable(null);
            }


            // Each photo adds its imageUrl; with no photos the list gets one empty string, so the
            // pager always receives at least one entry.
            if (sportsInfo.photos != null && sportsInfo.photos.size() > 0) {
                for (SportsInfoElement.ImageUrl photo : sportsInfo.photos) {
                    venueImages.add(photo.imageUrl);
                }
            } else {
                venueImages.add("");
            }

            venueImagePager.setImageList(venueImages);

            // New listeners replace the previous ones on each bind; they read sports data from the
            // fragment at click time, not bind time.
            countriesContainer.setOnClickListener(new CountriesClickListener2(this));
            athletesContainer.setOnClickListener(new AthletesClickListener2(this));

            // Two or more venues show the generic venues title with the count, e.g. 3 venues give
            // "3", and open the list dialog; exactly one shows its name with an empty count and
            // opens that venue's detail; an empty or null list leaves the venue views unchanged.
            if (venues != null) {
                if (venues.size() > 1) {
                    venueTitle.setText(R.string.rio_venues);
                    venueCount.setText(String.valueOf(venues.size()));

                    // Builds whose APP_BUILD_TYPE equals APP_TYPE_CH get no venue click listener.
                    if(!BuildConst.APP_BUILD_TYPE.equals(BuildConst.APP_TYPE_CH)) {
                        venueContainer.setOnClickListener(new VenuesClickListener2(this, venues));
                    }
                } else if (venues.size() == 1) {
                    SportsInfoElement.VenuesItem venue = venues.get(0);
                    venueCount.setText("");
                    venueTitle.setText(venue.name);

                    if(!BuildConst.APP_BUILD_TYPE.equals(BuildConst.APP_TYPE_CH)) {
                        venueContainer.setOnClickListener(new VenueItemClickListener(this,venue));

                    }
                }
            }

            if(venueDescContainer != null) {
                // The description popup listener is attached only when the display is not
                // landscape.
                if(!SBDeviceInfo.isDisplayLandscape())  venueDescContainer.setOnClickListener(new DescClickListener(this, sportsInfo));
            }
        }

    }

}
