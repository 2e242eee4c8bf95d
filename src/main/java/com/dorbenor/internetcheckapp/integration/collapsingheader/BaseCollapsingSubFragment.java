package com.dorbenor.internetcheckapp.integration.collapsingheader;

import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.listener.CollapsingAdapterEventListener;
import com.dorbenor.internetcheckapp.integration.collapsingheader.listener.ScrollCallbackListener;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CollapsingRecyclerView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

import unnamed.FooterDataObserver;
import unnamed.HeaderHeightListener;
import unnamed.SubApplyHeightRunnable;
import unnamed.SubCalculateHeightRunnable;
import unnamed.SubRefreshAdapterRunnable;
import unnamed.SubResetOffsetRunnable;
import unnamed.SubScrollRunnable;

/**
 * RecyclerView 에 대해서 RecyclerView 의 아이템 높이를 계산하여 RecyclerView 에 더미아이템을 붙여주기 위해 만든 BaseFragment <br/>
 * CollapsingHeader 적용 Fragment 에서 사용 <br/>
 */
public abstract class BaseCollapsingSubFragment extends BaseFragment implements ScrollCallbackListener {
	/**
	 * Bundle key under which setCollapsingArguments stores the saved scroll offset and
	 * onBaseCreateView reads it back.
	 */
	public static final String ARG_SCROLL_Y = "ARG_SCROLL_Y";
	/** 최초 하단영역의 더미아이템 높이 */
	protected int mFirstDummyHeight = 0;
	/** 설정된 더미아이템의 높이 */
	public int mCurrentItemHeight = 0;
	/** 툴바 높이 */
	public int mToolbarHeight = 0;
	private final int fixedScrollLimit = 20;
	/** CollapsingHeader 영역의 높이 */
	private int collapsingAreaHeight = 0;
	/** 탭 높이 */
	public int mTabHeight = 0;
	/** RecyclerView 영역 */
	private RefreshRecyclerView refreshRecyclerView;
	/** RecyclerView 의 아이템 높이 계산 AsyncTask */
	private CalculateViewHeightAsyncTask calculateHeightTask;
	public BaseCollapsingMainFragment mMainFragment;
	/** 상단 고정 영역에 추가되는 뷰 */
	private View customTopView;
	private LinearLayout fixContainer;

	/**
	 * These public static methods let code outside the class reach private fields and methods.
	 * Each passes straight through to the given fragment.
	 */
	public static int calculateItemHeightFor(BaseCollapsingSubFragment fragment, int height) {
		return fragment.calculateItemHeight(height);
	}

	public static CalculateViewHeightAsyncTask setCalculateHeightTask(BaseCollapsingSubFragment fragment, CalculateViewHeightAsyncTask task) {
		fragment.calculateHeightTask = task;
		return task;
	}

	public static RefreshRecyclerView getRecyclerView(BaseCollapsingSubFragment fragment) {
		return fragment.refreshRecyclerView;
	}

	public static CalculateViewHeightAsyncTask getCalculateHeightTask(BaseCollapsingSubFragment fragment) {
		return fragment.calculateHeightTask;
	}

	public static void restoreScrollPosition(BaseCollapsingSubFragment fragment, int position) {
		fragment.restoreHeaderPosition(position);
	}

	public static int getCollapsingAreaHeight(BaseCollapsingSubFragment fragment) {
		return fragment.collapsingAreaHeight;
	}

	public static void applyScrollFromView(BaseCollapsingSubFragment fragment, int applyScrollY) {
		fragment.applyScrollPosition(applyScrollY);
	}

	public static void syncMainScrollPosition(BaseCollapsingSubFragment fragment) {
		fragment.adjustMainScrollPosition();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * CollapsingHeader 에 들어가는 Fragment 에서 구현해야 하는 함수
	 */
	@NonNull
	public abstract BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView);

	/** 마지막으로 적용된 mCurrentItemHeight 값 */
	private int lastItemHeight = 0;
	/** 스크롤 위치 복원 여부 */
	private boolean restoreScrollPosition = true;
	/** 빈 뷰가 Recycler 안에 들어가야 했거나, viewPager 이외에서 빈 뷰가 들어가야 하는 경우 */
	private boolean emptyViewInRecyclerView = false;
	/**
	 * Kept in a field so the value given to setRecyclerViewDestroyFlag is also applied to a
	 * RefreshRecyclerView created later in onBaseCreateView.
	 */
	private boolean destroyFlag = true;

