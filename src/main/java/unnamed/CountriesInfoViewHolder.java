/*
 * Binds the single country info item. It fills in the description, starts two database requests
 * whose listeners later write the sports and athlete counts, shows the event count, loads photo
 * URLs into the pager and wires the athlete and sports areas to open detail screens. All data
 * comes from the fragment through CountriesInfoFragment's static accessors. The two count fields
 * are package-visible so DisciplineCountListener and AthleteCountListener can set them when their
 * responses arrive.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.customview.CustomImageNavigationViewPager;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesInfoFragment;
import com.lanleno.simba.android.framework.module.database.command.AthleteDisciplineCmd;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.network.protocol.element.CountriesInfoElement;

import java.util.ArrayList;

public class CountriesInfoViewHolder extends BaseItemViewHolder {
    final CountriesInfoFragment fragment;
    private CustomTextView descriptionText;
    private LinearLayout athleteLayout;
    private LinearLayout sportsLayout;
    CustomTextView athletesCountText;
    CustomTextView sportsCountText;
    private CustomTextView competitionsCountText;
    private CustomImageNavigationViewPager photoPager;

    public CountriesInfoViewHolder(CountriesInfoFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        descriptionText = (CustomTextView) itemView.findViewById(R.id.countries_info_description);
        sportsCountText = (CustomTextView) itemView.findViewById(R.id.countries_info_sports_cnt);
        athletesCountText = (CustomTextView) itemView.findViewById(R.id.countries_info_athletes_cnt);
        competitionsCountText = (CustomTextView) itemView.findViewById(R.id.countries_info_competitions_cnt);

        photoPager = (CustomImageNavigationViewPager) itemView.findViewById(R.id.countries_info_photo_pager);
        athleteLayout = (LinearLayout) itemView.findViewById(R.id.athlete_layout);
        sportsLayout = (LinearLayout) itemView.findViewById(R.id.sports_layout);
    }

    @Override
    public void setBindViewHolder(Object o, int itemPosition, Object... argObjs) {
        // Without info data or its detail element nothing is bound, so the views keep whatever the
        // layout or an earlier bind left.
        if (CountriesInfoFragment.getInfoData(fragment) != null && CountriesInfoFragment.getInfoData(fragment).detailElement != null) {

            // A null description leaves the current text in place instead of clearing it.
            if (descriptionText != null && CountriesInfoFragment.getInfoData(fragment).detailElement.description != null) {
                descriptionText.setText(CountriesInfoFragment.getInfoData(fragment).detailElement.description);
            }

            // Counts are only requested when a NOC code exists; otherwise none of the three count
            // texts are touched.
            if (CountriesInfoFragment.getNocCode(fragment) != null) {

                DBRequestData dbRequestData = new DBRequestData();
                // The command id is the enum ordinal, so it depends on the declaration order of
                // CmdConst.DISCIPLINE_DATA.
                dbRequestData.cmdId = CmdConst.DISCIPLINE_DATA.SELECT_FROM_NOC.ordinal();
                dbRequestData.nocCode = CountriesInfoFragment.getNocCode(fragment);

                // A new command and listener are made on every bind. Each listener holds this
                // holder and writes its count text when the response comes back.
                new DisciplineCmd().requestCmd(dbRequestData, new DisciplineCountListener(this));

                DBRequestData dbAthleteRequestData = new DBRequestData();
                dbAthleteRequestData.cmdId = CmdConst.ATHLETE_DISCIPLINE_DATA.SELECT_FROM_COMPCODE_ATHLETE_NOC_LIST.ordinal();
                dbAthleteRequestData.nocCode = CountriesInfoFragment.getNocCode(fragment);

                new AthleteDisciplineCmd().requestCmd(dbAthleteRequestData, new AthleteCountListener(this));

                if (competitionsCountText != null) {
                    // A null or empty event count shows "0"; otherwise the fragment's string is
                    // shown as it is.
                    if (TextUtils.isEmpty(CountriesInfoFragment.getEventCount(fragment))) {
                        competitionsCountText.setText("0");
                    } else {
                        competitionsCountText.setText(CountriesInfoFragment.getEventCount(fragment));
                    }
                }
            }

            // A null photo list leaves this list empty, so the pager always gets a list.
            ArrayList<String> photoList = new ArrayList<>();
            if (CountriesInfoFragment.getInfoData(fragment).detailElement.photos != null) {
                for (CountriesInfoElement.CountriesImage image : CountriesInfoFragment.getInfoData(fragment).detailElement.photos) {
                    photoList.add(image.imageUrl);
                }
            }

            // Click listeners are replaced on every bind and read the NOC code from the fragment
            // when clicked.
            athleteLayout.setOnClickListener(new AthleteLayoutClickListener(this));

            sportsLayout.setOnClickListener(new SportsLayoutClickListener(this));

            photoPager.setImageList(photoList);
        }
    }
}
