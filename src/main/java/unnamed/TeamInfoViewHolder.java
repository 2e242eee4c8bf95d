/*
 * Binds the single team info item from the fragment's state rather than from the adapter's item.
 * The first event's discipline drives the sport icon, the discipline name and a tap target that
 * opens that discipline's detail. The team detail supplies the description, the photo pager's URLs
 * and the athlete name table, which is rebuilt from the fragment's athlete list on every bind.
 * Most views are null-checked, so a layout without them still binds.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.customview.CustomImageNavigationViewPager;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.TeamInfoFragment;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventCountElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TeamDetailInfoElement.Photo;

import java.util.ArrayList;

public class TeamInfoViewHolder extends BaseItemViewHolder {
	final TeamInfoFragment fragment;

	private CustomTextView descriptionView;
	private View topMarginView;
	private ImageView sportImageView;
	private CustomTextView sportTextView;
	private RelativeLayout moreContainer;
	private LinearLayout tableContainer;
	private CustomImageNavigationViewPager photoPager;

	public TeamInfoViewHolder(TeamInfoFragment fragment, View convertView) {
		super(convertView);
		this.fragment = fragment;

		descriptionView = (CustomTextView)convertView.findViewById(R.id.athlete_info_description);
		topMarginView = convertView.findViewById(R.id.athlete_discipline_more_top_margie_view);

		sportImageView = (ImageView)convertView.findViewById(R.id.athlete_info_sport_img);
		sportTextView = (CustomTextView)convertView.findViewById(R.id.athlete_info_sport_txt);
		moreContainer = (RelativeLayout)convertView.findViewById(R.id.athlete_discipline_more);
		tableContainer = (LinearLayout)convertView.findViewById(R.id.tablet_table_container);

		photoPager = (CustomImageNavigationViewPager)convertView.findViewById(R.id.athlete_info_photo_pager);
	}



	@Override
	public void setBindViewHolder(Object item, int position, Object... objects) {
		// Only the first event is shown; with no events the "more" row is hidden.
		if ( fragment.events != null && fragment.events.size() > 0 ) {
			if(moreContainer != null) {
				moreContainer.setVisibility(View.VISIBLE);
			}

			EventCountElement element = fragment.events.get(0);

			if ( element != null ) {
				String disCode = element.discipline_code;

				// A null element or discipline code leaves the row visible but without icon, name
				// or click handler.
				if ( disCode != null ) {
					// Looks up the blue icon variant for the discipline.
					int resId = SportsUtil.getSportsImgResource(disCode, "blue");
					if (sportImageView != null) {
						sportImageView.setBackgroundDrawable(SportsUtil.getSportsImgSelectorDrawable(resId));
					}

					if (sportTextView != null) {
						sportTextView.setText(SportsUtil.getDisciplineName(disCode));
					}

					if (moreContainer != null) {
						moreContainer.setOnClickListener(new DisciplineClickListener2(this, disCode));
					}

				}
			}
		} else {
			if(moreContainer != null) {
				moreContainer.setVisibility(View.GONE);
			}
		}


		if ( fragment.teamDetail != null ) {
			if ( tableContainer != null ) {
				// Cleared on every bind so the table is rebuilt rather than appended to.
				tableContainer.removeAllViews();
			}

			if ( descriptionView != null ) {
				// With no description, the top margin view is shown in its place as spacing; with
				// one, the margin is hidden.
				if ( TextUtils.isEmpty(fragment.teamDetail.description) ) {
					descriptionView.setVisibility(View.GONE);
					topMarginView.setVisibility(View.VISIBLE);
				} else {
					descriptionView.setText(fragment.teamDetail.description);
					descriptionView.setVisibility(View.VISIBLE);
					topMarginView.setVisibility(View.GONE);
				}
			}

			ArrayList<String> urlList = new ArrayList();

			// Photo URLs are kept in list order; a missing or empty photo list hides the pager
			// below.
			if ( fragment.teamDetail.photos != null ) {
				for(Photo photo : fragment.teamDetail.photos) {
					urlList.add(photo.imageUrl);
				}
			}


			if  ( TeamInfoFragment.getAthletes(fragment) != null ) {
				int size = TeamInfoFragment.getAthletes(fragment).size();

				if ( tableContainer != null ) {
					// The table shows only for a non-empty athlete list; a null list hides it as
					// well.
					if ( size > 0 ) {
						tableContainer.setVisibility(View.VISIBLE);
					} else {
						tableContainer.setVisibility(View.GONE);
					}
				}

				for(int i = 0; i < size; i++) {
					AthleteTable athlete = (AthleteTable) TeamInfoFragment.getAthletes(fragment).get(i);

					// Null athletes are skipped and don't shift the stripes, since stripes follow
					// the container's child count.
					if ( athlete != null ) {
						View child = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.athlete_name_list_item, null);

						if ( tableContainer != null ) {
							// Only the first row shows the split line.
							if(tableContainer.getChildCount() == 0) {
								View splitView = child.findViewById(R.id.tablet_split);
								if(splitView != null) {
									splitView.setVisibility(View.VISIBLE);
								}
							}
						}

						CustomTextView athleteNameText = (CustomTextView)child.findViewById(R.id.table_athlete_name);

						if(athleteNameText != null) {
							// Child count 0 gives white, 1 the other colour, 2 white again; with
							// no container, every row gets the other colour.
							if ( tableContainer != null && (tableContainer.getChildCount() % 2 )== 0) {
								athleteNameText.setBackgroundResource(R.color.color_ffffff);
							} else {
								athleteNameText.setBackgroundResource(R.color.color_fbfbfb);
							}

							athleteNameText.setText(athlete.print_name);
						}

						if ( tableContainer != null ) {
							tableContainer.addView(child);
						}
					}
				}
			} else {
				if ( tableContainer != null ) {
					tableContainer.setVisibility(View.GONE);
				}
			}

			if ( photoPager != null ) {
				if( urlList != null && urlList.size() > 0 ) {
					photoPager.setVisibility(View.VISIBLE);
					photoPager.setImageList(urlList);
				} else {
					photoPager.setVisibility(View.GONE);
				}
			}
		}
		else {
			descriptionView.setVisibility(View.GONE);
			photoPager.setVisibility(View.GONE);
		}
	}

}
