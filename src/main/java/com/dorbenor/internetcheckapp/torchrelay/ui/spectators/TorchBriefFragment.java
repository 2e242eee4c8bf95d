/*
 * Shows a competition's brief schedule as a list whose date header pages through the competition
 * days five at a time. The competition argument chooses the date range, the toolbar title and the
 * analytics screen. setDateRange fills dates with one calendar per day, and pageIndex marks the
 * first of the five days drawn in the header and handed to the adapter; the prev and next buttons
 * move it in onClick. Once the base view exists, the header is drawn and a database query for the
 * competition's disciplines is started with a listener given this fragment. Schedule rows come
 * either from a bundled JSON asset, loaded only while no matrix is held, or from a matching
 * network matrix response, and both paths end in adapter.setData.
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
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts.TorchServerAPI;
import com.dorbenor.internetcheckapp.integration.constants.ConfigConstants;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractActivity;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.AnalyticsManager;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.spectators.util.IOUtil;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters.TorchBriefListAdapter;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.model.TorchSportsData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.MatrixElement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import unnamed.TorchBriefDisciplineCmdListener;
import unnamed.TorchBriefResultRunnable;
import unnamed.TorchBriefShareClickListener;

public class TorchBriefFragment extends BaseFragment implements  View.OnClickListener, RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener,OnDataListener{
    private final String tag = "TorchBriefFragment";
    private String competition;
    private CustomTextView monthLabel;
    private RefreshRecyclerView list;
    private TorchBriefListAdapter adapter;
    /**
     * Replaced by the matrix body list, not copied into, whenever a matrix is loaded from the
     * asset or from the network.
     */
    private ArrayList<MatrixElement.BriefScheduleElement> scheduleItems;
    /**
     * While this is non-null, loadMatrixFromAssets does nothing, so once either source has set it
     * a later asset load cannot replace it.
     */
    private MatrixElement matrix;
    private RelativeLayout prevButton;
    private RelativeLayout nextButton;
    private CustomTextView firstDayText;
    private CustomTextView secondDayText;
    private CustomTextView thirdDayText;
    private CustomTextView fourthDayText;
    private CustomTextView fifthDayText;

    /**
     * One Calendar per competition day, in order, built by setDateRange; the header shows five
     * consecutive entries starting at pageIndex.
     */
    private ArrayList<Calendar> dates = new ArrayList<Calendar>();
    /**
     * Index in dates of the first visible day; onClick keeps it between 0 and dates.size() - 5
     * when at least five dates exist.
     */
    private int pageIndex = 0;
    /**
     * Created empty in onBaseViewCreated; getSportsData hands out this list itself rather than a
     * copy, so entries a caller adds are what pickSportBitmap chooses from.
     */
    private ArrayList<TorchSportsData> sportsData;

    public TorchBriefFragment() {

    }

    // Accessors used by the listener classes.
    public static Activity getHostActivity(TorchBriefFragment fragment) {
        return fragment.mActivity;
    }

    public static Bitmap getSportBitmap(TorchBriefFragment fragment, String competition) {
        return fragment.pickSportBitmap(competition);
    }

    public static void shareSNS(TorchBriefFragment fragment, String longUrl, String title, String subject, String content, Bitmap bitmap) {
        fragment.requestShareSNS(longUrl, title, subject, content, bitmap);
    }

    public static String getCompetition(TorchBriefFragment fragment) {
        return fragment.competition;
    }

    public static ArrayList<TorchSportsData> getSportsData(TorchBriefFragment fragment) {
        return fragment.sportsData;
    }

    public static TorchBriefListAdapter getAdapter(TorchBriefFragment fragment) {
        return fragment.adapter;
    }

    public static void loadMatrix(TorchBriefFragment fragment) {
        fragment.loadMatrixFromAssets();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.getString("EXTRA_COMPETITION") != null) {
            competition = bundle.getString("EXTRA_COMPETITION");
        }
    }

    @Override
    public void onAttach(Activity   activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initToolbar();

        View view = inflater.inflate(R.layout.tc_brief_list, container, false);

        monthLabel = (CustomTextView) view.findViewById(R.id.brief_month);
        list = (RefreshRecyclerView) view.findViewById(R.id.brief_list);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        // Refresh is switched off for this list, and no refresh listener is set on it in this
        // method.
        list.setRefresh(false);

        prevButton = (RelativeLayout) view.findViewById(R.id.prev_schedule);
        prevButton.setOnClickListener(this);
        nextButton = (RelativeLayout) view.findViewById(R.id.next_schedule);
        nextButton.setOnClickListener(this);

        firstDayText = (CustomTextView) view.findViewById(R.id.first_text);
        secondDayText = (CustomTextView) view.findViewById(R.id.second_text);
        thirdDayText = (CustomTextView) view.findViewById(R.id.third_text);
        fourthDayText = (CustomTextView) view.findViewById(R.id.fourth_text);
        fifthDayText = (CustomTextView) view.findViewById(R.id.fifth_text);



        return view;

    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        scheduleItems = new ArrayList<MatrixElement.BriefScheduleElement>();
        sportsData = new ArrayList<TorchSportsData>();

        // competition must be non-null here; OG2016 selects the Olympic range and every other
        // value the Paralympic one. The range has to be set before queryScheduleFromDb, because
        // updateNavigation reads dates.
        if (competition.equals("OG2016")) {
            setDateRange(ConfigConstants.CAL_OLYMPICSTARTDATE, ConfigConstants.CAL_OLYMPICENDDATE);
        } else {
            setDateRange(ConfigConstants.CAL_PARALYMPICSTARTDATE, ConfigConstants.CAL_PARALYMPICENDDATE);
        }

        adapter = new TorchBriefListAdapter(mActivity, competition);

        list.setAdapter(adapter);
        queryScheduleFromDb();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any competition other than PG2016, including null, is reported as the Olympic schedule
        // screen.
        AnalyticsManager.sendScreenName("PG2016".equals(competition) ? AnalyticsManager.PARALYMPIC_SCHEDULE : AnalyticsManager.OLYMPIC_SCHEDULE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.destroyImageView();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (list != null && adapter != null) {
            list.setAdapter(adapter);

        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Handle the result after a 100 ms delay.
        if (requestCode == 900 && resultCode == Activity.RESULT_OK) {
            if (mActivity != null && getView() != null) {
                // Posted only while an activity is attached and the fragment's view exists.
                getView().postDelayed(new TorchBriefResultRunnable(this, data),100L);

            }

        }
    }

    private void initToolbar() {
        Toolbar toolbar = getToolbar();

        if (toolbar != null) {
            toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a));
            if ("OG2016".equals(competition)) {
                toolbar.setTitle(RioBaseApplication.getContext().getResources().getString(R.string.tc_brief_olympic));
            } else {
                toolbar.setTitle(RioBaseApplication.getContext().getResources().getString(R.string.tc_brief_paralympic));
            }
            toolbar.setRightIcon(R.drawable.rio_ac_ic_share_selector);
            toolbar.setRightOnClickListener(new TorchBriefShareClickListener(this));
        }

        Activity activity = mActivity;
        if (activity != null && activity instanceof AbstractActivity && toolbar != null) {
            initToolbarAlpha();
        }
    }

    /**
     * Picks one entry from sportsData at random on each call, so repeated shares can use different
     * images. It returns null while the list is null or empty. The drawable is looked up from the
     * entry's image resource and discipline code for the given competition.
     */
    private Bitmap pickSportBitmap(final String competition) {
        Bitmap bitmap = null;
        if (sportsData != null && !sportsData.isEmpty()) {
            int idx = new Random().nextInt(sportsData.size());
            TorchSportsData data = sportsData.get(idx);
            Drawable drawable = SportsUtil.getDisciplineImgSelectorDrawable(data.sportsImageRes, data.disciplineCode, competition);
            bitmap = drawableToBitmap(drawable);
        }
        return bitmap;
    }

    /**
     * A BitmapDrawable returns its own bitmap, not a copy. Any other drawable is rendered into a
     * new ARGB_8888 bitmap of its intrinsic size. The drawable must therefore be non-null and
     * report a positive intrinsic width and height, because Bitmap.createBitmap rejects zero or
     * negative sizes, such as the -1 reported by drawables without an intrinsic size.
     */
    public static Bitmap drawableToBitmap(final Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        }

        final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void queryScheduleFromDb() {
        // The header and adapter dates are set for the current page before the query is sent.
        updateNavigation();

        DBRequestData req = new DBRequestData();
        req.cmdId = CmdConst.DISCIPLINE_DATA.SELECT_ALL_BY_COMP.ordinal();
        req.competition = competition;

        new DisciplineCmd().requestCmd(req, new TorchBriefDisciplineCmdListener(this));
    }

    /**
     * Hides prev on the first page and next on the last full window. It then pushes the five dates
     * of the current window to the adapter, the day labels and the month label. The visibility
     * checks avoid setting a state that is already in place.
     */
    private void updateNavigation() {
        if (pageIndex == 0) {
            if (prevButton.getVisibility() != View.INVISIBLE) {
                prevButton.setVisibility(View.INVISIBLE);
            }
        } else {
            if (prevButton.getVisibility() != View.VISIBLE) {
                prevButton.setVisibility(View.VISIBLE);
            }
        }
        // With 19 dates the last full window starts at 14 and covers indices 14 to 18, so next is
        // hidden there.
        if (pageIndex == dates.size() - 5) {
            if (nextButton.getVisibility() != View.INVISIBLE) {
                nextButton.setVisibility(View.INVISIBLE);
            }
        } else {
            if (nextButton.getVisibility() != View.VISIBLE) {
                nextButton.setVisibility(View.VISIBLE);
            }
        }

        if (adapter != null) {
            adapter.setDates(formatDatesFrom(pageIndex));
        }
        setDayTexts(formatDatesFrom(pageIndex));
        setMonthText(formatDatesFrom(pageIndex));
    }

    /**
     * Returns five date strings starting at index page, formatted with the year-month-day pattern.
     * If fewer than five dates remain from page, for example page 15 with 19 dates, every entry
     * stays null.
     */
    private String[] formatDatesFrom(int page) {
        String[] dateStrings = new String[5];

        if (page + 4 < dates.size()) {
            for (int i = 0; i < 5; ++i) {
                dateStrings[i] = TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), dates.get(i + page));
            }
        }

        return dateStrings;
    }

    /**
     * Builds the matrix uuid from the prefix, the first two characters of competition and the
     * postfix; for example OG2016 gives prefix + "OG" + postfix, so competition needs at least two
     * characters. The listener comes from the list's getOnDataListener(bForce), or is null before
     * the list exists.
     */
    protected void requestBriefList(boolean bForce) {
        showProgress();

        GetRequestData req = new GetRequestData();
        req.uuid = TorchServerAPI.MATRIX.getPrefix() +
                competition.substring(0, 2) +
                TorchServerAPI.MATRIX.getPostfix();
        req.reserve = this.tag;
        req.onDataListener = getDataListener(bForce);
        req.activity = getActivity();
        RequestHelper.getInstance().requestGetTorchData(req);
    }

    private OnDataListener getDataListener(boolean bForce) {
        return list != null ? list.getOnDataListener(bForce) : null;
    }

    /**
     * Does nothing once a matrix is held. Otherwise OG2016 and PG2016 each read their own bundled
     * JSON file into a MatrixElement with Gson and hand its body to the adapter, as a network
     * response would. Any other competition returns before reading, and the finally block still
     * runs.
     */
    private void loadMatrixFromAssets() {


        if (matrix == null) {
            InputStream is = null;
            try {
                if ("OG2016".equals(competition)) {
                    is = this.getContext().getAssets().open("olympic_sports.json");
                } else if ("PG2016".equals(competition)) {
                    is = this.getContext().getAssets().open("paralympic_sports.json");
                } else {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                matrix = gson.fromJson(new BufferedReader(
                                new InputStreamReader(is)),
                        MatrixElement.class);
                scheduleItems.clear();
                if (matrix != null && matrix.body != null) {
                    scheduleItems = matrix.body;
                }
                if (adapter != null) {
                    adapter.setData(scheduleItems);
                    adapter.notifyDataSetChanged();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IOUtil.close(is);
            }
        }
    }

    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocolData) {
        hideProgress();

        // Only the matrix prefix and postfix are checked, not the competition letters in between.
        if (requestData != null &&
                requestData.uuid != null &&
                requestData.uuid.startsWith(TorchServerAPI.MATRIX.getPrefix()) &&
                requestData.uuid.endsWith(TorchServerAPI.MATRIX.getPostfix()) &&
                protocolData != null) {
            // Setting matrix here also keeps a later loadMatrixFromAssets call from replacing
            // network data with the bundled file.
            matrix = (MatrixElement) protocolData;
            scheduleItems.clear();
            if (matrix != null && matrix.body != null) {
                scheduleItems = matrix.body;
            }
            if (adapter != null) {
                adapter.setData(scheduleItems);
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase protocolData) {
        // A failure only hides the progress, leaving the rows and the matrix as they were.
        hideProgress();

    }

    /**
     * Each click moves the window by five days, clamped to the valid range, then redraws the
     * header and has the adapter rebind with the new dates. With 19 dates, next goes 0, 5, 10 and
     * then clamps to 14. Prev from 14 goes 9, 4 and then clamps to 0, so paging back does not
     * retrace the forward stops.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.prev_schedule) {
            if (pageIndex - 5 < 0) {
                pageIndex = 0;
            } else {
                pageIndex -= 5;
            }
            updateNavigation();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (id == R.id.next_schedule) {
            // Clamps when the next window would end at or past the last date, moving to the last
            // full window at dates.size() - 5.
            if (pageIndex + 5+ 5 > dates.size() - 1) {
                pageIndex = dates.size() - 5;
            } else {
                pageIndex += 5;
            }
            updateNavigation();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Refills dates with every day from the start date through start plus getDDay(startTime,
     * endTime) days, inclusive, as calendars in the WOW_TIME_ZONE time zone.
     */
    public void setDateRange(String startTime, String endTime) {
        Calendar start = TimeUtility.getCalender(startTime, TimeUtility.WOW_TIME_ZONE);
        TimeUtility.getCalender(endTime, TimeUtility.WOW_TIME_ZONE);
        long diff = TimeUtility.getDDay(startTime, endTime);
        dates.clear();
        // The loop runs over day-of-month numbers: a start on day 5 with diff 3 gives days 5, 6, 7
        // and 8, four calendars in all.
        for (int i = start.get(Calendar.DATE), size = (int) diff + start.get(Calendar.DATE), j = 0; i <= size; i++, j++) {
            Calendar cal = Calendar.getInstance(TimeUtility.WOW_TIME_ZONE);
            cal.setTime(start.getTime());
            // Each calendar copies the start time and changes only the day of month. Because
            // Calendar is lenient by default, a day beyond the month's end rolls over; for
            // example, day 32 of August becomes 1 September.
            cal.set(Calendar.DAY_OF_MONTH, i);
            dates.add(cal);
        }
    }

    /**
     * Each label shows just the day of month of its date string.
     */
    private void setDayTexts(String[] dates) {
        firstDayText.setText(TimeUtility.formatDate("d", dates[0]));
        secondDayText.setText(TimeUtility.formatDate("d", dates[1]));
        thirdDayText.setText(TimeUtility.formatDate("d", dates[2]));
        fourthDayText.setText(TimeUtility.formatDate("d", dates[3]));
        fifthDayText.setText(TimeUtility.formatDate("d", dates[4]));
    }

    private void setMonthText(String[] dates) {
        // The month comes from the first day of the window only, so a window running from one
        // month into the next shows the earlier month, upper-cased in the default locale.
        monthLabel.setText(TimeUtility.formatDate("MMMM", dates[0]).toUpperCase());
    }

    @Override
    public void onRefreshStart() {
        // Sends a forced matrix request; in this class only this callback calls requestBriefList.
        requestBriefList(true);
    }

    @Override
    public void onLoadMoreStart() {

    }

    /**
     * Same handling as the two-argument callback. isRefresh is not distinguished, and the method
     * always returns false.
     */
    @Override
    public boolean onDataCompleted(RequestDataBase requestData, ProtocolBase protocolData, boolean isRefresh) {
        hideProgress();

        if (requestData != null &&
                requestData.uuid != null &&
                requestData.uuid.startsWith(TorchServerAPI.MATRIX.getPrefix()) &&
                requestData.uuid.endsWith(TorchServerAPI.MATRIX.getPostfix()) &&
                protocolData != null) {
            matrix = (MatrixElement) protocolData;
            scheduleItems.clear();
            if (matrix != null && matrix.body != null) {
                scheduleItems = matrix.body;
            }
            if (adapter != null) {
                adapter.setData(scheduleItems);
                adapter.notifyDataSetChanged();
            }

        }
        return false;
    }

    @Override
    public boolean onDataFailed(RequestDataBase requestData, ProtocolBase protocolData, boolean isRefresh) {
        hideProgress();
        return false;
    }
}
