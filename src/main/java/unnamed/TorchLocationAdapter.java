/*
 * Adapter for route-place keyword-search results. Each row uses PostListAdapter.RowHolder with the
 * celebration item layout, shows the city name and the formatted day, and stores the whole
 * schedule element in its tag. onClick reads that element back and starts SubActivity on the
 * schedule detail screen with it as protocolNewData. setData only stores the element, so the
 * caller must notify the adapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.torchrelay.ui.search.TorchKeywordTabFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchScheduleElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * The route places found by a keyword search: city and day; a tap opens that route day.
 */
public class TorchLocationAdapter extends RecyclerView.Adapter<PostListAdapter.RowHolder> implements View.OnClickListener {
    final TorchKeywordTabFragment fragment;
    final Activity activity;
    private TorchScheduleElement data;

    public TorchLocationAdapter(TorchKeywordTabFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    public void setData(TorchScheduleElement data) {
        this.data = data;
    }

    @Override
    public PostListAdapter.RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostListAdapter.RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tc_celebration_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PostListAdapter.RowHolder holder, int position) {
        // data is read without a null check; binding is reached only for rows that getItemCount
        // reported, and it returns 0 when data or its items are null.
        TorchScheduleElement.ScheduleElem place = data.items.get(position);
        ((CustomTextView) holder.itemView.findViewById(R.id.city_name)).setText(place.cityName);
        ((CustomTextView) holder.itemView.findViewById(R.id.time_text)).setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_WEEK_ONEDAY.format(), place.datetime));
        // The tag holds the element itself, not an index, so the click opens the place that was
        // bound even if the list changes later.
        holder.itemView.setTag(place);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return (data != null && data.items != null) ? data.items.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // A null activity drops the click, since the Intent and startActivity need it.
        if (ViewUtils.isCanClick() && this.activity != null) {
            Intent intent = new Intent(this.activity, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.RIO_SCHEDULE_DETAIL);
            intent.putExtra("fragmentTag", SubMenuConsts.RIO_SCHEDULE_DETAIL);
            // protocolNewData carries the element bound to the tapped row.
            intent.putExtra("protocolNewData", (TorchScheduleElement.ScheduleElem) v.getTag());
            this.activity.startActivity(intent);
        }
    }
}
