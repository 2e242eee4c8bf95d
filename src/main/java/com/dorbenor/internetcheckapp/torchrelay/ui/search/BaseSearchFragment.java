/*
 * Base screen for searching that builds a search bar, three filter buttons (text search, calendar,
 * city) and a list that starts out showing saved search history for the subclass's screen id.
 * scheduleSearch, which other classes reach through the static helper of the same name, debounces
 * text by replacing any pending message on searchHandler with a new one delayed 300 ms. History is
 * read from and written to OlympicLocalDBManager per screen id. setSearchHistoryResult keeps one
 * row per code and bounds the count at MAX_HISTORY_COUNT, and both removal callbacks reload the
 * list so the empty-history text stays in step. The filter buttons switch between showing the
 * search bar and the filter contents area, and subclasses react through onSearchFilterClick.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.search.listener.HistorySearchListener;
import com.lanleno.simba.android.framework.module.database.OlympicLocalDBManager;
import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;

import java.util.ArrayList;

import unnamed.KeyboardShowRunnable;
import unnamed.TorchSearchEditorActionListener;
import unnamed.SearchHandlerCallback;
import unnamed.TorchSearchHistoryAdapter;
import unnamed.SearchListTouchListener;
import unnamed.TorchSearchTextWatcher;
import com.dorbenor.internetcheckapp.integration.customview.CustomButton;

/**
 * 검색 화면
 */

public abstract class BaseSearchFragment extends BaseFragment implements View.OnClickListener, HistorySearchListener {
    /**
     * Intent extra key for the search text. BaseSearchResultFragment reads it both from its
     * activity's intent and from the result data it gets back.
     */
    public static final String SEARCH_RESULT_TEXT = "searchResultText";
    public static final String SEARCH_RESULT_TYPE = "searchResultType";
    public static final String SEARCH_RESULT_CATEGORY_TYPE = "searchResultCategoryType";
    /**
     * Request code used when the result screen opens the search screen, and checked again in that
     * screen's onActivityResult.
     */
    public static final int SEARCH_RESULT_TEXT_CODE = 1100;
    /**
     * Filter ids passed to updateFilterSelection and onSearchFilterClick; each id picks which of
     * the three filter buttons is marked selected.
     */
    public static final int FILTER_TYPE_SEARCH = 0;
    public static final int FILTER_TYPE_CALENDAR = 1;
    public static final int FILTER_TYPE_CITY = 2;
    protected OlympicLocalDBManager mOlympicLocalDBManager;
    private TorchSearchHistoryAdapter historyAdapter;
    /**
     * Message id for the debounced search; cancelling a pending search removes only messages
     * carrying this id.
     */
    private final int SEARCH_MESSAGE_WHAT = 1000;
    /**
     * Delay in milliseconds between the last scheduleSearch call and delivery of its message.
     */
    private final int SEARCH_DELAY_MS = 300;
    /**
     * Screen ids matching the values listed for getScreenId; history rows are stored and queried
     * per screen id.
     */
    protected final int SCREEN_ID_NEWS = 200;
    protected final int SCREEN_ID_SCHEDULE = 201;
    protected final int SCREEN_ID_CELEBRATIONS = 202;
    /**
     * Limit checked before inserting a history row; it is not final, so a subclass can assign its
     * own limit.
     */
    protected int MAX_HISTORY_COUNT = 20;
    private BaseSearchFragment.Style searchStyle = BaseSearchFragment.Style.Default;
    private CustomTextView emptyHistoryText;
    private CustomSearchEditText searchEditText;
    private RecyclerView listView;
    private RecyclerView.Adapter recyclerAdapter;
    private LinearLayout backButton;

    private TextWatcher searchTextWatcher = new TorchSearchTextWatcher(this);
    private TextView.OnEditorActionListener editorActionListener = new TorchSearchEditorActionListener(this);
    /**
     * Built during construction and given this fragment. A Handler created without an explicit
     * Looper is bound to the looper of the thread that constructs the fragment, and it delivers
     * both the debounced search messages and the delayed keyboard runnable.
     */
    private Handler searchHandler = new Handler(new SearchHandlerCallback(this));
    private FrameLayout filterContainer;
    private View cityFilterButton;
    private View searchFilterButton;
    private View calendarFilterButton;
    private FrameLayout filterContentsContainer;

