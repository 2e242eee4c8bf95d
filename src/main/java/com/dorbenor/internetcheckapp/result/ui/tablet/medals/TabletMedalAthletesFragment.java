/*
 * Shows two lists on the tablet medals screen: favourite athletes and teams with their medals, and
 * recent medal winners. Responses arrive through onDataCompleted, keyed by protocol.uuid, and are
 * passed to setFavoriteData or setRecentData. Each of these clears its list, puts a header row at
 * index 0, fills in each item from local database tables and hands the list to an adapter. In
 * landscape one RecyclerView and medalAdapter carry both lists and share medalistsEmpty. In
 * portrait each list has its own RecyclerView, adapter and empty view. Most checks treat a list of
 * size 0 or 1 as having no data rows, because index 0 holds the header.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.medals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts.AthleteNTeamStatus;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.IAthletesTeamItemListener;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.MedalistsData;
import com.dorbenor.internetcheckapp.result.ui.tablet.medals.adapters.TabletMedalAthleteRecyclerAdapter;
import com.dorbenor.internetcheckapp.result.ui.tablet.medals.adapters.TabletMedalRecentRecyclerAdapter;
import com.lanleno.simba.android.framework.module.database.command.AthleteDisciplineCmd;
import com.lanleno.simba.android.framework.module.database.command.DocumentCmd;
import com.lanleno.simba.android.framework.module.database.command.TeamDisciplineCmd;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineJoinTable;
import com.lanleno.simba.android.framework.module.database.tb.DocumentTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamDisciplineJoinTable;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.AthleteMedalsElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.RecentWinElement;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.ArrayList;

import unnamed.MedalAthletesEventAltListener;
import unnamed.MedalAthletesEventListener;

public class TabletMedalAthletesFragment extends BaseFragment implements IAthletesTeamItemListener, OnDataListener {
    private final String tag = TabletMedalAthletesFragment.class.getSimpleName();

    private TabletMedalAthleteRecyclerAdapter medalAdapter;
    private TabletMedalRecentRecyclerAdapter recentAdapter;
    private CustomTextView medalistsEmpty;
    private CustomTextView recentEmpty;

    /**
     * Once data arrives, each list holds a header MedalistsData at index 0 followed by its data
     * rows. Only clearData sets these fields to null.
     */
    private ArrayList<MedalistsData> medalData = new ArrayList<>();
    private ArrayList<MedalistsData> recentData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The orientation at inflation decides which setup runs. setLandView builds only
        // medalAdapter, while setPortView builds both medalAdapter and recentAdapter.
        View view = inflater.inflate(R.layout.tablet_fragment_medals_athletes, container, false);

        if(SBDeviceInfo.isDisplayLandscape()) {
            setLandView(view);
        }
        else {
            setPortView(view);
        }

        return view;
    }

    /**
     * Releases the views, adapters and both lists. addMedalHeader and addRecentHeader write to
     * the lists without a null check, so they must not run after this call.
     */
    public void clearData() {
        medalistsEmpty = null;
        recentEmpty = null;

        medalAdapter = null;
        recentAdapter = null;

        if(medalData != null) {
            medalData.clear();
            medalData = null;
        }

        if(recentData != null) {
            recentData.clear();
            recentData = null;
        }
    }

    /**
     * Rebuilds the header rows for the current orientation. The old header at index 0 is stripped
     * from each list, then headers, empty messages and adapters are set up as landscape or
     * portrait needs. It does nothing unless the fragment is added.
     */
    public void changeView() {
        if(isAdded()) {
            // This is decided before the header is stripped, so size > 1 here means there is at
            // least one athlete or team row behind the header.
            boolean isEmptyAthlete = true;
            if(medalData != null && medalData.size() > 1) isEmptyAthlete = false;

            // A list holding only its header becomes empty, and a longer list loses just index 0,
            // which leaves its data rows in place.
            if(medalData != null && medalData.size() == 1) {
                medalData.clear();
            }
            else if(medalData != null && medalData.size() > 1) medalData.remove(0);

            if(recentData != null && recentData.size() == 1) {
                recentData.clear();
            }
            else if(recentData != null && recentData.size() > 1) recentData.remove(0);

            addMedalHeader(isEmptyAthlete);

            if(SBDeviceInfo.isDisplayLandscape()) {
                if(medalAdapter != null) {
                    // The recent header was stripped above, so at this point the size counts only
                    // winner rows.
                    if(isEmptyAthlete && (recentData == null || recentData.size() <= 1)) {
                        addRecentHeader();
                        showRecentEmptyMessage();
                    } else {
                        // A header goes back in front of the winner rows only when some remain.
                        // Both lists are then given to the single shared adapter.
                        if (recentData != null && recentData.size() > 0) addRecentHeader();

                        medalAdapter.setMedalData(medalData);
                        medalAdapter.setRecentData(recentData);
                        medalAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Athlete Block
                if(medalAdapter != null) {
                    // In portrait, addMedalHeader has already added a header even for an empty
                    // list. showMedalistsEmptyMessage then passes that header-only list to the
                    // adapter.
                    if(isEmptyAthlete) {
                        showMedalistsEmptyMessage();
                    } else {
                        medalAdapter.setMedalData(medalData);
                        medalAdapter.notifyDataSetChanged();
                    }
                }

                // Recent Block
                addRecentHeader();
                if(recentAdapter != null) {
                    // addRecentHeader ran just above, so size > 1 means at least one winner row
                    // follows the header.
                    if(recentData != null && recentData.size() > 1) {
                        recentAdapter.setData(recentData);
                        recentAdapter.notifyDataSetChanged();
                    } else {
                        showRecentEmptyMessage();
                    }
                }
            }
        }
    }

    /**
     * Sets up landscape: a single list whose medalAdapter receives this fragment as the medalist
     * listener and a MedalAthletesEventListener for recent rows. setRefresh, setDestroyFlag and
     * setLoadMoreVisibility are each called with false.
     */
    public void setLandView(View view) {
        RefreshRecyclerView mmedalList = (RefreshRecyclerView) view.findViewById(R.id.medalists_listview);

        medalistsEmpty = (CustomTextView) view.findViewById(R.id.medalists_empty);

        mmedalList.setLayoutManager(new LinearLayoutManager(mActivity));
        mmedalList.setRefresh(false);
        mmedalList.setDestroyFlag(false);
        mmedalList.setLoadMoreVisibility(false);

        medalAdapter = new TabletMedalAthleteRecyclerAdapter(mActivity);
        medalAdapter.setMedalistListener(this);
        MedalAthletesEventListener itemListener = new MedalAthletesEventListener(this);
        medalAdapter.setRecentListener(itemListener);

        if(mmedalList != null) {
            mmedalList.setAdapter(medalAdapter);
        }
    }

    /**
     * Sets up portrait. It runs only when both RecyclerViews exist in the layout. Otherwise no
     * adapter or empty view is assigned here, and the null checks on the adapters elsewhere skip
     * their updates.
     */
    public void setPortView(View view) {
        RefreshRecyclerView mmedalList = (RefreshRecyclerView) view.findViewById(R.id.medalists_listview);
        RefreshRecyclerView mrecentList = (RefreshRecyclerView) view.findViewById(R.id.recent_listview);

        if(mmedalList != null && mrecentList != null) {
            medalistsEmpty = (CustomTextView) view.findViewById(R.id.medalists_empty);
            recentEmpty = (CustomTextView) view.findViewById(R.id.recent_empty);

            mmedalList.setLayoutManager(new LinearLayoutManager(mActivity));
            mmedalList.setRefresh(false);
            mmedalList.setDestroyFlag(false);
            mmedalList.setLoadMoreVisibility(false);

            mrecentList.setLayoutManager(new LinearLayoutManager(mActivity));
            mrecentList.setRefresh(false);
            mrecentList.setDestroyFlag(false);
            mrecentList.setLoadMoreVisibility(false);

            // Medal Athletes Adapter
            medalAdapter = new TabletMedalAthleteRecyclerAdapter(mActivity);
            medalAdapter.setMedalistListener(this);

            // Recent Winners Adapter
            recentAdapter = new TabletMedalRecentRecyclerAdapter(mActivity);
            // Recent rows get a MedalAthletesEventAltListener, while medalAdapter receives this
            // fragment itself.
            MedalAthletesEventAltListener itemListener = new MedalAthletesEventAltListener(this);
            recentAdapter.setItemClickListener(itemListener);

            mmedalList.setAdapter(medalAdapter);
            mrecentList.setAdapter(recentAdapter);
        }
    }

    /**
     * Fills medalData from an AthleteMedalsElement response. Each failed step on the way to
     * athleteMedalsList ends the same way: a header is added with isEmptyAthlete true and the
     * empty message is shown. Those failed steps are a different response type, a null body, a
     * null athleteMedals or a null or empty list. Nothing happens when mActivity is null.
     */
    public void setFavoriteData(ProtocolBase response) {
        if(mActivity != null) {
            // Clearing first stops a repeated response from stacking a second header and duplicate
            // rows.
            if(medalData != null) medalData.clear();

            if(response != null && response instanceof AthleteMedalsElement) {
                AthleteMedalsElement favorite = (AthleteMedalsElement) response;
                if(favorite.body != null && favorite.body.athleteMedals != null) {
                    ArrayList<AthleteMedalsElement.AthleteMedalsList> data =
                            favorite.body.athleteMedals.athleteMedalsList;
                    if(data != null && data.size() > 0) {
                        // The header is inserted before any rows are appended, so it ends up at
                        // index 0. An empty list takes the empty-message branch below.
                        addMedalHeader(false);
                        if(medalistsEmpty != null) medalistsEmpty.setVisibility(View.GONE);
                        requestDBFavorite(data);
                    } else {
                        addMedalHeader(true);
                        showMedalistsEmptyMessage();
                    }
                } else {
                    addMedalHeader(true);
                    showMedalistsEmptyMessage();
                }
            } else {
                addMedalHeader(true);
                showMedalistsEmptyMessage();
            }
        }
    }

    /**
     * Turns each server item into a MedalistsData and keeps it only if a local join table is
     * found, so items the database does not know are dropped. Rows are appended after the header
     * that setFavoriteData placed at index 0.
     */
    public void requestDBFavorite(ArrayList<AthleteMedalsElement.AthleteMedalsList> data) {
        if(isAdded() && data != null && data.size() > 0) {
            AthleteDisciplineCmd adCmd = new AthleteDisciplineCmd();
            TeamDisciplineCmd tdCmd = new TeamDisciplineCmd();

            for(int i = 0; data.size() > i; i ++) {
                AthleteMedalsElement.AthleteMedalsList item = data.get(i);
                if(item != null) {
                    MedalistsData md = new MedalistsData(item);

                    // A code that passes the "num" check is looked up as an athlete, and any other
                    // code is looked up as a team.
                    if(SBString.checkParameter("num", md.athlete_code)) {
                        // Athlete
                        md.isTeam = false;
                        AthleteDisciplineJoinTable joinTable = adCmd.getAthleteDiscipline(md.athlete_code);
                        if(joinTable != null) {
                            md.setMedalData(joinTable);
                            medalData.add(md);
                        }
                    } else {
                        // Team
                        md.isTeam = true;
                        TeamDisciplineJoinTable joinTable = tdCmd.getTeamDiscipline(md.athlete_code);
                        if(joinTable != null) {
                            md.setMedalData(joinTable);
                            medalData.add(md);
                        }
                    }
                }
            }

            // Only an added fragment with a medalAdapter gets the new list. This is the athletes
            // list in portrait and the shared list in landscape.
            if(isAdded() && medalAdapter != null) {
                medalAdapter.setMedalData(medalData);
                medalAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills recentData from a RecentWinElement response. A non-null list, even an empty one, gets
     * the header and hides the empty view before the lookup. A missing response, body or list
     * shows the empty message only when medalData holds no rows past its header.
     */
    public void setRecentData(ProtocolBase response) {
        if(mActivity != null) {
            if(recentData != null) recentData.clear();

            if(response != null && response instanceof RecentWinElement) {
                RecentWinElement recent = (RecentWinElement) response;
                if(recent.body != null && recent.body.recentWin != null) {
                    ArrayList<RecentWinElement.RecentWinList> data =
                            recent.body.recentWin.recentWinList;
                    if(data != null) {
                        addRecentHeader();
                        // In landscape both lists share one view and one empty label, so
                        // medalistsEmpty is the label hidden here.
                        if(SBDeviceInfo.isDisplayLandscape()) {
                            if(medalistsEmpty != null) medalistsEmpty.setVisibility(View.GONE);
                        } else if(recentEmpty != null) recentEmpty.setVisibility(View.GONE);

                        requestDBRecent(data);
                    } else {
                        if(medalData == null || medalData.size() <= 1) {
                            addRecentHeader();
                            showRecentEmptyMessage();
                        }
                    }
                } else {
                    if(medalData == null || medalData.size() <= 1) {
                        addRecentHeader();
                        showRecentEmptyMessage();
                    }
                }
            } else {
                if(medalData == null || medalData.size() <= 1) {
                    addRecentHeader();
                    showRecentEmptyMessage();
                }
            }
        }
    }

    /**
     * Unlike requestDBFavorite, this adds every non-null item, whether or not the database has it.
     * The competitor table is looked up only when competitor_type equals the ATHLETE or TEAM
     * status, and the document table is looked up for each item. Each result is applied only when
     * found. An empty list returns without any adapter update.
     */
    public void requestDBRecent(ArrayList<RecentWinElement.RecentWinList> data) {
        if(isAdded() && data != null && data.size() > 0) {
            AthleteDisciplineCmd adCmd = new AthleteDisciplineCmd();
            TeamDisciplineCmd tdCmd = new TeamDisciplineCmd();
            DocumentCmd dtCmd = new DocumentCmd();

            for(int i = 0; data.size() > i; i ++) {
                RecentWinElement.RecentWinList item = data.get(i);
                if(item != null) {
                    MedalistsData md = new MedalistsData(item);

                    // Get Competitor Type Data
                    if(!TextUtils.isEmpty(item.competitor_type)) {
                        if(item.competitor_type.equals(AthleteNTeamStatus.ATHLETE.getStatus())) {
                            AthleteDisciplineJoinTable joinTable = adCmd.getAthleteDiscipline(item.competitor_code);
                            if(joinTable != null) md.setMedalData(joinTable);
                        } else if(item.competitor_type.equals(AthleteNTeamStatus.TEAM.getStatus())) {
                            TeamDisciplineJoinTable joinTable = tdCmd.getTeamDiscipline(item.competitor_code);
                            if(joinTable != null) md.setMedalData(joinTable);
                        }
                    }

                    // Get Document Data
                    DocumentTable documentTable = dtCmd.getDocumentData(item.document_code);
                    if(documentTable != null) md.setMedalData(documentTable);

                    recentData.add(md);
                }
            }

            // In landscape the winners go into the shared medalAdapter, and in portrait they go
            // into recentAdapter.
            if(isAdded()) {
                if(SBDeviceInfo.isDisplayLandscape()) {
                    if(medalAdapter != null) {
                        medalAdapter.setRecentData(recentData);
                        medalAdapter.notifyDataSetChanged();
                    }
                } else {
                    if(recentAdapter != null) {
                        recentAdapter.setData(recentData);
                        recentAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(String athleteCode) {
        // Opens SubActivity with TABLET_ATHLETES_DETAIL under "fragmentName" and the tapped code
        // under "athletecode".
        Intent pagePush = new Intent(mActivity, SubActivity.class);
        pagePush.putExtra("fragmentName", SubMenuConsts.TABLET_ATHLETES_DETAIL);
        pagePush.putExtra("athletecode", athleteCode);
        startActivity(pagePush);
    }

    /**
     * Takes no action and returns false for every type.
     */
    @Override
    public boolean onFavoriteClick(String type) {
        return false;
    }

    /**
     * In landscape the header is added only when there are athlete rows, so an empty favourites
     * section puts no header row into the shared list. In portrait the header is always added. The
     * header text is read through mActivity.
     */
    private void addMedalHeader(boolean isEmptyAthlete) {
        MedalistsData item = new MedalistsData();
        item.categoryString = mActivity.getString(R.string.medals_favourite_athletes_teams);

        if(SBDeviceInfo.isDisplayLandscape()) {
            if(!isEmptyAthlete) {
                medalData.add(0, item);
            }
        } else {
            medalData.add(0, item);
        }
    }

    /**
     * Always inserts at index 0. Each caller clears the list or strips the old header first, so
     * the list does not end up with two headers.
     */
    private void addRecentHeader() {
        MedalistsData header = new MedalistsData();
        header.categoryString = mActivity.getString(R.string.medals_recent_winners);
        recentData.add(0, header);
    }

    /**
     * The text depends on the network state: empty_msg when connected, otherwise no_internet_msg.
     * The adapter is then given medalData, which holds at most the header at each call site.
     */
    private void showMedalistsEmptyMessage() {
        String resString;
        if(mActivity != null) {
            boolean isNetworkConnect = SBDeviceInfo.isNetworkConnected();
            if(medalistsEmpty != null) {
                resString = mActivity.getString(isNetworkConnect ? R.string.empty_msg : R.string.no_internet_msg);
                medalistsEmpty.setVisibility(View.VISIBLE);
                medalistsEmpty.setText(resString);
            }

            if (medalAdapter != null) {
                medalAdapter.setMedalData(medalData);
                medalAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Uses the same text choice, but in landscape it fills medalistsEmpty and medalAdapter,
     * because the shared list has only that one empty view.
     */
    private void showRecentEmptyMessage() {
        String resString;
        if(mActivity != null) {
            boolean isNetworkConnect = SBDeviceInfo.isNetworkConnected();
            if(SBDeviceInfo.isDisplayLandscape()) {
                if(medalistsEmpty != null) {
                    resString = mActivity.getString(isNetworkConnect ? R.string.empty_msg : R.string.no_internet_msg);
                    medalistsEmpty.setVisibility(View.VISIBLE);
                    medalistsEmpty.setText(resString);
                }

                if(medalAdapter != null) {
                    medalAdapter.setRecentData(recentData);
                    medalAdapter.notifyDataSetChanged();
                }
            } else {
                if(recentEmpty != null) {
                    resString = mActivity.getString(isNetworkConnect ? R.string.empty_msg : R.string.no_internet_msg);
                    recentEmpty.setVisibility(View.VISIBLE);
                    recentEmpty.setText(resString);
                }

                if (recentAdapter != null) {
                    recentAdapter.setData(recentData);
                    recentAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * The four static accessors are identical, and each returns the mActivity of the given
     * fragment.
     */
    public static Activity getAthletesActivity(TabletMedalAthletesFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity getAthleteMedalsActivity(TabletMedalAthletesFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity getRecentAthletesActivity(TabletMedalAthletesFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity getRecentMedalsActivity(TabletMedalAthletesFragment fragment) {
        return fragment.mActivity;
    }

    @Override
    public void onDataCompleted(RequestDataBase protocol, ProtocolBase response) {
        // Routes the response by request path. Other uuids, and calls with a null protocol or
        // response, are ignored.
        if(protocol != null && response != null) {
            if("/medals/athleteMedals".equals(protocol.uuid)) {
                setFavoriteData(response);
            } else if("/medals/recentWin".equals(protocol.uuid)) {
                setRecentData(response);
            }
        }
    }

    @Override
    public void onDataFailed(RequestDataBase protocol, ProtocolBase response) {
        // On failure the empty message is shown only when the list has no rows past its header, so
        // rows from an earlier success stay visible. A lone header is cleared first so that
        // addMedalHeader does not add a second one.
        if("/medals/athleteMedals".equals(protocol.uuid)) {
            if(medalData == null || medalData.size() <= 1) {
                if(medalData != null && medalData.size() == 1) medalData.clear();
                addMedalHeader(true);
                showMedalistsEmptyMessage();
            }
        } else if("/medals/recentWin".equals(protocol.uuid)) {
            // Recent winners follow the same rule: existing winner rows are kept, and a lone
            // header is replaced rather than doubled.
            if(recentData == null || recentData.size() <= 1) {

                if(recentData != null && recentData.size() == 1) recentData.clear();

                addRecentHeader();
                showRecentEmptyMessage();
            }
        }
    }
}
