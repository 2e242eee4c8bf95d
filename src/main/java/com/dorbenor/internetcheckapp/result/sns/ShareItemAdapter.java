/*
 * Fills list rows for share choices, showing each SharePopupData's icon and name. It uses the view
 * holder pattern on top of the base adapter.
 */
package com.dorbenor.internetcheckapp.result.sns;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageAdapter;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;

import java.util.ArrayList;

import unnamed.ShareViewHolder;

public class ShareItemAdapter extends BaseMemoryManageAdapter<SharePopupData> {
	private int layoutResId;
	private LayoutInflater inflater;

	public ShareItemAdapter(Context context, int layoutResId, ArrayList<SharePopupData> itemList) {
		super(context, layoutResId, itemList);
		this.layoutResId = layoutResId;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareViewHolder viewHolder = null;

		// A new row is inflated without attaching it to parent, because the list attaches it
		// itself. Its views are looked up once and cached in the tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			convertView = this.inflater.inflate(this.layoutResId, parent, false);

			viewHolder = new ShareViewHolder(this, null);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.share_icon);
			viewHolder.text = (CustomTextView) convertView.findViewById(R.id.share_text);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ShareViewHolder) convertView.getTag();
		}
		viewHolder.icon.setImageResource(this.getItem(position).getSnsIcon());
		viewHolder.text.setText(this.getItem(position).getSnsName());

		// The icon is passed to the base adapter's addImageView on every call, so a recycled row
		// passes the same ImageView again.
		addImageView(viewHolder.icon);
		return convertView;
	}

}
