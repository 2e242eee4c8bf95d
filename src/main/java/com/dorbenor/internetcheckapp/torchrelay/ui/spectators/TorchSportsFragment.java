/*
 * Shows the sports disciplines of one competition as a list, with favorites repeated at the top.
 * The competition code comes from the fragment arguments. It drives the toolbar title, the
 * analytics screen name and the database query that fills disciplines. rebuildDisplayItems turns
 * disciplines into display rows, and it runs again on every resume. The adapter reads
 * displayItems, which is refilled in place. Public static pass-throughs give code outside the
 * class access to private fields and methods of a given instance.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractActivity;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.AnalyticsManager;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.common.utils.TorchSerializationUtils;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters.TorchSportsListAdapter;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.model.TorchSportsData;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.model.TorchSportsItemType;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;
import java.util.Random;

import unnamed.ActivityResultPoster;
import unnamed.DisciplineDataCallback;
import unnamed.ShareClickListener4;

public class TorchSportsFragment extends BaseFragment {

    /**
     * Competition code taken from the EXTRA_COMPETITION argument; it stays null when that argument
     * is missing. "PG2016" selects the paralympic analytics screen and "OG2016" selects the
     * olympic toolbar title.
     */
    private String competition;

    private RefreshRecyclerView sportsList;
    private BaseMemoryManageRecyclerViewAdapter adapter;

    /**
     * Rows the adapter shows: one header, then favorite copies, then every discipline. The
     * instance given to the adapter is cleared and refilled, never reassigned.
     */
    private ArrayList<TorchSportsData> displayItems;
    /**
     * Source list of all disciplines for the competition. rebuildDisplayItems reads it and writes
     * favorite and background flags onto its items directly.
     */
    private ArrayList<TorchSportsData> disciplines;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null && extras.getString("EXTRA_COMPETITION") != null) {
            competition = extras.getString("EXTRA_COMPETITION");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The toolbar is set up before inflation and reads competition, so competition must
        // already be set by onCreate.
        setupToolbar();

        View rootView = inflater.inflate(R.layout.tc_sports_list, container, false);
        sportsList = (RefreshRecyclerView) rootView.findViewById(R.id.sports_list);
        sportsList.setLayoutManager(new LinearLayoutManager(mActivity));
        sportsList.setVerticalScrollBarEnabled(true);
        sportsList.getOnDataListener(false);
        sportsList.setRefresh(false);

        return rootView;
    }

    @Override
    public void onBaseViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        displayItems = new ArrayList<>();
        disciplines = new ArrayList<>();

        // Both lists are created before the adapter and before any rebuild, because
        // rebuildDisplayItems clears, reads and refills them without null checks.
        adapter = new TorchSportsListAdapter(mActivity, displayItems, competition);
        sportsList.setAdapter(adapter);
        loadDisciplines();
    }

    /**
     * Each static method below forwards to one private field or method of the given fragment.
     */
    public static Activity getHostActivity(TorchSportsFragment fragment) {
        return fragment.mActivity;
    }

    public static Bitmap createRandomSportsBitmap(TorchSportsFragment fragment, String competition) {
        return fragment.buildRandomSportsBitmap(competition);
    }

    public static void shareToSns(TorchSportsFragment fragment, final String longUrl, final String title,
                                  final String subject, final String content, Bitmap bitmapForIcon) {
        fragment.requestShareSNS(longUrl, title, subject, content, bitmapForIcon);
    }

    public static String getCompetition(TorchSportsFragment fragment) {
        return fragment.competition;
    }

    public static ArrayList<TorchSportsData> getDisciplines(TorchSportsFragment fragment) {
        return fragment.disciplines;
    }

    public static void refreshDisplayItems(TorchSportsFragment fragment) {
        fragment.rebuildDisplayItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every value other than "PG2016", null included, is reported as the olympic sports
        // screen.
        String code = "PG2016".equals(competition) ? AnalyticsManager.PARALYMPIC_SPORTS : AnalyticsManager.OLYMPIC_SPORTS;
        AnalyticsManager.sendScreenName(code);
        // Rebuilding on each resume reads favorite state again, so favorites changed while this
        // screen was hidden appear in the list.
        rebuildDisplayItems();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null)
            adapter.destroyImageView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Setting the same adapter again makes the list drop and rebind its rows for the new
        // configuration.
        if (sportsList != null && adapter != null)
            sportsList.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a successful result for request code 900, and only while the fragment has
        // both an activity and a view. The work is posted to the root view 100 ms later, together
        // with the result intent.
        if (requestCode == 900 && resultCode == Activity.RESULT_OK && mActivity != null && getView() != null) {
            getView().postDelayed(new ActivityResultPoster(this, data), 100);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a));
            // Only the exact code "OG2016" gets the olympic title; every other value gets the
            // paralympic one.
            toolbar.setTitle(competition.equals("OG2016") ? RioBaseApplication.getContext().getResources().getString(R.string.tc_spec_olympic_sports_low_case)
                    : RioBaseApplication.getContext().getResources().getString(R.string.tc_spec_paralympic_sports_low_case));
            toolbar.setRightIcon(R.drawable.rio_ac_ic_share_selector);
            toolbar.setRightOnClickListener(new ShareClickListener4(this));
        }
        // Toolbar alpha handling starts only when the host is an AbstractActivity and a toolbar
        // exists.
        if (mActivity != null && mActivity instanceof AbstractActivity && toolbar != null) {
            initToolbarAlpha();
        }
    }

    private Bitmap buildRandomSportsBitmap(String competition) {
        Bitmap sportsImage = null;
        if (disciplines != null) {
            // Picks one loaded discipline at random. Its image is looked up from its resource, its
            // discipline code and the competition passed in, not the field.
            int randomIndex = new Random().nextInt(disciplines.size());
            TorchSportsData data = disciplines.get(randomIndex);
            Drawable discDrawable = SportsUtil.getDisciplineImgSelectorDrawable(data.sportsImageRes, data.disciplineCode, competition);
            sportsImage = drawableToBitmap(discDrawable);
        }
        return sportsImage;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        // A BitmapDrawable returns its own backing bitmap, not a copy. Any other drawable is drawn
        // into a new ARGB_8888 bitmap at its intrinsic width and height.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    private void loadDisciplines() {
        showProgress();
        DBRequestData requestData = new DBRequestData();
        // Shows progress, then asks for every discipline of the current competition. The result
        // goes to a DisciplineDataCallback that holds this fragment.
        requestData.cmdId = CmdConst.DISCIPLINE_DATA.SELECT_ALL_BY_COMP.ordinal();
        requestData.competition = competition;

        new DisciplineCmd().requestCmd(requestData, new DisciplineDataCallback(this));
    }

    private void rebuildDisplayItems() {
        displayItems.clear();
        ArrayList<TorchSportsData> fav = new ArrayList<>();
        ArrayList<TorchSportsData> all = new ArrayList<>();
        boolean isFirstFavItem = true;
        for (int i = 0; i < disciplines.size(); i++) {
            TorchSportsData data = disciplines.get(i);
            // Favorite state is read fresh for each discipline and stored on the shared item.
            data.isFavorite = SportsUtil.isFavouriteSports(data.disciplineCode);
            if (data.isFavorite) {
                // The copy is taken before the background and first-favorite flags are reset
                // below, so it holds their values from the previous pass.
                TorchSportsData favData = TorchSerializationUtils.clone(data); // favorite和all都要用，要分別做
                if (favData != null) {
                    // Only the first favorite in list order is marked as the first top favorite.
                    if (isFirstFavItem) {
                        isFirstFavItem = false;
                        favData.isFirstTopFavorite = true;
                    }
                    favData.isTopFavorite = true;
                    fav.add(favData);
                    SBDebugLog.d(TAG, "FAVORITE:::::" + favData.engDisciplineDesc);
                }
            }
            // Backgrounds alternate along the all list, starting with white: for A, B and C the
            // flags are true, false, true.
            final TorchSportsData lastItem = all.size() > 0 ? all.get(all.size() - 1) : null;
            if (lastItem != null && lastItem.isWhiteBackground) {
                data.isWhiteBackground = false;
            } else {
                data.isWhiteBackground = true;
            }
            // The flag is cleared on the originals, so only a favorite copy can carry the
            // first-favorite mark.
            data.isFirstTopFavorite = false;
            all.add(data);
        }
        // add header count
        TorchSportsData header = new TorchSportsData();
        header.itemType = TorchSportsItemType.Header;
        // The header counts every discipline, not the rows, so favorite copies are not counted
        // twice.
        header.sportsCount = disciplines.size();
        displayItems.add(header);
        // add favorite to be first
        if (fav.size() > 0)
            fav.get(fav.size() - 1).isLastFavoriteItem = true;
        displayItems.addAll(fav);
        displayItems.addAll(all);

        adapter.notifyDataSetChanged();
    }
}
