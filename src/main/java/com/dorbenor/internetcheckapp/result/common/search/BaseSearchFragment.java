/*
 * Base for search screens: inflates a search bar with filter tabs and a recycler list of saved
 * search history, debounces typing through a Handler, and keeps history for each screen in the
 * local database. Subclasses supply getScreenId, which scopes every history query, insert and
 * delete, and getRecyclerViewAdapter, which is read once while the view is built. Text edits, IME
 * actions and list touches go to helper objects built on this fragment, which reach its private
 * state through the static accessors at the end of the class. setSearchStyle must run before
 * onCreateView, and the setters that touch the search bar only after it.
 */
package com.dorbenor.internetcheckapp.result.common.search;

import com.dorbenor.internetcheckapp.result.R;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.common.search.listener.HistorySearchListener;
import com.lanleno.simba.android.framework.module.database.OlympicLocalDBManager;
import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

import unnamed.OutsideTouchListener;
import unnamed.SearchTextWatcher;
import unnamed.SearchEditorActionListener;
import unnamed.SearchMessageCallback;
import unnamed.ShowKeyboardRunnable;
import unnamed.SearchHistoryAdapter;
import com.dorbenor.internetcheckapp.integration.customview.CustomButton;

public abstract class BaseSearchFragment extends BaseFragment implements View.OnClickListener, HistorySearchListener {

	/**
	 * Filter tab ids passed to updateFilterButtons and to the onSearchFilterClick hook; any other
	 * value leaves the tab selection as it was.
	 */
	public static final int					FILTER_TYPE_SEARCH													= 0;
	public static final int					FILTER_TYPE_SPORTS													= 1;
	public static final int					FILTER_TYPE_COUNTRY													= 2;

	/**
	 * Intent extra keys; SEARCH_RESULT_TEXT and SEARCH_RESULT_TEXT_CODE are also used by
	 * BaseSearchResultFragment as the extra name for the query and as the request code for picking
	 * a new one.
	 */
	public static final String				SEARCH_RESULT_TYPE													= "searchResultType";
	public static final String				SEARCH_RESULT_CATEGORY_TYPE											= "searchResultCategoryType";
	public static final String				SEARCH_RESULT_TEXT													= "searchResultText";
	public static final int					SEARCH_RESULT_TEXT_CODE												= 1100;

	/**
	 * The what value of pending debounced searches; removing by this value cancels only queued
	 * searches, not the keyboard runnable that setKeyBoardUpSetting posts on the same handler.
	 */
	private final int						MSG_SEARCH_TEXT														= 1000;
	/**
	 * Delay in milliseconds, used both for debounced searches and for showing the keyboard.
	 */
	private final int						SEARCH_DELAY_MS														= 300;
	/**
	 * Screen ids returned by subclasses from getScreenId; history rows of different screens are
	 * kept apart in the database by this id.
	 */
	protected final int						SCREEN_ID_NEWS														= 100;
	protected final int						SCREEN_ID_SPORTS													= 101;
	protected final int						SCREEN_ID_COUNTRIES													= 102;
	protected final int						SCREEN_ID_ATHLETE_TEAM												= 103;
	/**
	 * Cap on history rows per screen, enforced in setSearchHistoryResult; it is not final, so a
	 * subclass can change it before saving.
	 */
	protected int							MAX_HISTORY_COUNT													= 20;

	private CustomSearchEditText			searchEditText;
	private FrameLayout						filterContainer;
	private View							searchFilterButton;		// 검색 필터 탭
	private View							sportsFilterButton;		// 스포츠 필터 탭
	private View							countriesFilterButton;	// 국가 필터 탭
	private FrameLayout						filterContentsContainer;
	private LinearLayout					filterBackButton;
	/**
	 * Holds the subclass adapter captured during view creation, replaceable through
	 * setRecyclerViewAdapter; searchList itself is given the history adapter.
	 */
	private RecyclerView.Adapter			recyclerViewAdapter;
	private CustomTextView					emptyHistoryText;
	private RecyclerView					searchList;
	private SearchHistoryAdapter			adapter;
	protected OlympicLocalDBManager			mOlympicDBManager;
	/**
	 * Read only in createContentView, so changing it after the view exists does not change the
	 * layout.
	 */
	private BaseSearchFragment.Style		searchStyle															= BaseSearchFragment.Style.Default;

