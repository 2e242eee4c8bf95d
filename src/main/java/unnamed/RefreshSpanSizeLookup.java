/*
 * Tells a GridLayoutManager how many columns each position spans, depending on which adapter the
 * RefreshRecyclerView's RecyclerView holds. Header and footer rows, and for header adapters the
 * Integer.MIN_VALUE and dummy-bottom view types, take the full span count. Other rows ask the
 * view's own span lookup with the position mapped to a data index, or span 1 when no lookup is
 * set. With no RecyclerView or adapter, or another adapter type, every row takes the full width.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.customview.BaseRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;

// RecyclerView 의 spanSize 설정 연동을 위한 처리
public class RefreshSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final RefreshRecyclerView refreshView;
    final RecyclerView.LayoutManager layoutManager;

    public RefreshSpanSizeLookup(RefreshRecyclerView refreshView, RecyclerView.LayoutManager layoutManager) {
        this.refreshView = refreshView;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Starts at the full span count, which is returned whenever no branch below changes it;
        // the cast assumes the layout manager is a GridLayoutManager.
        int spanSize = ((GridLayoutManager)layoutManager).getSpanCount();

        // 연동 처리를 위해 어댑터별로 정의하였습니다.
        if(refreshView.mRecyclerView != null) {
            RecyclerView.Adapter adapter = refreshView.mRecyclerView.getAdapter();
            if(adapter != null) {
                if(adapter instanceof BaseRecyclerViewAdapter) {
                    BaseRecyclerViewAdapter recyclerViewAdapter = (BaseRecyclerViewAdapter) adapter;

                    // header, footer 는 한 줄 전체를 차지
                    if(recyclerViewAdapter.isHeader(position)) {
                        spanSize = ((GridLayoutManager)layoutManager).getSpanCount();

                    } else if(recyclerViewAdapter.isFooter(position)) {
                        spanSize = ((GridLayoutManager)layoutManager).getSpanCount();

                    } else {
                        if(RefreshRecyclerView.getSpanSizeLookup(refreshView) != null) {

                            // With a header in use, position 5 becomes data index 4 before the
                            // view's lookup sees it.
                            final int headerPos = recyclerViewAdapter.useHeader() ? (position - 1) : position;
                            spanSize = RefreshRecyclerView.getSpanSizeLookup(refreshView).getSpanSize(headerPos);
                        } else {
                            // Without a view lookup each data row takes one column, e.g. three
                            // rows side by side in a 3-column grid.
                            spanSize = 1;
                        }
                    }

                } else if(adapter instanceof BaseHeaderRecyclerAdapter) {
                    BaseHeaderRecyclerAdapter headerRecyclerAdapter = (BaseHeaderRecyclerAdapter) adapter;

                    if(headerRecyclerAdapter.getItemViewType(position) == Integer.MIN_VALUE) {
                        spanSize = ((GridLayoutManager)layoutManager).getSpanCount();
                    } else if(headerRecyclerAdapter.getItemViewType(position) == BaseHeaderRecyclerAdapter.VIEW_TYPE_DUMMY_BOTTOM) {
                        spanSize = ((GridLayoutManager)layoutManager).getSpanCount();
                    } else {

                        if(RefreshRecyclerView.getSpanSizeLookup(refreshView) != null) {
                            // Footer 와 header 가 존재 할 경우 보정
                            final int convertPosition = headerRecyclerAdapter.getBaseItemPosition(position);
                            spanSize = RefreshRecyclerView.getSpanSizeLookup(refreshView).getSpanSize(convertPosition);
                        } else {
                            spanSize = 1;
                        }
                    }
                }
            }
        }

        return spanSize;
    }
}