	/** 상단 더미 헤더 뷰 */
	private View dummyHeaderView;

	/** RecyclerView 아이템 변경 감지 */
	private RecyclerView.AdapterDataObserver adapterDataObserver = new FooterDataObserver(this);
	/** RecyclerView 아이템 변경 리스너 */
	private CollapsingAdapterEventListener collapsingAdapterListener = new HeaderHeightListener(this);

	@SuppressWarnings("deprecation")
	@Override
	public final View onBaseCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(R.layout.base_collapsing_sub_fragment, container, false);
		refreshRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.refresh_recycler);
		fixContainer = (LinearLayout) view.findViewById(R.id.base_sub_collapsing_fix_container);

		// Starts with a linear layout manager; subclasses can swap it through setLayoutManager.
		refreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		/** Item Width 가 가변과 고정일 경우에 따라 setHasFixedSize 값 변경 설정 */
		refreshRecyclerView.setCollapsingAreaHeight(collapsingAreaHeight);
		refreshRecyclerView.setDestroyFlag(destroyFlag);
		refreshRecyclerView.setHasFixedSize(false);
		// A top view added before the view existed is attached here. Views are recreated, so it is
		// added again to each new container.
		if (customTopView != null) {
			if (customTopView.getParent() instanceof ViewGroup) {
				((ViewGroup) customTopView.getParent()).removeView(customTopView);
			}
			fixContainer.addView(customTopView);
		}

		//collapsingHeaderView 적용 된 메인프래그먼트 일경우 dummyView 영역 AppBarLayout 의 높이로 설정 상속받은 SubFrag에서 높이값 받아서 적용.
		View firstItemView = null;
		// The dummy header is inflated only when a main fragment is set. restoreHeaderPosition
		// below dereferences dummyHeaderView, so it must stay under the same condition.
		if (mMainFragment != null) {
			firstItemView = LayoutInflater.from(mActivity).inflate(R.layout.base_collapsing_dummy_header, null, false);
			dummyHeaderView = firstItemView.findViewById(R.id.header_dummy);
		}
		int savedYPosition = 0;
		if (null != getArguments()) {
			if (getArguments().containsKey(ARG_SCROLL_Y)) {
				//save y와 arg 일치시키기
				savedYPosition = getArguments().getInt(ARG_SCROLL_Y, 0);
			}
		}
		if (mMainFragment != null) {
			restoreHeaderPosition(savedYPosition);
		}
		// Subclasses must return an adapter; null is rejected at once rather than failing later in
		// the adapter calls.
		BaseHeaderRecyclerAdapter adapter = getAdapter(getActivity(), firstItemView);
		if (null == adapter) {
			throw new IllegalStateException("'getAdapter(Context, View)' return 값이 null 이면 안됩니다. ");
		}
		int mainFragHeight = 0;
		// The available height comes from the main fragment's ViewPager, or else from the
		// container. Before measurement both read 0, which the clamp below turns into a 0 dummy
		// height.
		if (mMainFragment != null && mMainFragment.mViewPager != null) {
			mainFragHeight = mMainFragment.mViewPager.getMeasuredHeight();
		} else if (container != null) {
			mainFragHeight = container.getMeasuredHeight();
		}
		//메인 프래그가 없을경우 해당영역에 부착된 container 의 높이값을 가져온다
		//현재의 프래그먼트의 높이 - 탭높이, 툴바높이 해서 다이나믹 높이 계산
		int itemViewHeight = mainFragHeight - mTabHeight - mToolbarHeight;
		if (0 > itemViewHeight) {
			itemViewHeight = 0;
		}
		//기본 그리는 dummy 영역 높이와, 최초 진입시 계산해야되는 dummyItem 의 높이를 동일하게 아이템의 높이값 계산으로 설정
		mFirstDummyHeight = itemViewHeight;
		mCurrentItemHeight = itemViewHeight;
		//각각의 adapter 에 itemHeight 높이 설정
		adapter.setDummyViewHeight(itemViewHeight);

		// The footer observer is registered only on an adapter that has no observers yet. An
		// adapter that already has any observer is left without it.
		if (adapter != null && adapter.hasObservers() == false) {
			adapter.registerAdapterDataObserver(adapterDataObserver);
		}
		refreshRecyclerView.setAdapter(adapter);

		// Scroll callbacks and touch interception are wired only when a main fragment is there to
		// receive them.
		if (mMainFragment != null) {
			refreshRecyclerView.setTouchInterceptionViewGroup((ViewGroup) view.findViewById(R.id.fragment_root));
			refreshRecyclerView.setScrollViewCallbacks(this);
		}
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The height task is interrupted on detach and the field is cleared, so later checks see
		// no task in progress.
		if (null != calculateHeightTask) {
			SBDebugLog.d("ScrollTest", "onDetach()::::mCalculateViewHeightAsyncTask:::취소됨");
			calculateHeightTask.cancel(true);
			calculateHeightTask = null;
		}
	}

	@Override
	public void onDestroy() {
		// View references are dropped here. Every public wrapper null-checks refreshRecyclerView,
		// so they become no-ops after this.
		super.onDestroy();
		customTopView = null;
		refreshRecyclerView = null;
		mMainFragment = null;
		fixContainer = null;
		dummyHeaderView = null;
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
		if (getView() != null) {
			updateScrollLayout(scrollY, getView());
		}
	}

	@Override
	public void onDownMotionEvent() {

	}

	/**
	 * 해당 뷰페이저에서 사용할 정보의 Arguments 세팅
	 */
	public void setCollapsingArguments(int savedY, int tabSize, int fullSize, int collapsingAreaHeight, BaseCollapsingMainFragment fragment) {
		Bundle args;

		if (getArguments() != null) {
			args = getArguments();
		} else {
			args = new Bundle();
		}
		/** VIEWPAGER SCROLL POSITION */
		//저장된 포지션에서 쓰일값 저장
		if(savedY>=0){
			args.putInt(ARG_SCROLL_Y, savedY);
		}
		// The heights and main fragment are applied at once, even when the fragment is already
		// added. Only the arguments bundle is limited to the not-yet-added case.
		mTabHeight=tabSize;
		mMainFragment = fragment;
		mToolbarHeight = fullSize;
		this.collapsingAreaHeight = collapsingAreaHeight;
		/**Fragment arguments 를 Attach 하기 전에만 사용 가능하다. */
		if (!isAdded()) {
			setArguments(args);
		}
	}

	/**
	 * Collapsing Data 재설정
	 */
	public void setCollapsingData(int tabHeight, int toolbarHeight, int collapsingAreaHeight) {
		this.mTabHeight = tabHeight;
		this.mToolbarHeight = toolbarHeight;
		this.collapsingAreaHeight = collapsingAreaHeight;
	}

	/**
	 * 주어진 scrollY 값으로 RecyclerView 스크롤 위치 및 progress / empty 영역 패딩을 보정한다.
	 */
	public void setScrollY(int scrollY, int headerHeight) {
		View fragmentView = getView();
		if (fragmentView != null) {
			CollapsingRecyclerView recyclerView = (CollapsingRecyclerView) fragmentView.findViewById(R.id.scroll);
			if (recyclerView != null) {
				View firstItemView = recyclerView.getChildAt(0);
				if (firstItemView != null) {
					int firstVisiblePosition;
					int topItemOffset;

					// Past the header, scrollY is split into a whole item count and a remainder,
					// treating every item as the first child's height. Example: 300 px items and
					// scrollY 950 give position 3 with offset 50.
					if (headerHeight < scrollY && firstItemView.getHeight() > 0) {
						int itemHeight = firstItemView.getHeight();
						firstVisiblePosition = scrollY / itemHeight;
						topItemOffset = scrollY % itemHeight;
					} else {
						firstVisiblePosition = 0;
						topItemOffset = scrollY;
					}

					RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

					if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
						((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(firstVisiblePosition, -topItemOffset);
					}
				}

				// Example: header 500, scrollY 200 gives 300. scrollY -100 gives 600, which is
				// capped to 500. scrollY 700 gives -200; the cap has no lower bound, so the
				// padding can be negative.
				int totalContainerHeight = headerHeight + -scrollY;

				totalContainerHeight = Math.min(totalContainerHeight, Math.max(0, headerHeight));

				if (null != mInnerProgressContainer) {
					mInnerProgressContainer.setPadding(0, totalContainerHeight, 0, 0);
				}
				if (null != mEmptyContainer) {
					int innerHeaderHeight = 0;
					if (recyclerView.getAdapter() != null && emptyViewInRecyclerView) {
						BaseHeaderRecyclerAdapter adapter = (BaseHeaderRecyclerAdapter) recyclerView.getAdapter();
						// Child index i is treated as adapter position i. Only positions below the
						// current child count are summed, and the listed view types are skipped.
						for (int i = 0; i < adapter.getItemCount(); i++) {
							int itemViewType = adapter.getItemViewType(i);
							// 더미 / 푸터 / 헤더 등 collapsing 전용 뷰 타입은 제외
							if (itemViewType != BaseHeaderRecyclerAdapter.VIEW_TYPE_HEADER
									&& itemViewType != BaseHeaderRecyclerAdapter.VIEW_TYPE_DUMMY_BOTTOM
									&& itemViewType != BaseHeaderRecyclerAdapter.VIEW_TYPE_EMPTY
									&& recyclerView.getChildCount() > i) {
								innerHeaderHeight += recyclerView.getChildAt(i).getHeight();
							}
						}
					}
					int calculatedMargin = 0;
					// Only the part of the padded area below the toolbar and tab counts as extra
					// space, floored at 0.
					calculatedMargin = Math.max(0, totalContainerHeight + innerHeaderHeight - (mToolbarHeight + mTabHeight));
					onChangedBottomEmptyAdditionalHeight(calculatedMargin, calculateItemHeight(mCurrentItemHeight));
					mEmptyContainer.setPadding(0, totalContainerHeight + innerHeaderHeight, 0, 0);
				}
			}
		}
	}

	/**
	 * RefreshRecyclerView 액션 전달
	 *
	 * @return
	 */
	public boolean isRefreshing() {
		return refreshRecyclerView != null ? refreshRecyclerView.isRefreshing() : false;
	}

	public void stopScroll() {
		//현재 스크롤이 있다면 중지.
		if (refreshRecyclerView != null) {
			refreshRecyclerView.stopScroll();
		}
	}

	public void setRefreshing(boolean refreshing) {
		if (refreshRecyclerView != null) {
			refreshRecyclerView.setRefreshing(refreshing);
		}
	}

	/**
	 * {@link RefreshRecyclerView#setLoadMoreVisibility(boolean)}
	 */
	public void setLoadMoreVisibility(boolean isVisible) {
		if (refreshRecyclerView != null) {
			refreshRecyclerView.setLoadMoreVisibility(isVisible);
		}
	}

	/**
	 * {@link RefreshRecyclerView#inVisibleLoadMore()}
	 */
	public void inVisibleLoadMore() {
		if (refreshRecyclerView != null) {
			refreshRecyclerView.inVisibleLoadMore();
		}
	}

	/**
	 * {@link RefreshRecyclerView#visibleLoadMore()}
	 */
	public void visibleLoadMore() {
		if (refreshRecyclerView != null) {
			refreshRecyclerView.visibleLoadMore();
		}
	}

	/**
	 * {@link RefreshRecyclerView#setRefresh(boolean)}
	 */
	public void setRefresh(boolean isRefresh) {
		if (refreshRecyclerView != null) {
			refreshRecyclerView.setRefresh(isRefresh);
		}
	}

	/**
	 * {@link RefreshRecyclerView#getOnDataListener(boolean)}
	 */
	public OnDataListener getOnDataListener(boolean pullToRefresh) {
		return refreshRecyclerView != null ? refreshRecyclerView.getOnDataListener(pullToRefresh) : null;
	}

	/**
	 * refreshRecyclerView 에 대한 리스너 설정
	 */
	public void setSimpleOnRefreshLoadMoreNetworkListener(RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener listener) {
		if (refreshRecyclerView != null) {
			refreshRecyclerView.setSimpleOnRefreshLoadMoreNetworkListener(listener);
		}
	}

	/**
	 * {@link RefreshRecyclerView#setOnLinearScrollListener(RefreshRecyclerView.OnLinearScrollListener)}
	 */
	protected void setOnLinearScrollListener(RefreshRecyclerView.OnLinearScrollListener onLinearScrollListener) {
		if (refreshRecyclerView != null) {
			refreshRecyclerView.setOnLinearScrollListener(onLinearScrollListener);
		}
	}

	/**
	 * {@link RefreshRecyclerView#setOnGridScrollListener(RefreshRecyclerView.OnGridScrollListener)}
	 */
	protected void setOnGridScrollListener(RefreshRecyclerView.OnGridScrollListener onGridScrollListener) {
		if (refreshRecyclerView != null) {
			refreshRecyclerView.setOnGridScrollListener(onGridScrollListener);
		}
	}

	/**
	 * 아이템 Position 저장유무 설정
	 */
	public void setIsRestoreScrollPosition(boolean isRestoreScrollPosition) {
		this.restoreScrollPosition = isRestoreScrollPosition;
	}

	/**
	 * 뷰페이져 ViewGroup 상단에 고정될 또는 스크롤에 반응하지 않는 뷰를 추가한다.
	 * 
	 */
	public void addCustomTopView(View customTopView) {
		// A fixed top view is refused once a main fragment with a positive collapsing height is
		// set.
		if (mMainFragment != null && mMainFragment instanceof BaseCollapsingMainFragment && collapsingAreaHeight > 0) {
			throw new IllegalStateException("can not use addFixedTopView in BaseCollapsingMainFragment");
		}
		if (null != fixContainer) {
			fixContainer.addView(customTopView);
		}
		// Stored so onBaseCreateView re-adds it when the view is created again.
		this.customTopView = customTopView;
	}

	/**
	 * 단일 뷰를 리스트에 담아 높이를 계산하도록 한다.
	 * 
	 */
	public void calculateFooterViewSingle(Object view, Runnable runnable) {
		ArrayList<Object> viewList = new ArrayList<>();
		viewList.add(view);
		// The list carries the single view, and the varargs array holds one null entry.
		calculateFooterView(viewList, runnable, new Object[] { null });

	}

	public void calculateFooterView(Runnable runnable, Object... views) {
		calculateFooterView(null, false, runnable, views);
	}

	public void calculateFooterView(boolean isStartOfPage, Runnable runnable, Object... views) {
		calculateFooterView(null, isStartOfPage, runnable, views);
	}

	protected void calculateFooterView(ArrayList viewList, Runnable runnable, Object... views) {
		calculateFooterView(viewList, false, runnable, views);
	}

	/**
	 * RecyclerView 가 HeaderView 를 가지고 있을 경우 FooterView 를 구성하기 위한 기본 뼈대 함수
	 * 하단 footerView 를 구성하기 위해 하단 빈영역의 사이즈를 계산하여 설정한다.
	 * 
	 */
	public void calculateFooterView(ArrayList viewList, boolean isStartOfPage, Runnable runnable, Object... views) {
		if (!isAdded() || refreshRecyclerView == null) {
			return;
		}
		// Posting defers the calculation to a later UI-thread message instead of running it inside
		// the caller.
		refreshRecyclerView.post(new SubCalculateHeightRunnable(this, viewList, isStartOfPage, views, runnable));
	}

	/**
	 * RecyclerView 가 HeaderView 를 가지고 있을 경우 FooterView 를 구성하기 위한 기본 뼈대 함수
	 * 하단 footerView 를 구성하기 위해 하단 빈영역의 사이즈를 계산된 값으로 설정
	 * 
	 */
	public void calculateFooterViewForResult(int height) {
		if (!isAdded() || refreshRecyclerView == null) {
			return;
		}
		Runnable runnable = new SubApplyHeightRunnable(this, height);

		// Tablets apply the height immediately. Phones wait for the next global layout, which
		// requestLayout forces.
		if (BuildConst.IS_TABLET) {
			runnable.run();
		} else {
			ViewUtils.addOnGlobalLayoutListener(refreshRecyclerView, runnable);
			refreshRecyclerView.requestLayout();
		}
	}

	/**
	 * RecyclerView 가 HeaderView 를 가지고 있을 경우 FooterView 를 구성하기 위한 기본 뼈대 함수
	 * webview 가 있는 fragment 에서 아이템 높이 계산 작업 생략하기 위한 용도
	 * 
	 */
	public void calculateFooterViewForWebView() {
		if (!isAdded() || refreshRecyclerView == null) {
			return;
		}
		BaseHeaderRecyclerAdapter adapter = null;
		if (null != refreshRecyclerView.getAdapter()) {
			adapter = (BaseHeaderRecyclerAdapter) refreshRecyclerView.getAdapter();
		}
		// A running task is cancelled without interrupting it.
		if (null != calculateHeightTask && calculateHeightTask.getStatus() == AsyncTask.Status.RUNNING) {
			calculateHeightTask.cancel(false);
		}
		// The new task is never executed. Because it is pre-marked as calculated, isCalculated()
		// reads true for this fragment.
		calculateHeightTask = new CalculateViewHeightAsyncTask(null);
		calculateHeightTask.setCalculatedFlag(true);
		if (null != adapter) {
			adapter.setDummyViewHeight(0);
			// RecyclerView rejects adapter notifications while it is computing a layout, so the
			// refresh is skipped in that case.
			if (!refreshRecyclerView.isComputingLayout()) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * RecyclerView 에 Footer View 를 만들기 위한 처리
	 * 높이 계산 Task 를 실행하지 않음
	 * 
	 */
	public void noCalculateFooterView() {
		if (!isAdded() || refreshRecyclerView == null) {
			return;
		}
		refreshRecyclerView.post(new SubRefreshAdapterRunnable(this));
	}

	/**
	 * 콜랩싱 정보를 넣어준다.
	 * 
	 */
	public void initCollapsingAdapterListener() {
		if (null != refreshRecyclerView) {
			BaseHeaderRecyclerAdapter adapter = null;
			if (null != refreshRecyclerView.getAdapter()) {
				adapter = (BaseHeaderRecyclerAdapter) refreshRecyclerView.getAdapter();
			}
			if (null != adapter) {
				adapter.setCollapsingAdapterEventListener(collapsingAdapterListener);
			}
		}
	}

	/**
	 * {@link RefreshRecyclerView#setLayoutManager(android.support.v7.widget.RecyclerView.LayoutManager)}
	 */
	protected void setLayoutManager(RecyclerView.LayoutManager layout) {
		if (null != refreshRecyclerView) {
			refreshRecyclerView.setLayoutManager(layout);
		}
	}

	/**
	 * {@link RefreshRecyclerView#setSpanSizeLookUp(android.support.v7.widget.GridLayoutManager.SpanSizeLookup)}
	 */
	protected void setLayoutManagerSpanSizeLookUp(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
		setLayoutManagerSpanSizeLookUp(spanSizeLookup, false);
	}

	/**
	 * {@link RefreshRecyclerView#setSpanSizeLookUp(android.support.v7.widget.GridLayoutManager.SpanSizeLookup)}
	 */
	protected void setLayoutManagerSpanSizeLookUp(GridLayoutManager.SpanSizeLookup spanSizeLookup, boolean isLoadMore) {
		if (null != refreshRecyclerView && null != refreshRecyclerView.getLayoutManager()) {
			refreshRecyclerView.setSpanSizeLookUp(spanSizeLookup);
			if (isLoadMore) {
				refreshRecyclerView.setLoadMoreVisibility(true);
			}
		}
	}

	/**
	 * 빈 뷰를 RecyclerView 안의 아이템 높이까지 반영하여 배치할지 설정한다.
	 * 
	 */
	public void setEmptyViewInRecyclerView(boolean isEmptyViewInRecyclerView) {
		this.emptyViewInRecyclerView = isEmptyViewInRecyclerView;
	}

	/**
	 * 상단 dummyHeaderView Layout 을 재설정한다.
	 *
	 */
	public void refreshHeaderView() {
		// The reset runs on the dummy header's next global layout.
		ViewUtils.addOnGlobalLayoutListener(dummyHeaderView, new SubResetOffsetRunnable(this));
	}

	public void setRecyclerViewDestroyFlag(boolean destroyFlag) {
		this.destroyFlag = destroyFlag;
		if (refreshRecyclerView != null) {
			refreshRecyclerView.setDestroyFlag(destroyFlag);
		}
	}

	@Override public void showEmptyView(String emptyMessage) {
		super.showEmptyView(emptyMessage);
	}

	@Override public void showEmptyView(String emptyMessage, int resId) {
		super.showEmptyView(emptyMessage, resId);
	}

	@Override public void showEmptyView(int resId) {
		super.showEmptyView(resId);
	}

	@Override public void showEmptyView(int primaryMessage, int secondaryMessage) {
		super.showEmptyView(primaryMessage, secondaryMessage);
	}

	//위치를 보여주는 역할을 한다.
	private void restoreHeaderPosition(int scrollY) {
		if (refreshRecyclerView != null) {
			// The scroll restore runs after a later global layout, with up to 3 attempts. The list
			// is hidden as INVISIBLE rather than GONE, so it still takes part in layout.
			ViewUtils.addOnGlobalLayoutListenerRetry(refreshRecyclerView, new SubScrollRunnable(this, scrollY), 3);
			ViewGroup.LayoutParams lp = dummyHeaderView.getLayoutParams();
			lp.height = collapsingAreaHeight;
			dummyHeaderView.requestLayout();
			refreshRecyclerView.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * viewpager scroll 위치가 변경되었을때 탭 변경시 각 fragment 의 y position 을 변경.
	 */
	private void applyScrollPosition(int toScrollY) {
		if (getView() != null) {
			updateScrollLayout(toScrollY, getView());
		}
	}

	/**
	 * viewpager 의 scroll 정보 반환하여 margin 적용하기 위한 y 좌표값 반환.
	 */
	private int getMainScrollPosition() {
		int value = 0;
		if (mMainFragment != null) {
			value = mMainFragment.getMainScrollY();
		}
		return value;
	}

	/**
	 * viewpager 의 scroll y 좌표값 변경
	 */
	private void setMainScrollPosition(int y) {
		if (mMainFragment != null) {
			mMainFragment.setMainScrollY(y);
		}
	}

	/**
	 * 화면 하단 빈 영역을 채우기 위한 높이 값
	 */
	private int calculateItemHeight(int dummyHeight) {
		int controllerHeight = 0;
		if (null != refreshRecyclerView) {
			controllerHeight = refreshRecyclerView.getMeasuredHeight();
		}
		int itemHeight = (controllerHeight) - dummyHeight - mTabHeight - mToolbarHeight;

		if (0 > itemHeight) {
			itemHeight = 0;
		}
		return itemHeight;
	}

	/**
	 * Tab 영역 높이
	 */
	public int getMinScrollHeight() {
		return SBDeviceInfo.getHeightEx() - SBDeviceInfo.getStatusBarHeight() - collapsingAreaHeight;
	}

	/**
	 * Screen height minus the status bar, the toolbar and the tab. Example: 1920 - 60 - 200 - 120
	 * = 1540.
	 */
	public int getMaxScrollHeight() {
		return SBDeviceInfo.getHeightEx() - SBDeviceInfo.getStatusBarHeight() - mToolbarHeight - mTabHeight;
	}

	private void adjustMainScrollPosition() {
		// The main scroll is read before the guard; nothing is changed unless the fragment is
		// added and has a list.
		int mainScrollY = getMainScrollPosition();
		if (!isAdded() || null == refreshRecyclerView) {
			return;
		}
		/** main scroll's height */
		int dummyMainScrollHeight = 0;
		/** Item height */
		int dummyHeight = 0;

		// Acts only when the item height shrank since the last call. In that case the main scroll
		// is clamped down to the largest offset the shorter content still allows.
		if (mCurrentItemHeight < lastItemHeight) {
			dummyMainScrollHeight = mToolbarHeight;
			dummyHeight = mCurrentItemHeight + calculateItemHeight(mCurrentItemHeight) + collapsingAreaHeight - mTabHeight - dummyMainScrollHeight;

			if (mainScrollY > dummyHeight) {
				setMainScrollPosition(dummyHeight);
			} else {
				setMainScrollPosition(mainScrollY);
			}
			mainScrollY = getMainScrollPosition();

			updateScrollLayout(mainScrollY, getView());
			int itemPosition = 0;
			int itemOffset = 0;
			dummyHeight = 0;

			View firstItemView = refreshRecyclerView.getChildAt(0);
			if (firstItemView != null) {
				dummyHeight = firstItemView.getHeight();
			}

			if (mainScrollY != 0 && dummyHeight != 0) {
				itemPosition = mainScrollY / dummyHeight;
			}

			if (mainScrollY != 0 && dummyHeight != 0) {
				itemOffset = mainScrollY % dummyHeight;
			}
			RecyclerView.LayoutManager layoutManager = refreshRecyclerView.getLayoutManager();
		}
		// Recorded on every call that passes the guard, so the shrink check compares against the
		// most recent height.
		lastItemHeight = mCurrentItemHeight;
	}

	private void updateScrollLayout(int scrollY, View view) {
		float tranY = 0;
		// Without a main fragment the translation stays 0, so the containers get no top padding.
		if (mMainFragment != null) {
			tranY = mMainFragment.onScrollChanged(scrollY, (CollapsingRecyclerView) view.findViewById(R.id.scroll));
		}

		if (null != mInnerProgressContainer) {
			mInnerProgressContainer.setPadding(0, (int) tranY, 0, 0);
		}
		if (null != mEmptyContainer) {
			int innerHeaderHeight = 0;
			if (null != refreshRecyclerView && null != refreshRecyclerView.getRecyclerView() && refreshRecyclerView.getAdapter() != null
					&& emptyViewInRecyclerView) {
				BaseHeaderRecyclerAdapter adapter = (BaseHeaderRecyclerAdapter) refreshRecyclerView.getAdapter();
				CollapsingRecyclerView recyclerView = (CollapsingRecyclerView) view.findViewById(R.id.scroll);
				for (int i = 0; i < adapter.getItemCount(); i++) {
					int itemViewType = adapter.getItemViewType(i);
					// 더미 / 푸터 / 헤더 등 collapsing 전용 뷰 타입은 제외
					if (itemViewType != BaseHeaderRecyclerAdapter.VIEW_TYPE_HEADER
							&& itemViewType != BaseHeaderRecyclerAdapter.VIEW_TYPE_DUMMY_BOTTOM
							&& itemViewType != BaseHeaderRecyclerAdapter.VIEW_TYPE_EMPTY
							&& recyclerView.getChildCount() > i) {
						innerHeaderHeight += recyclerView.getChildAt(i).getHeight();
					}
				}
				// The empty view is pushed below the visible in-list items as well as the header
				// translation.
				tranY += innerHeaderHeight;

			}
			// Example: tranY 500 with a 200 px toolbar and a 120 px tab gives 180 px of extra
			// space. At 300 or less it gives 0.
			onChangedBottomEmptyAdditionalHeight(Math.max(0, (int) tranY - (mToolbarHeight + mTabHeight)), calculateItemHeight(mCurrentItemHeight));
			mEmptyContainer.setPadding(0, (int) tranY, 0, 0);
		}
	}

	/**
	 * 빈뷰 높이 변경시 여분의 하단 공간으로 처리해야 하는 영역이 변경될 때 호출된다.
	 * 
	 * @param excessSize recycler 의 빈 공간을 채우기 위해 아이템에 추가로 더해진 공간
	 *            (-값이 나올 수 없음)
	 * @param excessItemHeight recycler 아이템의 페이지 컨텐츠사이즈를 초과한 부분. 스크롤시 빠져나갈 영역(height), (-값이 나올 수 없음)
	 */
	public void onChangedBottomEmptyAdditionalHeight(int excessSize, int excessItemHeight) {

	}
}
