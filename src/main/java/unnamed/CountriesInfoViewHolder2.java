/*
 * Binds the single info row of a country detail screen. It reads the country's code from the tag
 * of the passed view, takes the description and photos from the fragment's info data, and starts
 * two database queries. The listeners of those queries fill in the sports and athlete counts
 * later, through this holder's package-visible fields. The passed view itself is moved into the
 * medals container. Click listeners on three areas open the description dialog or the athlete and
 * sports screens.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.customview.CustomImageNavigationViewPager;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesInfoFragment;
import com.lanleno.simba.android.framework.module.database.command.AthleteDisciplineCmd;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.network.protocol.element.CountriesInfoElement.CountriesImage;

import java.util.ArrayList;

public class CountriesInfoViewHolder2 extends BaseItemViewHolder {
    
    /**
     * Owning fragment; its info data, event count and fragment manager are all read through it.
     */
    final TabletCountriesInfoFragment fragment;
    
    /**
     * Every child view is looked up once here, so the fields declared below are set before any
     * binding uses them.
     */
    public CountriesInfoViewHolder2(TabletCountriesInfoFragment owner, View itemView) {
        super(itemView);
        this.fragment = owner;
        descriptionText = (CustomTextView) itemView.findViewById(R.id.countries_info_description);
        sportsCountText = (CustomTextView) itemView.findViewById(R.id.countries_info_sports_cnt);
        athletesCountText = (CustomTextView) itemView.findViewById(R.id.countries_info_athletes_cnt);
        competitionsCountText = (CustomTextView) itemView.findViewById(R.id.countries_info_competitions_cnt);
        photoPager = (CustomImageNavigationViewPager) itemView.findViewById(R.id.countries_info_photo_pager);
        athleteLayout = (LinearLayout) itemView.findViewById(R.id.athlete_layout);
        sportsLayout = (LinearLayout) itemView.findViewById(R.id.sports_layout);
        medalsContainer = (LinearLayout) itemView.findViewById(R.id.countries_medals_container);
        descPopupContainer = (LinearLayout) itemView.findViewById(R.id.countries_info_desc_popup_container);
    }

    private CustomImageNavigationViewPager photoPager;
    private LinearLayout athleteLayout, sportsLayout, medalsContainer, descPopupContainer;
    private CustomTextView descriptionText;
    /**
     * Package-visible, unlike the other views, because DisciplineCountListener2 and
     * AthleteCountListener3 write these two counts.
     */
    CustomTextView athletesCountText, sportsCountText;
    private CustomTextView competitionsCountText;
    
    @Override
    public void setBindViewHolder(Object obj, int position, Object... args) {

        View children = (View) obj;
        String nocCode = "";

        if (children != null) {
            // The tag is cast to String, so a tag of another type throws ClassCastException. A
            // view with no tag gives null, which skips the queries and event count below.
            nocCode = (String) children.getTag();
        }

        // Falls back to "" so the text view and the dialog listener get a non-null string when the
        // info data or its detail element is absent.
        String desc = "";
        if (TabletCountriesInfoFragment.getInfoData(fragment) != null
                && TabletCountriesInfoFragment.getInfoData(fragment).detailElement != null
                && TabletCountriesInfoFragment.getInfoData(fragment).detailElement.description != null) {
            desc = TabletCountriesInfoFragment.getInfoData(fragment).detailElement.description;
        }

        if (TabletCountriesInfoFragment.getInfoData(fragment) != null
                && TabletCountriesInfoFragment.getInfoData(fragment).detailElement != null
                && TabletCountriesInfoFragment.getInfoData(fragment).detailElement.sportsCnt != null) {
            String sportsCnt = TabletCountriesInfoFragment.getInfoData(fragment).detailElement.sportsCnt;
        }

        if (TabletCountriesInfoFragment.getInfoData(fragment) != null
                && TabletCountriesInfoFragment.getInfoData(fragment).detailElement != null
                && TabletCountriesInfoFragment.getInfoData(fragment).detailElement.athletesCnt != null) {
            String athletesCnt = TabletCountriesInfoFragment.getInfoData(fragment).detailElement.athletesCnt;
        }

        if (TabletCountriesInfoFragment.getInfoData(fragment) != null
                && TabletCountriesInfoFragment.getInfoData(fragment).detailElement != null
                && TabletCountriesInfoFragment.getInfoData(fragment).detailElement.eventsCnt != null) {
            String eventsCnt = TabletCountriesInfoFragment.getInfoData(fragment).detailElement.eventsCnt;
        }

        // An empty code still passes this check, so the queries then run with "" as the code.
        if (nocCode != null) {
            DBRequestData requestData = new DBRequestData();
            requestData.cmdId = CmdConst.DISCIPLINE_DATA.SELECT_FROM_NOC.ordinal();
            requestData.nocCode = nocCode;
            // Results arrive later through DisciplineCountListener2, which writes sportsCountText;
            // this method does not wait for them.
            new DisciplineCmd().requestCmd(requestData, new DisciplineCountListener2(this));

            // A fresh DBRequestData is made for the second query instead of editing the one
            // already handed to the first command.
            requestData = new DBRequestData();
            requestData.cmdId = CmdConst.ATHLETE_DISCIPLINE_DATA.SELECT_FROM_COMPCODE_ATHLETE_NOC_LIST
                    .ordinal();
            requestData.nocCode = nocCode;
            new AthleteDisciplineCmd().requestCmd(requestData, new AthleteCountListener3(this));

            if (competitionsCountText != null) {
                // The competitions count comes from the fragment rather than a query; a null or
                // empty value shows "0".
                if (TextUtils.isEmpty(TabletCountriesInfoFragment.getEventCount(fragment))) {
                    competitionsCountText.setText("0");
                } else {
                    competitionsCountText
                            .setText(TabletCountriesInfoFragment.getEventCount(fragment));
                }
            }
        }

        if (medalsContainer != null && children != null) {

            // Cleared first, so the container holds only the current view after repeated bindings.
            medalsContainer.removeAllViews();

            // A view can have only one parent, so it is detached from its current one before
            // addView, which would otherwise throw IllegalStateException.
            if (children.getParent() != null) {
                ((ViewGroup) children.getParent()).removeView(children);
            }

            medalsContainer.addView(children);
        }

        if (descriptionText != null) {
            descriptionText.setText(desc);
        }
        
        if (descPopupContainer != null) {
            // The listener captures desc and nocCode as they are at this binding.
            descPopupContainer.setOnClickListener(new DescDialogClickListener(this, desc, nocCode));
        }

        //Athletes Info
        athleteLayout.setOnClickListener(new CountryAthletesClickListener(this));

        //Sports Info
        sportsLayout.setOnClickListener(new CountrySportsClickListener(this));

        // Only the image URLs reach the pager; with no info data or no photos it gets an empty
        // list.
        ArrayList<String> imageList = new ArrayList<String>();
        if (TabletCountriesInfoFragment.getInfoData(fragment) != null
                && TabletCountriesInfoFragment.getInfoData(fragment).detailElement != null
                && TabletCountriesInfoFragment.getInfoData(fragment).detailElement != null
                && TabletCountriesInfoFragment.getInfoData(fragment).detailElement.photos != null) {
            for (CountriesImage data : TabletCountriesInfoFragment.getInfoData(fragment).detailElement.photos) {
                imageList.add(data.imageUrl);
            }
        }
        photoPager.setImageList(imageList);
    }
}