	private TextWatcher						searchTextWatcher													= new SearchTextWatcher(this);
	private TextView.OnEditorActionListener	editorActionListener												= new SearchEditorActionListener(this);

	/**
	 * Created without a Looper argument, so it binds to the thread that constructs the fragment;
	 * its messages are handled by a SearchMessageCallback built on this fragment.
	 */
	private Handler							searchHandler														= new Handler(new SearchMessageCallback(this));

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mOlympicDBManager = OlympicLocalDBManager.getInstance();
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
		// Depends on createContentView having already set adapter and emptyHistoryText, because
		// refreshHistory dereferences both.
		refreshHistory();
	}

	private View createContentView(LayoutInflater inflater, ViewGroup container) {
		View view;
		// Tablets get a separate layout for each style, while phones use one layout for both, with
		// News styling applied to the edit text below instead.
		if (BuildConst.IS_TABLET) {
			if (searchStyle.equals(BaseSearchFragment.Style.News)) {
				view = inflater.inflate(R.layout.tablet_base_news_search_fragment, container, false);
			} else {
				view = inflater.inflate(R.layout.tablet_base_search_fragment, container, false);
			}
		} else {
			view = inflater.inflate(R.layout.base_search_fragment, container, false);
		}

		searchEditText = (CustomSearchEditText) view.findViewById(R.id.base_search_edit_text);
		if (searchStyle.equals(BaseSearchFragment.Style.News)) {
			searchEditText.setSearchStyle(CustomSearchEditText.Style.News);
		}
		filterContainer = (FrameLayout) view.findViewById(R.id.base_search_filter_container);
		searchFilterButton = view.findViewById(R.id.base_search_filter_search_bt);
		sportsFilterButton = view.findViewById(R.id.base_search_filter_sports_bt);
		countriesFilterButton = view.findViewById(R.id.base_search_filter_countries_bt);
		filterContentsContainer = (FrameLayout) view.findViewById(R.id.base_search_filter_contents_container);
		filterBackButton = (LinearLayout) view.findViewById(R.id.base_search_filter_back_bt);
		emptyHistoryText = (CustomTextView) view.findViewById(R.id.base_search_history_no_list);
		searchList = (RecyclerView) view.findViewById(R.id.base_search_list);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
		searchList.setLayoutManager(linearLayoutManager);

		// Starts with no rows; refreshHistory fills it from the database.
		adapter = new SearchHistoryAdapter(this, null);
		searchList.setAdapter(adapter);

		searchEditText.setTextChangedListener(searchTextWatcher);
		// IME_ACTION_DONE makes the keyboard's action key report Done, which the editor action
		// listener receives.
		searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		searchEditText.setOnEditorActionListener(editorActionListener);
		searchEditText.setOnCancelClickListener(this);

		searchEditText.setHint(R.string.search_hint_default);

		// Subclass hook, called only after the history adapter is attached.
		recyclerViewAdapter = getRecyclerViewAdapter();

		countriesFilterButton.setOnClickListener(this);
		searchFilterButton.setOnClickListener(this);
		sportsFilterButton.setOnClickListener(this);

		// The back button can be absent from a layout, so it is null-checked here, unlike the
		// three filter buttons.
		if (filterBackButton != null) {
			filterBackButton.setOnClickListener(this);
		}

		// When the host is a SubActivity, its toolbar is hidden while this screen shows its own
		// bar.
		if ((getActivity() != null) && (getActivity() instanceof SubActivity)) {
			((SubActivity) getActivity()).getToolbar().setVisibility(View.GONE);
		}

		searchList.setOnTouchListener(new OutsideTouchListener(this));

		return view;
	}

	/**
	 * Replaces the adapter's rows with a fresh database read; loadHistory also shows or hides the
	 * empty message as a side effect.
	 */
	private void refreshHistory() {
		adapter.replaceHistory(loadHistory());
	}

	@Override
	public void onClick(View view) {

		// Clicks are dropped before any branch runs when ViewUtils.isCanClick() reports false.
		if (!ViewUtils.isCanClick()) {
			return;
		}

		int viewId = view.getId();

		// Cancel and the filter back button both close the host activity.
		if ((viewId == R.id.cancel) || (viewId == R.id.base_search_filter_back_bt)) {
			if (getActivity() != null) {
				getActivity().finish();
			}
		} else if (viewId == R.id.base_search_filter_search_bt) {
			if (filterContentsContainer != null) {
				filterContentsContainer.setVisibility(View.GONE);
			}
			searchEditText.setVisibility(View.VISIBLE);
			updateFilterButtons(BaseSearchFragment.FILTER_TYPE_SEARCH);
			onSearchFilterClick(BaseSearchFragment.FILTER_TYPE_SEARCH);
			searchEditText.setText("");
		} else if (viewId == R.id.base_search_filter_sports_bt) {
			if (filterContentsContainer != null) {
				filterContentsContainer.setVisibility(View.VISIBLE);
			}
			searchEditText.setVisibility(View.GONE);
			// Cancels a search still pending from typing, so it does not fire after the user has
			// switched to the sports list.
			if (searchHandler.hasMessages(MSG_SEARCH_TEXT)) {
				searchHandler.removeMessages(MSG_SEARCH_TEXT);
			}
			updateFilterButtons(BaseSearchFragment.FILTER_TYPE_SPORTS);
			onSearchFilterClick(BaseSearchFragment.FILTER_TYPE_SPORTS);

			hideKeyboard();

		} else if (viewId == R.id.base_search_filter_countries_bt) {
			if (filterContentsContainer != null) {
				filterContentsContainer.setVisibility(View.VISIBLE);
			}
			searchEditText.setVisibility(View.GONE);
			if (searchHandler.hasMessages(MSG_SEARCH_TEXT)) {
				searchHandler.removeMessages(MSG_SEARCH_TEXT);
			}
			updateFilterButtons(BaseSearchFragment.FILTER_TYPE_COUNTRY);
			onSearchFilterClick(BaseSearchFragment.FILTER_TYPE_COUNTRY);

			hideKeyboard();

		}
	}

	/**
	 * Hides the soft keyboard through the window token of the currently focused view; does nothing
	 * when there is no activity or no focused view.
	 */
	private void hideKeyboard() {
		if (mActivity != null) {
			InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if ((mActivity.getCurrentFocus() != null) && (mActivity.getCurrentFocus().getWindowToken() != null)) {
				imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
			}
		}
	}

	// 이전 검색 메시지를 취소하고 검색어를 지연 전송한다.
	private void sendDelayedSearch(String searchWord) {

		Message message = new Message();
		message.what = MSG_SEARCH_TEXT;
		message.obj = searchWord;

		if (searchHandler.hasMessages(MSG_SEARCH_TEXT)) {
			searchHandler.removeMessages(MSG_SEARCH_TEXT);
		}
		// Example: three keystrokes within 300 ms leave only the last word queued, delivered 300
		// ms after the final keystroke.
		searchHandler.sendMessageDelayed(message, SEARCH_DELAY_MS);
	}

	public abstract int getScreenId();

	/**
	 * Reads all history rows for getScreenId(); an empty result shows the no-history message,
	 * otherwise the message is hidden.
	 */
	private ArrayList<SearchHistoryTable> loadHistory() {
		int curScreenId = getScreenId();
		ArrayList<SearchHistoryTable> histroy = mOlympicDBManager.selectSearchHistoryAllFromScreenId(curScreenId);
		if (histroy.size() <= 0) {
			visibleEmptyView(getString(R.string.search_no_history));
		} else {
			inVisibleEmptyView();
		}
		return histroy;
	}

	@Override
	public void onRemoveAllHistory() {
		// Deletes only this screen's rows, then reloads the list and the empty message.
		mOlympicDBManager.deleteAllSearchHistoryFromScreenId(getScreenId());
		refreshHistory();
	}

	@Override
	public void onRemoveHistory(SearchHistoryTable item, int position) {
		// Deletion matches the item's code within the current screen.
		mOlympicDBManager.deleteSearchHistoryFromTitleCode(item.code, getScreenId());
		refreshHistory();
	}

	protected void setSearchHistoryResult(SearchHistoryTable item) {
		setSearchHistoryResult(item.title, item.code);
	}

	/**
	 * Saves an entry so that each code appears once and a screen holds at most MAX_HISTORY_COUNT
	 * rows. With 20 rows and a new code, the row at index 19 of the query result is deleted and
	 * the new one inserted, leaving 20. With a code already present, that row is deleted
	 * (updateCnt > 0), eviction is skipped and the row is inserted again, so the count stays the
	 * same.
	 */
	protected void setSearchHistoryResult(String title, String code) {
		int updateCnt = 0;
		int curScreenId = getScreenId();
		ArrayList<SearchHistoryTable> histroy = mOlympicDBManager.selectSearchHistoryAllFromScreenId(curScreenId);

		// 기존데이터 유무확인 있으면 지운다.
		for (int i = 0; i < histroy.size(); i++) {
			if (histroy.get(i).code.equals(code)) {
				updateCnt = mOlympicDBManager.deleteSearchHistoryFromTitleCode(code, curScreenId);
				break;
			}
		}

		if ((updateCnt <= 0) && (histroy.size() >= MAX_HISTORY_COUNT)) {
			SearchHistoryTable ht = histroy.get(histroy.size() - 1);
			mOlympicDBManager.deleteSearchHistory(ht);
		}

		// add history
		SearchHistoryTable ht = new SearchHistoryTable();
		ht.title = title;
		ht.screenId = curScreenId;
		ht.code = code;
		mOlympicDBManager.insertSearchHistory(ht);
	}

	public abstract void onSearchTextChanged(String searchWord);

	public abstract void onSearchTextResult(String searchWord);

	@NonNull
	public abstract RecyclerView.Adapter getRecyclerViewAdapter();

	/**
	 * Default no-op hook, run on a tab click after the buttons' selected states are updated.
	 */
	public void onSearchFilterClick(int searchFilterType) {
	}

	/**
	 * Default returns an empty string; subclasses override it to resolve a display title from a
	 * stored history code.
	 */
	public String getHistoryTitleNameFromCode(String code) {
		return "";
	}

	/**
	 * Uses emptyHistoryText without a null check, so it works only after the view has been
	 * created.
	 */
	public void visibleEmptyView(String msg) {
		emptyHistoryText.setText(msg);
		emptyHistoryText.setVisibility(View.VISIBLE);
	}

	public void inVisibleEmptyView() {
		emptyHistoryText.setVisibility(View.GONE);
	}

	/**
	 * Marks only the tab matching filterType as selected; the null checks let layouts leave out a
	 * tab.
	 */
	private void updateFilterButtons(int filterType) {
		switch (filterType) {
			case FILTER_TYPE_SEARCH:
				if (searchFilterButton != null) {
					searchFilterButton.setSelected(true);
				}
				if (sportsFilterButton != null) {
					sportsFilterButton.setSelected(false);
				}
				if (countriesFilterButton != null) {
					countriesFilterButton.setSelected(false);
				}
				break;
			case FILTER_TYPE_SPORTS:
				if (searchFilterButton != null) {
					searchFilterButton.setSelected(false);
				}
				if (sportsFilterButton != null) {
					sportsFilterButton.setSelected(true);
				}
				if (countriesFilterButton != null) {
					countriesFilterButton.setSelected(false);
				}
				break;
			case FILTER_TYPE_COUNTRY:
				if (searchFilterButton != null) {
					searchFilterButton.setSelected(false);
				}
				if (sportsFilterButton != null) {
					sportsFilterButton.setSelected(false);
				}
				if (countriesFilterButton != null) {
					countriesFilterButton.setSelected(true);
				}
				break;
			default:
				break;
		}
	}

	protected void setSearchStyle(BaseSearchFragment.Style style) {
		this.searchStyle = style;
	}

	/**
	 * Always resets the selection to the search tab, and shows the bar's cancel button only while
	 * the filter tab row is hidden.
	 */
	protected void setVisibleFilterTab(boolean isVisible) {
		updateFilterButtons(FILTER_TYPE_SEARCH);

		if (filterContainer != null) {
			filterContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
		if (searchEditText != null) {
			searchEditText.setCancelButtonVisibility(isVisible ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Unlike setVisibleFilterTab, these setters do not null-check searchEditText, so they must be
	 * called after onCreateView.
	 */
	public String getSearchText() {
		return searchEditText.getText();
	}

	protected void setSearchText(String searchWord) {
		searchEditText.setText(searchWord);
	}

	protected void setSearchMaxTextLength(int maxLength) {
		searchEditText.setMaxLength(maxLength);
	}

	protected void setSearchHintText(String hint) {
		searchEditText.setHint(hint);
	}

	protected void setSearchHintText(int hintStringRes) {
		searchEditText.setHint(hintStringRes);
	}

	protected void setSearchBarColorRes(int colorRes) {
		// Resolves the colour through the application context's resources.
		setSearchBarColor(RioBaseApplication.getContext().getResources().getColor(colorRes));
	}

	protected void setSearchBarColor(int color) {
		searchEditText.setBackgroundColor(color);
	}

	protected void setKeyBoardUpSetting() {
		// Posted as a runnable rather than sent as MSG_SEARCH_TEXT, so sendDelayedSearch and tab
		// switches do not cancel it.
		searchHandler.postDelayed(new ShowKeyboardRunnable(this), SEARCH_DELAY_MS);
	}

	protected void setRecyclerViewAdapter(RecyclerView.Adapter adapter) {
		this.recyclerViewAdapter = adapter;
	}

	protected void setSearchHistoryDataList(ArrayList<SearchHistoryTable> list) {
		// Replaces the history rows directly, without updating the empty message as refreshHistory
		// does.
		adapter.replaceHistory(list);
	}

/**
 * Holder for a row whose root view is cast to FrameLayout, so that row's layout root must be a
 * FrameLayout.
 */
public static class HistoryDeleteAllViewHolder extends RecyclerView.ViewHolder {
    final BaseSearchFragment fragment;
    public FrameLayout container;

    public HistoryDeleteAllViewHolder(BaseSearchFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        container = (FrameLayout) itemView;
    }
}

/**
 * Looks up the title, delete button, delete area and recent label by id in a history row; any of
 * them is null if the row layout lacks that id.
 */
public static class HistoryViewHolder extends RecyclerView.ViewHolder {
    final BaseSearchFragment fragment;
    public CustomTextView titleText;
    public CustomButton deleteButton;
    public LinearLayout deleteLayout;
    public CustomTextView recentText;

    public HistoryViewHolder(BaseSearchFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;

        titleText = (CustomTextView) itemView.findViewById(R.id.search_history_item_title);
        deleteButton = (CustomButton) itemView.findViewById(R.id.search_history_item_del_btn);
        deleteLayout = (LinearLayout) itemView.findViewById(R.id.search_history_item_del);
        recentText = (CustomTextView) itemView.findViewById(R.id.search_history_item_recent);
    }
}

public enum ItemType {
    History, Search, Sports_Countries_tab
}

public enum Style {
    Default, News
}

    /**
     * Static accessors that let helper classes holding a fragment reach its private fields and
     * methods.
     */
    public static CustomSearchEditText getSearchEditText(BaseSearchFragment owner) {
        return owner.searchEditText;
    }

    public static RecyclerView getSearchList(BaseSearchFragment owner) {
        return owner.searchList;
    }

	public static void refreshHistoryFromFragment(BaseSearchFragment fragment) {
		fragment.refreshHistory();
	}

	public static void hideKeyboardFromFragment(BaseSearchFragment fragment) {
		fragment.hideKeyboard();
	}

	public static void sendDelayedSearch(BaseSearchFragment fragment, String searchWord) {
		fragment.sendDelayedSearch(searchWord);
	}

	public static SearchHistoryAdapter getHistoryAdapter(BaseSearchFragment fragment) {
		return fragment.adapter;
	}

	public static RecyclerView.Adapter getRecyclerViewAdapterField(BaseSearchFragment fragment) {
		return fragment.recyclerViewAdapter;
	}

	public static BaseSearchFragment.Style getSearchStyle(BaseSearchFragment fragment) {
		return fragment.searchStyle;
	}
}