    /**
     * These static accessors expose private fields and methods to classes that hold a reference to
     * this fragment, such as the helpers built from it above.
     */
    public static CustomSearchEditText getSearchEditText(BaseSearchFragment fragment) {
        return fragment.searchEditText;
    }

    public static RecyclerView getSearchList(BaseSearchFragment fragment) {
        return fragment.listView;
    }

    public static TorchSearchHistoryAdapter getHistoryAdapter(BaseSearchFragment fragment) {
        return fragment.historyAdapter;
    }

    public static RecyclerView.Adapter getRecyclerAdapter(BaseSearchFragment fragment) {
        return fragment.recyclerAdapter;
    }

    public static BaseSearchFragment.Style getSearchStyle(BaseSearchFragment fragment) {
        return fragment.searchStyle;
    }

    public static void scheduleSearch(BaseSearchFragment fragment, Editable s) {
        fragment.scheduleSearch(s);
    }

    public static void loadSearchHistory(BaseSearchFragment fragment) {
        fragment.loadSearchHistory();
    }

    public static void hideSoftKeyboard(BaseSearchFragment fragment) {
        fragment.hideSoftKeyboard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once here and used for every history read and write in this class.
        mOlympicLocalDBManager = OlympicLocalDBManager.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createContentView(inflater, container);
        setVisibleCollapsingHeader(true);
        return view;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // History is loaded only after the view exists, because loading writes to historyAdapter
        // and to the empty-history text created in createContentView.
        loadSearchHistory();
    }

