/*
 * Binds the tablet team info item from state held on the fragment. It draws a discipline shortcut
 * from the first event count, the team description, a photo pager, and a list of athlete names.
 * The names come from an asynchronous database lookup whose callback, AthleteListDbListener3,
 * appends rows to athleteContainer. Each bind reads fragment.eventCounts and fragment.teamInfo
 * fresh, clears the athlete rows, and starts a new lookup, so the item reflects whatever the
 * fragment holds at bind time.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.customview.CustomImageNavigationViewPager;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletTeamInfoFragment;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventCountElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TeamDetailInfoElement;

import java.util.ArrayList;

public class TeamInfoViewHolder2 extends BaseItemViewHolder {
    final TabletTeamInfoFragment fragment;
    /**
     * Package-visible so AthleteListDbListener3 can append rows and read the child count it uses
     * for styling.
     */
    LinearLayout athleteContainer;
    private CustomTextView descriptionView;
    private ImageView sportImageView;
    private CustomTextView sportTextView;
    private LinearLayout disciplineMoreLayout;

    private CustomImageNavigationViewPager photoPager;

    public TeamInfoViewHolder2(TabletTeamInfoFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;

        descriptionView = (CustomTextView) itemView.findViewById(R.id.athlete_info_description);

        sportImageView = (ImageView) itemView.findViewById(R.id.athlete_info_sport_img);
        sportTextView = (CustomTextView) itemView.findViewById(R.id.athlete_info_sport_txt);
        disciplineMoreLayout = (LinearLayout) itemView.findViewById(R.id.athlete_discipline_more);
        athleteContainer = (LinearLayout) itemView.findViewById(R.id.tablet_table_container);

        photoPager = (CustomImageNavigationViewPager) itemView.findViewById(R.id.athlete_info_photo_pager);

        // The discipline row stays hidden until a bind finds event counts.
        disciplineMoreLayout.setVisibility(View.GONE);
    }


    @Override
    public void setBindViewHolder(Object object, int pos, Object... innerObjs) {
        // The row is made visible before the null checks below, so a null first entry or a null
        // discipline code leaves it shown with its previous image, text and click listener.
        if (fragment.eventCounts != null && fragment.eventCounts.size() > 0) {
            disciplineMoreLayout.setVisibility(View.VISIBLE);
            // Extra event counts beyond the first are never shown.
            EventCountElement eventCountElement = fragment.eventCounts.get(0);// only the first one is displayed
            if (eventCountElement != null) {
                String disciplineCode = eventCountElement.discipline_code;
                if (disciplineCode != null) {
                    // The "blue" variant picks the image resource, which is then wrapped in a
                    // selector drawable for the background.
                    int path = SportsUtil.getSportsImgResource(disciplineCode, "blue");
                    sportImageView.setBackgroundDrawable(SportsUtil.getSportsImgSelectorDrawable(path));
                    sportTextView.setText(SportsUtil.getDisciplineName(disciplineCode));
                    // A new listener is attached on each bind, so a click always opens the latest
                    // discipline.
                    disciplineMoreLayout.setOnClickListener(new SportsDisciplineClickListener(this, disciplineCode));
                }

            }
        } else {
            disciplineMoreLayout.setVisibility(View.GONE);
        }

        if (fragment.teamInfo != null) {
            if (athleteContainer != null) {
                // Clearing before the lookup keeps a rebind from doubling the rows, since the
                // callback only appends.
                athleteContainer.removeAllViews();
            }
            if (descriptionView != null) {
                if (TextUtils.isEmpty(fragment.teamInfo.description)) {
                    descriptionView.setVisibility(View.GONE);
                } else {
                    descriptionView.setText(fragment.teamInfo.description);
                    descriptionView.setVisibility(View.VISIBLE);
                }
            }
            // With no athlete codes, no lookup starts and the container stays empty after the
            // clear above.
            if (fragment.teamInfo.athletes != null && fragment.teamInfo.athletes.size() > 0) {
                ArrayList<String> athletes = fragment.teamInfo.athletes;
                AthleteCmd athleteCmd = new AthleteCmd();
                DBRequestData requestData = new DBRequestData();
                requestData.athleteCodeList = athletes;
                requestData.cmdId = CmdConst.ATHLETE_DATA.GET_FROM_COMPCODE_ATHLETE_LIST.ordinal();
                // The same list goes to the callback so it can place rows in the team's athlete
                // order, whatever order the database returns.
                athleteCmd.requestCmd(requestData, new AthleteListDbListener3(this, athletes));
            }
            // An empty or missing photo list hides the pager instead of showing an empty one.
            if (fragment.teamInfo.photos != null && fragment.teamInfo.photos.size() > 0) {
                photoPager.setVisibility(View.VISIBLE);
                ArrayList<String> photoImgList = new ArrayList<String>();
                // URLs are collected in the order of the photos, which sets the pager's page
                // order.
                for (TeamDetailInfoElement.Photo photoItem : fragment.teamInfo.photos) {
                    photoImgList.add(photoItem.imageUrl);
                }
                photoPager.setImageList(photoImgList);
            } else {
                photoPager.setVisibility(View.GONE);
            }
        } else {
            // This branch uses descriptionView and photoPager without null checks, and does not
            // clear athleteContainer, so earlier athlete rows stay.
            descriptionView.setVisibility(View.GONE);
            photoPager.setVisibility(View.GONE);
        }
    }

}
