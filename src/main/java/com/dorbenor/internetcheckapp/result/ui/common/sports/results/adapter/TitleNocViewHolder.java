/*
 * Binds the title rows of a results table, with the views chosen by layout type. Types 829 and 843
 * show two NOC codes with flags and up to four athlete names; 839 and 840 add an expandable header
 * with IRM texts; and 845 adds card texts. The constructor looks up only the views its layout type
 * needs and leaves the rest null. setBindViewHolder passes the row's TableTitleData to the
 * matching bind method. Each bind method resolves athlete codes through the inherited
 * getAthleteTable and hands views with their codes or athletes to the adapter's click methods.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.table.model.TableRowData;
import com.dorbenor.internetcheckapp.result.common.table.model.TableTitleData;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;

import unnamed.TitleNocClickListener;

public class TitleNocViewHolder extends ResultsDetailItemViewHolder {

	/**
	 * Refers to a different view per type: the noc_vs_noc root for 829 and 843, or the expand root
	 * for 839 and 840. Type 845 leaves it null.
	 */
	private LinearLayout nocVsNocRoot;
	private CustomTextView leftTitleText;
	private FlagImageView leftNocImage;
	private CustomTextView leftNocName;
	private FlagImageView rightNocImage;
	private CustomTextView rightNocName;
	private CustomTextView titleText;
	/**
	 * The IRM texts and top line are looked up only for 839 and 840, the only types whose bind
	 * method writes them.
	 */
	private CustomTextView irmLeftText;
	private CustomTextView irmRightText;
	/**
	 * The card texts are found only for type 845 and are written only by bindCardTitle.
	 */
	private CustomTextView leftCardText;
	private CustomTextView rightCardText;
	private View irmTopLine;
	private ImageView arrow;

	/**
	 * The athlete root and its four names are looked up by all three view groups, so every bind
	 * method can fill the athlete block.
	 */
	private RelativeLayout nocVsNocAthleteRoot;
	private AutofitTextView athleteLeftFirst;
	private AutofitTextView athleteLeftSecond;
	private AutofitTextView athleteRightFirst;
	private AutofitTextView athleteRightSecond;

	/**
	 * The expand header and IRM root exist only for 839 and 840; bindIrmExpand checks them for
	 * null before use.
	 */
	private LinearLayout expandTitle;
	private RelativeLayout irmRoot;

	public TitleNocViewHolder(View v, ResultsDetailItemAdapter adapter, int layoutType) {
		super(v, adapter, layoutType);

		// Each case looks up its views once, and every case passes the four athlete views through
		// setTextAutoFit.
		switch (layoutType) {
			case 829 :
			case 843 :
				titleText = (CustomTextView) v.findViewById(R.id.sports_game_table_title_text);
				nocVsNocRoot = (LinearLayout) v.findViewById(R.id.sports_game_table_title_noc_vs_noc_root);
				leftTitleText = (CustomTextView) v.findViewById(R.id.sports_game_table_left_title_text);
				leftNocImage = (FlagImageView) v.findViewById(R.id.sports_game_table_title_left_nocimage);
				leftNocName = (CustomTextView) v.findViewById(R.id.sports_game_table_title_left_nocname);
				rightNocImage = (FlagImageView) v.findViewById(R.id.sports_game_table_title_right_nocimage);
				rightNocName = (CustomTextView) v.findViewById(R.id.sports_game_table_title_right_nocname);
				nocVsNocAthleteRoot = (RelativeLayout) v.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_root);
				athleteLeftFirst = (AutofitTextView) v.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_left_first);
				athleteLeftSecond = (AutofitTextView) v.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_left_second);
				athleteRightFirst = (AutofitTextView) v.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_right_first);
				athleteRightSecond = (AutofitTextView) v.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_right_second);

				setTextAutoFit(athleteLeftFirst);
				setTextAutoFit(athleteLeftSecond);
				setTextAutoFit(athleteRightFirst);
				setTextAutoFit(athleteRightSecond);
				break;

			// Types 839 and 840 share one lookup, and setBindViewHolder sends both to
			// bindIrmExpand.
			case 839 :
			case 840 :
				nocVsNocRoot = (LinearLayout) v.findViewById(R.id.sports_game_table_title_noc_vs_noc_expand_root);
				irmRoot = (RelativeLayout) v.findViewById(R.id.sports_game_table_title_irm_root);

				leftNocImage = (FlagImageView) v.findViewById(R.id.sports_game_table_title_left_nocimage);
				leftNocName = (CustomTextView) v.findViewById(R.id.sports_game_table_title_left_nocname);
				rightNocImage = (FlagImageView) v.findViewById(R.id.sports_game_table_title_right_nocimage);
				rightNocName = (CustomTextView) v.findViewById(R.id.sports_game_table_title_right_nocname);
				titleText = (CustomTextView) v.findViewById(R.id.sports_game_table_title_text);

				expandTitle = (LinearLayout) v.findViewById(R.id.sports_game_expand_title);
				arrow = (ImageView) v.findViewById(R.id.sports_game_table_title_arrow);

				irmTopLine = v.findViewById(R.id.sports_game_table_title_noc_vs_noc_irm_top_line);
				irmLeftText = (CustomTextView) v.findViewById(R.id.sports_game_table_title_irm_left_text);
				irmRightText = (CustomTextView) v.findViewById(R.id.sports_game_table_title_irm_right_text);

				nocVsNocAthleteRoot = (RelativeLayout) v.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_root);
				athleteLeftFirst = (AutofitTextView) v.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_left_first);
				athleteLeftSecond = (AutofitTextView) v.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_left_second);
				athleteRightFirst = (AutofitTextView) v.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_right_first);
				athleteRightSecond = (AutofitTextView) v.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_right_second);

				setTextAutoFit(athleteLeftFirst);
				setTextAutoFit(athleteLeftSecond);
				setTextAutoFit(athleteRightFirst);
				setTextAutoFit(athleteRightSecond);
				break;

			// Type 845 finds no root, IRM or expand views, so bindCardTitle must not rely on them.
			case 845 :
				leftNocImage = (FlagImageView) v.findViewById(R.id.sports_game_table_title_left_nocimage);
				leftNocName = (CustomTextView) v.findViewById(R.id.sports_game_table_title_left_nocname);
				rightNocImage = (FlagImageView) v.findViewById(R.id.sports_game_table_title_right_nocimage);
				rightNocName = (CustomTextView) v.findViewById(R.id.sports_game_table_title_right_nocname);
				titleText = (CustomTextView) v.findViewById(R.id.sports_game_table_title_text);
				nocVsNocAthleteRoot = (RelativeLayout) v.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_root);
				athleteLeftFirst = (AutofitTextView) v.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_left_first);
				athleteLeftSecond = (AutofitTextView) v.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_left_second);
				athleteRightFirst = (AutofitTextView) v.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_right_first);
				athleteRightSecond = (AutofitTextView) v.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_right_second);
				leftCardText = (CustomTextView) v.findViewById(R.id.sports_game_table_title_left_card_text);
				rightCardText = (CustomTextView) v.findViewById(R.id.sports_game_table_title_right_card_text);

				setTextAutoFit(athleteLeftFirst);
				setTextAutoFit(athleteLeftSecond);
				setTextAutoFit(athleteRightFirst);
				setTextAutoFit(athleteRightSecond);
				break;

			default:
				break;
		}
	}

	@Override
	public void setBindViewHolder(TableRowData rowData, int position, Object... arg) {
		// A null row returns at once and leaves every view as the previous bind left it.
		if (rowData == null) {
			return;
		}

		// mTitleData may be null; each bind method tests it itself rather than here.
		TableTitleData mTitleData = rowData.mTitleData;

		switch (layoutType) {
			case 829 :
			case 843 :
				bindNocVsNoc(mTitleData, layoutType);
				break;

			case 840 :
			case 839 :
				bindIrmExpand(mTitleData, position);
				break;

			case 845 :
				bindCardTitle(mTitleData);
				break;
		}
	}

	/**
	 * Returns with no change when there is no adapter. Without title data or table info, it hides
	 * only the athlete block and leaves the NOC row, title and left title as they were.
	 */
	private void bindNocVsNoc(TableTitleData mTitleData, int layoutType) {
		if (mAdapter == null) {
			return;
		}

		if (mTitleData == null || mTitleData.tableInfo == null) {
			if (nocVsNocAthleteRoot != null) {
				nocVsNocAthleteRoot.setVisibility(View.GONE);
			}

			return;
		}

		// Type 829 takes its title from the title data and hides the view when that is empty; type
		// 843 writes tableInfo.tech and never changes the view's visibility.
		if (layoutType == 829) {
			if (TextUtils.isEmpty(mTitleData.title)) {
				titleText.setVisibility(View.GONE);
			} else {
				titleText.setVisibility(View.VISIBLE);
				titleText.setText(mTitleData.title);
			}
		} else if (layoutType == 843) {
			titleText.setText(mTitleData.tableInfo.tech);
		}

		String nocCodeHome = mTitleData.tableInfo.home_noc_code;
		String nocCodeAway = mTitleData.tableInfo.away_noc_code;

		// The NOC row needs both codes. For example, home "A" with away "" hides the whole row and
		// passes null for all four NOC views, so neither side keeps a handler from an earlier
		// bind.
		if (!TextUtils.isEmpty(nocCodeHome) && !TextUtils.isEmpty(nocCodeAway)) {
			nocVsNocRoot.setVisibility(View.VISIBLE);

			leftNocImage.setFlagImage(nocCodeHome);
			leftNocName.setText(nocCodeHome);
			rightNocImage.setFlagImage(nocCodeAway);
			rightNocName.setText(nocCodeAway);

			mAdapter.clickNocName(leftNocImage, nocCodeHome);
			mAdapter.clickNocName(leftNocName, nocCodeHome);
			mAdapter.clickNocName(rightNocImage, nocCodeAway);
			mAdapter.clickNocName(rightNocName, nocCodeAway);
		} else {
			nocVsNocRoot.setVisibility(View.GONE);

			mAdapter.clickNocName(leftNocImage, null);
			mAdapter.clickNocName(leftNocName, null);
			mAdapter.clickNocName(rightNocImage, null);
			mAdapter.clickNocName(rightNocName, null);
		}

		// The block's visibility depends only on the first home athlete. If that lookup gives
		// null, the whole block is hidden even when the other three codes resolve.
		if (nocVsNocAthleteRoot != null) {
			AthleteTable homeCode1Info = getAthleteTable(mTitleData.tableInfo.home_athlete_code1);

			if (homeCode1Info != null) {
				nocVsNocAthleteRoot.setVisibility(View.VISIBLE);
				athleteLeftFirst.setVisibility(View.VISIBLE);
				athleteLeftFirst.setText(homeCode1Info.print_name);

				mAdapter.clickAthleteName(athleteLeftFirst, homeCode1Info);
			} else {
				nocVsNocAthleteRoot.setVisibility(View.GONE);
				athleteLeftFirst.setVisibility(View.GONE);
				athleteLeftFirst.setText("");

				mAdapter.clickAthleteName(athleteLeftFirst, null);
			}

			// Each second name is hidden on its own when its lookup gives null, so a side with one
			// athlete shows a single name.
			AthleteTable homeCode2Info = getAthleteTable(mTitleData.tableInfo.home_athlete_code2);

			if (homeCode2Info != null) {
				athleteLeftSecond.setVisibility(View.VISIBLE);
				athleteLeftSecond.setText(homeCode2Info.print_name);

				mAdapter.clickAthleteName(athleteLeftSecond, homeCode2Info);
			} else {
				athleteLeftSecond.setVisibility(View.GONE);
				athleteLeftSecond.setText("");

				mAdapter.clickAthleteName(athleteLeftSecond, null);
			}

			// The right first name gets its text and handler here, but no visibility change.
			AthleteTable awayCode1Info = getAthleteTable(mTitleData.tableInfo.away_athlete_code1);

			if (awayCode1Info != null) {
				athleteRightFirst.setText(awayCode1Info.print_name);

				mAdapter.clickAthleteName(athleteRightFirst, awayCode1Info);
			} else {
				athleteRightFirst.setText("");

				mAdapter.clickAthleteName(athleteRightFirst, null);
			}

			AthleteTable awayCode2Info = getAthleteTable(mTitleData.tableInfo.away_athlete_code2);

			if (awayCode2Info != null) {
				athleteRightSecond.setVisibility(View.VISIBLE);
				athleteRightSecond.setText(awayCode2Info.print_name);

				mAdapter.clickAthleteName(athleteRightSecond, awayCode2Info);
			} else {
				athleteRightSecond.setVisibility(View.GONE);
				athleteRightSecond.setText("");

				mAdapter.clickAthleteName(athleteRightSecond, null);
			}

		}

		// leftTitleText is looked up only for 829 and 843, which are the types that reach this
		// method; the check guards against a layout without that view.
		if (leftTitleText != null) {
			if (TextUtils.isEmpty(mTitleData.tableInfo.left_title)) {
				leftTitleText.setVisibility(View.GONE);
			} else {
				// The left title appears only when tableInfo has neither goal list. If either list
				// is non-null, the view is hidden and cleared; an empty left_title only hides it.
				if (mTitleData.tableInfo.homeGoalList == null && mTitleData.tableInfo.awayGoalList == null) {
					leftTitleText.setVisibility(View.VISIBLE);
					leftTitleText.setText(mTitleData.tableInfo.left_title);
				} else {
					leftTitleText.setVisibility(View.GONE);
					leftTitleText.setText("");
				}
			}
		}

	}

	/**
	 * With table info and an adapter, this shows the NOC row, the IRM top line and the IRM root;
	 * otherwise it hides them and the athlete block. Unlike bindNocVsNoc, the NOC codes are bound
	 * here without an emptiness check. The expand title below is bound in both cases when title
	 * data is present.
	 */
	private void bindIrmExpand(TableTitleData mTitleData, int position) {
		if (mTitleData != null && mTitleData.tableInfo != null && mAdapter != null) {

			if (nocVsNocRoot != null) {
				nocVsNocRoot.setVisibility(View.VISIBLE);
			}

			if (irmTopLine != null) {
				irmTopLine.setVisibility(View.VISIBLE);
			}

			if (irmRoot != null) {
				irmRoot.setVisibility(View.VISIBLE);
			}

			// The raw codes go to the flag and name views, so an empty code shows as an empty name
			// next to a visible row.
			leftNocImage.setFlagImage(mTitleData.tableInfo.home_noc_code);
			leftNocName.setText(mTitleData.tableInfo.home_noc_code);
			rightNocImage.setFlagImage(mTitleData.tableInfo.away_noc_code);
			rightNocName.setText(mTitleData.tableInfo.away_noc_code);

			mAdapter.clickNocName(leftNocImage, mTitleData.tableInfo.home_noc_code);
			mAdapter.clickNocName(leftNocName, mTitleData.tableInfo.home_noc_code);
			mAdapter.clickNocName(rightNocImage, mTitleData.tableInfo.away_noc_code);
			mAdapter.clickNocName(rightNocName, mTitleData.tableInfo.away_noc_code);

			// This block follows the same rules as in bindNocVsNoc: the first home athlete alone
			// decides whether the block is visible.
			if (nocVsNocAthleteRoot != null) {
				AthleteTable homeCode1Info = getAthleteTable(mTitleData.tableInfo.home_athlete_code1);

				if (homeCode1Info != null) {
					nocVsNocAthleteRoot.setVisibility(View.VISIBLE);
					athleteLeftFirst.setVisibility(View.VISIBLE);
					athleteLeftFirst.setText(homeCode1Info.print_name);

					mAdapter.clickAthleteName(athleteLeftFirst, homeCode1Info);
				} else {
					nocVsNocAthleteRoot.setVisibility(View.GONE);
					athleteLeftFirst.setVisibility(View.GONE);
					athleteLeftFirst.setText("");

					mAdapter.clickAthleteName(athleteLeftFirst, null);
				}

				AthleteTable homeCode2Info = getAthleteTable(mTitleData.tableInfo.home_athlete_code2);

				if (homeCode2Info != null) {
					athleteLeftSecond.setVisibility(View.VISIBLE);
					athleteLeftSecond.setText(homeCode2Info.print_name);

					mAdapter.clickAthleteName(athleteLeftSecond, homeCode2Info);
				} else {
					athleteLeftSecond.setVisibility(View.GONE);
					athleteLeftSecond.setText("");

					mAdapter.clickAthleteName(athleteLeftSecond, null);
				}

				AthleteTable awayCode1Info = getAthleteTable(mTitleData.tableInfo.away_athlete_code1);

				if (awayCode1Info != null) {
					athleteRightFirst.setText(awayCode1Info.print_name);

					mAdapter.clickAthleteName(athleteRightFirst, awayCode1Info);
				} else {
					athleteRightFirst.setText("");

					mAdapter.clickAthleteName(athleteRightFirst, null);
				}

				AthleteTable awayCode2Info = getAthleteTable(mTitleData.tableInfo.away_athlete_code2);

				if (awayCode2Info != null) {
					athleteRightSecond.setVisibility(View.VISIBLE);
					athleteRightSecond.setText(awayCode2Info.print_name);

					mAdapter.clickAthleteName(athleteRightSecond, awayCode2Info);
				} else {
					athleteRightSecond.setVisibility(View.GONE);
					athleteRightSecond.setText("");

					mAdapter.clickAthleteName(athleteRightSecond, null);
				}

			}

			// The win/loss text takes priority. When home_wlt is null or empty, home_irm_code is
			// shown instead; the right side picks its text the same way.
			String leftText = TextUtils.isEmpty(mTitleData.tableInfo.home_wlt) ? mTitleData.tableInfo.home_irm_code : mTitleData.tableInfo.home_wlt;
			String rightText = TextUtils.isEmpty(mTitleData.tableInfo.away_wlt) ? mTitleData.tableInfo.away_irm_code : mTitleData.tableInfo.away_wlt;

			irmLeftText.setText(leftText);
			irmRightText.setText(rightText);
		} else {

			if (nocVsNocRoot != null) {
				nocVsNocRoot.setVisibility(View.GONE);
			}

			if (irmTopLine != null) {
				irmTopLine.setVisibility(View.GONE);
			}

			if (irmRoot != null) {
				irmRoot.setVisibility(View.GONE);
			}

			if (nocVsNocAthleteRoot != null) {
				nocVsNocAthleteRoot.setVisibility(View.GONE);
			}
		}

		// This runs after either branch, so with a null tableInfo the header still gets its title,
		// arrow and listener.
		if (expandTitle != null && mTitleData != null) {
			titleText.setText(mTitleData.title);

			// isExpand only chooses the drawable here: open when true, close when false. This
			// method never changes the flag.
			if (mTitleData.isExpand) {
				arrow.setBackgroundResource(R.drawable.rio_ic_set_open);
			} else {
				arrow.setBackgroundResource(R.drawable.rio_ic_set_close);
			}
			// A new listener is built with this holder and the current position on every bind,
			// replacing the old one, so a click always reports the latest bound position.
			expandTitle.setOnClickListener(new TitleNocClickListener(this, position));
		}
	}

	/**
	 * Handles type 845 only. It returns without change unless the adapter, title data and table
	 * info are all present. The NOC views get flags and names but are not passed to clickNocName
	 * here, unlike in the other bind methods.
	 */
	private void bindCardTitle(TableTitleData mTitleData) {
		if (mAdapter == null || mTitleData == null || mTitleData.tableInfo == null) {
			return;
		}

		if (TextUtils.isEmpty(mTitleData.title)) {
			titleText.setVisibility(View.GONE);
		} else {
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(mTitleData.title);
		}

		leftNocImage.setFlagImage(mTitleData.tableInfo.home_noc_code);
		leftNocName.setText(mTitleData.tableInfo.home_noc_code);
		rightNocImage.setFlagImage(mTitleData.tableInfo.away_noc_code);
		rightNocName.setText(mTitleData.tableInfo.away_noc_code);

		// home_card and away_card go unchanged to the card views, which only the 845 lookup finds.
		leftCardText.setText(mTitleData.tableInfo.home_card);
		rightCardText.setText(mTitleData.tableInfo.away_card);

		// As in the other bind methods, the block's visibility depends only on whether the first
		// home athlete resolves; the three other names are each set or cleared on their own.
		AthleteTable homeCode1Info = getAthleteTable(mTitleData.tableInfo.home_athlete_code1);

		if (homeCode1Info != null) {
			nocVsNocAthleteRoot.setVisibility(View.VISIBLE);
			athleteLeftFirst.setVisibility(View.VISIBLE);
			athleteLeftFirst.setText(homeCode1Info.print_name);

			mAdapter.clickAthleteName(athleteLeftFirst, homeCode1Info);
		} else {
			nocVsNocAthleteRoot.setVisibility(View.GONE);
			athleteLeftFirst.setVisibility(View.GONE);
			athleteLeftFirst.setText("");

			mAdapter.clickAthleteName(athleteLeftFirst, null);
		}

		AthleteTable homeCode2Info = getAthleteTable(mTitleData.tableInfo.home_athlete_code2);

		if (homeCode2Info != null) {
			athleteLeftSecond.setVisibility(View.VISIBLE);
			athleteLeftSecond.setText(homeCode2Info.print_name);

			mAdapter.clickAthleteName(athleteLeftSecond, homeCode2Info);
		} else {
			athleteLeftSecond.setVisibility(View.GONE);
			athleteLeftSecond.setText("");

			mAdapter.clickAthleteName(athleteLeftSecond, null);
		}

		AthleteTable awayCode1Info = getAthleteTable(mTitleData.tableInfo.away_athlete_code1);

		if (awayCode1Info != null) {
			athleteRightFirst.setText(awayCode1Info.print_name);

			mAdapter.clickAthleteName(athleteRightFirst, awayCode1Info);
		} else {
			athleteRightFirst.setText("");

			mAdapter.clickAthleteName(athleteRightFirst, null);
		}

		AthleteTable awayCode2Info = getAthleteTable(mTitleData.tableInfo.away_athlete_code2);

		if (awayCode2Info != null) {
			athleteRightSecond.setVisibility(View.VISIBLE);
			athleteRightSecond.setText(awayCode2Info.print_name);

			mAdapter.clickAthleteName(athleteRightSecond, awayCode2Info);
		} else {
			athleteRightSecond.setVisibility(View.GONE);
			athleteRightSecond.setText("");

			mAdapter.clickAthleteName(athleteRightSecond, null);
		}

	}

}