    private View createContentView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.tc_base_search_fragment, container, false);


        searchEditText = (CustomSearchEditText) view.findViewById(R.id.base_search_edit_text);
        filterContainer = (FrameLayout) view.findViewById(R.id.base_search_filter_container);

        searchFilterButton = view.findViewById(R.id.base_search_filter_search_bt);
        calendarFilterButton = view.findViewById(R.id.base_search_filter_calendar_bt);
        cityFilterButton = view.findViewById(R.id.base_search_filter_city_bt);

        filterContentsContainer = (FrameLayout) view.findViewById(R.id.base_search_filter_contents_container);

        backButton = (LinearLayout) view.findViewById(R.id.base_search_filter_back_bt);
        emptyHistoryText = (CustomTextView) view.findViewById(R.id.base_search_history_no_list);
        listView = (RecyclerView) view.findViewById(R.id.base_search_list);
        listView.setLayoutManager(new LinearLayoutManager(mActivity));

        // The list starts with the history adapter. The subclass adapter from
        // getRecyclerViewAdapter is stored in recyclerAdapter but is not attached here.
        historyAdapter = new TorchSearchHistoryAdapter(this, null);
        listView.setAdapter(historyAdapter);

        // 검색 바 설정
        searchEditText.setTextChangedListener(searchTextWatcher);
        // IME_ACTION_DONE gives the keyboard a Done key, and that action goes to
        // editorActionListener.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // 검색 바 리스너
        searchEditText.setOnEditorActionListener(editorActionListener);
        searchEditText.setOnCancelClickListener(this);
        searchEditText.setHint(R.string.search_hint_default);
        // 리스트 설정
        recyclerAdapter = getRecyclerViewAdapter();

        cityFilterButton.setOnClickListener(this);
        searchFilterButton.setOnClickListener(this);
        calendarFilterButton.setOnClickListener(this);

        // The back button is wired only when the layout contains one.
        if(backButton != null){
            backButton.setOnClickListener(this);
        }


        // When the host is a SubActivity, the activity toolbar is hidden.
        if(getActivity() != null && getActivity() instanceof SubActivity){
            SubActivity subActivity = (SubActivity) getActivity();
            subActivity.getToolbar().setVisibility(View.GONE);
        }


        listView.setOnTouchListener(new SearchListTouchListener(this));

        return view;
    }


    private void loadSearchHistory() {
        ArrayList<SearchHistoryTable> list = getSearchHistoryList();
        historyAdapter.setHistoryList(list);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel and back both close the hosting activity.
        if (id == R.id.cancel
            || id == R.id.base_search_filter_back_bt
                ) { // 검색 취소 버튼
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        else if(id == R.id.base_search_filter_search_bt){
            // Text-search filter: hides the filter contents, shows the search bar again and clears
            // its text after the subclass hook has run.
            if(filterContentsContainer != null){
                filterContentsContainer.setVisibility(View.GONE);
            }

            searchEditText.setVisibility(View.VISIBLE);
            updateFilterSelection(FILTER_TYPE_SEARCH);
            onSearchFilterClick(FILTER_TYPE_SEARCH);
            searchEditText.setText("");
        }
        else if ( id == R.id.base_search_filter_calendar_bt) {
            // Calendar filter: swaps the search bar for the filter contents and drops any pending
            // debounced search so it does not fire after the bar is hidden, then closes the
            // keyboard.
            if(filterContentsContainer != null){
                filterContentsContainer.setVisibility(View.VISIBLE);
            }
            searchEditText.setVisibility(View.GONE);
            if(searchHandler.hasMessages(SEARCH_MESSAGE_WHAT)){
                searchHandler.removeMessages(SEARCH_MESSAGE_WHAT);
            }
            updateFilterSelection(FILTER_TYPE_CALENDAR);
            onSearchFilterClick(FILTER_TYPE_CALENDAR);
            hideSoftKeyboard();
        }
        else if ( id == R.id.base_search_filter_city_bt) {
            // The city filter runs the same steps as the calendar filter, using its own type.
            if(filterContentsContainer != null){
                filterContentsContainer.setVisibility(View.VISIBLE);
            }

            searchEditText.setVisibility(View.GONE);
            if(searchHandler.hasMessages(SEARCH_MESSAGE_WHAT)){
                searchHandler.removeMessages(SEARCH_MESSAGE_WHAT);
            }

            updateFilterSelection(FILTER_TYPE_CITY);
            onSearchFilterClick(FILTER_TYPE_CITY);
            hideSoftKeyboard();
        }
    }

    /**
     * Empty hook called after the filter buttons' selected states are updated; subclasses override
     * it to react to the chosen type.
     */
    public void onSearchFilterClick(int type){

    }


    /**
     * Hides the keyboard using the focused view's window token. Nothing happens when there is no
     * activity, no focused view or no token.
     */
    private void hideSoftKeyboard(){
        if(mActivity != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mActivity.getCurrentFocus() != null && mActivity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * The text is copied into the message as a String, any message still waiting is removed, and a
     * new one is queued 300 ms out. For example, typing "a", "ab" and "abc" less than 300 ms apart
     * leaves one message carrying "abc", delivered 300 ms after the last keystroke.
     */
    private void scheduleSearch(Editable s) {
        Message message = new Message();
        message.what = SEARCH_MESSAGE_WHAT;
        message.obj = s.toString();

        if(searchHandler.hasMessages(SEARCH_MESSAGE_WHAT)){
            searchHandler.removeMessages(SEARCH_MESSAGE_WHAT);
        }
        searchHandler.sendMessageDelayed(message, SEARCH_DELAY_MS);
    }


    /**
     * 현재의 Fragment에 대한 Screen ID 반환
     *
     * @return 뉴스(200), 일정(201), 축하무대(202),
     */
    public abstract int getScreenId();

    /**
     * 검색어를 가져오는 부분입니다.
     */
    public abstract void onSearchTextChanged(String keyword);

    public abstract void onSearchTextResult(String keyword);

    /**
     * 검색 히스토리 가져오기
     */
    private ArrayList<SearchHistoryTable> getSearchHistoryList() {
        // Reads every stored row for this screen. As a side effect, it shows the no-history text
        // when no rows exist and hides it otherwise.
        int screenId = getScreenId();
        ArrayList<SearchHistoryTable> historyList = mOlympicLocalDBManager.selectSearchHistoryAllFromScreenId(screenId);
        if (historyList.size() <= 0) {
            visibleEmptyView(getString(R.string.search_no_history));
        } else {
            inVisibleEmptyView();
        }
        return historyList;
    }

    @Override
    public void onRemoveAllHistory() {
        // 검색 히스토리 모드
        mOlympicLocalDBManager.deleteAllSearchHistoryFromScreenId(getScreenId());
        // Reloading after the delete refreshes both the list and the empty-history text.
        loadSearchHistory();
    }

    @Override
    public void onRemoveHistory(SearchHistoryTable item, int position) {
        // 검색 히스토리 모드
        mOlympicLocalDBManager.deleteSearchHistoryFromTitleCode(item.code, getScreenId());
        // Rows are deleted by code within this screen id, and the reload rebuilds the list from
        // the database.
        loadSearchHistory();
    }

    /**
     * 검색 결과에 대한 타이틀과 코드 세팅
     */
    protected void setSearchHistoryResult(SearchHistoryTable item) {
        // Forwards the row's title and code to the two-argument overload.
        setSearchHistoryResult(item.title, item.code);
    }

    /**
     * By default this gives an empty title; subclasses may override it to map a code to a display
     * name.
     */
    public String getHistoryTitleNameFromCode(String code){
        return "";
    }

    /**
     * 검색 결과의 타이틀과 코드 추가
     */
    protected void setSearchHistoryResult(String title, String code) {

        // Keeps at most one row per code and bounds the list size. If a stored row already has
        // this code, it is deleted and the loop stops. Otherwise, when the list already holds
        // MAX_HISTORY_COUNT rows, the last row in the query's order is dropped. The new row is
        // then inserted. With a limit of 20, a new code removes one old row and inserts one,
        // leaving 20; a repeated code deletes its match instead, so the count is again 20.
        int screenId = getScreenId();
        int deletedCount = 0;

        ArrayList<SearchHistoryTable> tableList = mOlympicLocalDBManager.selectSearchHistoryAllFromScreenId(screenId);

        for (int i = 0; i < tableList.size(); i++) {
            String storedCode = tableList.get(i).code;
            if (storedCode.equals(code)) {
                deletedCount = mOlympicLocalDBManager.deleteSearchHistoryFromTitleCode(code, screenId);
                break;
            }
        }

        // Trimming runs only when the delete reported no rows removed, since a removed duplicate
        // already made room.
        if (deletedCount <= 0 && tableList.size() >= MAX_HISTORY_COUNT) {
            SearchHistoryTable table = tableList.get(tableList.size() - 1);
            mOlympicLocalDBManager.deleteSearchHistory(table);
        }

        // The new row is inserted without reloading the list; the adapter shows it on the next
        // loadSearchHistory.
        SearchHistoryTable table = new SearchHistoryTable();
        table.title = title;
        table.screenId = screenId;
        table.code = code;
        mOlympicLocalDBManager.insertSearchHistory(table);
    }

    protected void visibleEmptyView(String text) {
        emptyHistoryText.setText(text);
        emptyHistoryText.setVisibility(View.VISIBLE);
    }

    protected void inVisibleEmptyView() {
        emptyHistoryText.setVisibility(View.GONE);
    }


    /**
     * 검색 결과 화면에서 사용되는 Adapter
     * 기본적으로 {@link LinearLayoutManager} 가 사용됨.
     */
    @NonNull
    public abstract RecyclerView.Adapter getRecyclerViewAdapter();

    /**
     * The stored style is read back through getSearchStyle.
     */
    protected void setSearchStyle(BaseSearchFragment.Style searchStyle) {
        this.searchStyle = searchStyle;
    }
    /**
     * Marks exactly one filter button as selected for a known type and skips any button the layout
     * lacks. Any other value changes nothing.
     */
    private void updateFilterSelection(int type){
        switch (type){
            case FILTER_TYPE_CALENDAR:
                if(searchFilterButton != null){
                    searchFilterButton.setSelected(false);
                }
                if(calendarFilterButton != null){
                    calendarFilterButton.setSelected(true);
                }
                if(cityFilterButton != null){
                    cityFilterButton.setSelected(false);
                }

                break;
            case FILTER_TYPE_CITY:
                if(searchFilterButton != null){
                    searchFilterButton.setSelected(false);
                }
                if(calendarFilterButton != null){
                    calendarFilterButton.setSelected(false);
                }
                if(cityFilterButton != null){
                    cityFilterButton.setSelected(true);
                }

                break;
            case FILTER_TYPE_SEARCH:
                if(searchFilterButton != null){
                    searchFilterButton.setSelected(true);
                }
                if(calendarFilterButton != null){
                    calendarFilterButton.setSelected(false);
                }
                if(cityFilterButton != null){
                    cityFilterButton.setSelected(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Always resets the selection to text search. A visible filter tab hides the search bar's
     * cancel button, and a hidden one shows it.
     */
    protected void setVisibleFilterTab(boolean isVisible){
        updateFilterSelection(FILTER_TYPE_SEARCH);
        if(filterContainer != null){
            filterContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if(searchEditText != null){
            searchEditText.setCancelButtonVisibility(isVisible ? View.GONE : View.VISIBLE);
        }

    }

    protected void setSearchText(String text) {
        searchEditText.setText(text);
    }

    protected String getSearchText() {
        return searchEditText.getText();
    }

    protected void setSearchMaxTextLength(int maxLength){
        searchEditText.setMaxLength(maxLength);
    }

    protected void setSearchHintText(String hintText){
        searchEditText.setHint(hintText);
    }

    protected void setSearchHintText(int hintRes){
        searchEditText.setHint(hintRes);
    }

    protected void setSearchBarColorRes(int res){
        // Resolves the color resource through the application context and passes the value to
        // setSearchBarColor.
        setSearchBarColor(RioBaseApplication.getContext().getResources().getColor(res));
    }

    protected void setSearchBarColor(int color){
        searchEditText.setBackgroundColor(color);
    }


    protected void setKeyBoardUpSetting() {
        // Posts the keyboard runnable to searchHandler 300 ms later. Because it is a posted
        // runnable, removing SEARCH_MESSAGE_WHAT messages does not cancel it.
        searchHandler.postDelayed(new KeyboardShowRunnable(this), 300L);
    }


    protected void setRecyclerViewAdapter(RecyclerView.Adapter adapter){
        // Only replaces the stored adapter; the list keeps whatever adapter it currently has.
        this.recyclerAdapter = adapter;
    }

    protected void setSearchHistoryDataList(ArrayList<SearchHistoryTable> tableList){
        // Lets a subclass show a list other than the database query; the empty-history text is not
        // updated here.
        historyAdapter.setHistoryList(tableList);
    }

public enum Style {
    Default,
    News,
}

/**
 * Holder for the delete-all row. The item view itself must be a FrameLayout because it is cast
 * directly.
 */
public static class HistoryDeleteAllViewHolder extends RecyclerView.ViewHolder {
    final BaseSearchFragment owner;
    public FrameLayout container;
    public HistoryDeleteAllViewHolder(BaseSearchFragment owner, View view) {
        super(view);
        this.owner = owner;
        container = (FrameLayout) view;
    }
}

/**
 * Holder for one history row; it looks up the title text and the delete button inside the item
 * view.
 */
public static class HistoryViewHolder extends RecyclerView.ViewHolder {
    final BaseSearchFragment owner;
    public CustomTextView titleView;
    public CustomButton deleteButton;

    public HistoryViewHolder(BaseSearchFragment owner, View itemView) {
            super(itemView);
            this.owner = owner;
            titleView = (CustomTextView) itemView.findViewById(R.id.search_history_item_title);
            deleteButton = (CustomButton) itemView.findViewById(R.id.search_history_item_del);
    }
}
}
