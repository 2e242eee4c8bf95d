/*
 * Spectator-guide menu screen. Five rows each get a click listener that holds this fragment, and
 * two count text views are exposed as public fields so an outside callback can fill them. Once the
 * view exists, two database count requests are issued, one for the competition code "OG2016" and
 * one for "PG2016". Each request gets its own SportCountCallback carrying its code, so the replies
 * can be told apart. The toolbar is reset to a plain purple style with the upper-cased guide
 * title, and each resume reports the screen name to analytics.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.AnalyticsManager;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;

import unnamed.OlympicBriefClickListener;
import unnamed.OlympicSportsClickListener;
import unnamed.ParalympicBriefClickListener;
import unnamed.ParalympicSportsClickListener;
import unnamed.SportCountCallback;
import unnamed.VenuesInfoClickListener;

public class TorchSpectatorsFragment extends BaseFragment {
    /**
     * Public so that SportCountCallback can write the counts; both fields are null until
     * onCreateView has run.
     */
    public CustomTextView olympicCountText;
    public CustomTextView paralympicCountText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tc_spectators_layout, container, false);

        LinearLayout olympicSports = (LinearLayout)view.findViewById(R.id.spec_olympic_sports);
        olympicSports.setOnClickListener(new OlympicSportsClickListener(this));

        LinearLayout olympicBrief = (LinearLayout)view.findViewById(R.id.spec_olympic_brief);
        olympicBrief.setOnClickListener(new OlympicBriefClickListener(this));

        LinearLayout paralympicSports = (LinearLayout)view.findViewById(R.id.spec_paralympic_sports);
        paralympicSports.setOnClickListener(new ParalympicSportsClickListener(this));

        LinearLayout paralympicBrief = (LinearLayout)view.findViewById(R.id.spec_paralympic_brief);
        paralympicBrief.setOnClickListener(new ParalympicBriefClickListener(this));

        LinearLayout venuesInfo = (LinearLayout)view.findViewById(R.id.spec_venues_info);
        venuesInfo.setOnClickListener(new VenuesInfoClickListener(this));

        olympicCountText = (CustomTextView) view.findViewById(R.id.spec_olympic_sport_count);
        paralympicCountText = (CustomTextView) view.findViewById(R.id.spec_paralympic_sport_count);

        // The toolbar is configured while the view is being built, so it is ready before
        // onBaseViewCreated starts the count queries.
        initToolBar(getString(R.string.tc_menu_spectator_guide));
        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        // The two requests are independent, and each callback receives the code it was sent with.
        requestSportCount("OG2016");
        requestSportCount("PG2016");
    }

    private void requestSportCount(String competitionCode) {
        DBRequestData dbRequestData = new DBRequestData();
        // The command id is the enum ordinal, so reordering the constants in DISCIPLINE_DATA
        // changes which command is sent.
        dbRequestData.cmdId = CmdConst.DISCIPLINE_DATA.COUNT_FROM_COMP.ordinal();
        dbRequestData.competition = competitionCode;

        DisciplineCmd protocolCmd = new DisciplineCmd();
        // The command runs against the local database and reports the result only through the
        // callback.
        protocolCmd.requestCmd(dbRequestData, new SportCountCallback(this, competitionCode));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.sendScreenName(AnalyticsManager.SPECTATOR);
    }

    public void initToolBar(String pageTitle) {
        Toolbar toolbar = getToolbar();
        toolbar.setType(Toolbar.Type.DEFAULT);
        // Title, logo, right icon and both sub-icon sets are cleared first, so nothing from an
        // earlier toolbar setup stays visible.
        toolbar.setTitle("");
        toolbar.setLogo(0);
        toolbar.setRightIcon(0);
        toolbar.clearLeftSubIcon();
        toolbar.clearRightSubIcon();
        // Title container and background are forced fully opaque (alpha 1f and 255).
        toolbar.getTitleContainer().setAlpha(1f);
        toolbar.getBackground().setAlpha(255);

        toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a));
        // The title is upper-cased, for example a guide title "Spectator guide" becomes "SPECTATOR
        // GUIDE".
        toolbar.setTitle(pageTitle.toUpperCase());
    }

}
