/*
 * Binds expandable title rows. Each has a header with a title and an arrow that reflects
 * data.isExpand, plus one of two bodies. Types 832 and 850 add a country-versus-country block with
 * up to two athletes per side; types 834 and 846 add a bottom text shown only while expanded. Each
 * bind replaces the header's click listener with a new listener object that receives this holder
 * and the current adapter position. getBottomText exposes the bottom text view to outside code. As
 * with the sibling holders, the constructor finds only the views for its type, and
 * setBindViewHolder switches on the same types.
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

import unnamed.TitleExpandClickListener;
import unnamed.TitleExpandToggleClickListener;

/**
 *  펼침형
 */
public class TitleExpandViewHolder extends ResultsDetailItemViewHolder {

    // 펼침형
    private CustomTextView titleText,
            bottomText; // 펼침부분 text
    /**
     * Clickable header row shared by all four types; its listener is replaced on every bind so
     * that it carries the row's current position.
     */
    private LinearLayout expandTitle;

    /**
     *  arrow
     */
    private ImageView arrowImage;

    // NOC vs NOC
    private LinearLayout vsNocRoot;
    /**
     * The left side is bound from the home codes and the right side from the away codes.
     */
    private FlagImageView leftNocFlag, rightNocFlag; // 선수 국가
    private CustomTextView leftNocName, rightNocName, leftCardText, rightCardText;//nocName 들

    // NOC vs NOC athlete
    private RelativeLayout athleteRoot;
    /**
     * In bindVsNocRow the two second athletes and the left first athlete are shown or hidden; the
     * right first athlete only gets its text and click target set.
     */
    private AutofitTextView leftFirstAthlete, leftSecondAthlete, rightFirstAthlete, rightSecondAthlete;//athleteName 들

    public TitleExpandViewHolder(View view, ResultsDetailItemAdapter adapter, int type) {
        super(view, adapter, type);
        switch (type) {
            // Both types share one lookup. bindVsNocRow null-checks vsNocRoot, so a layout for
            // these types need not contain that view.
            case 832:
            case 850:  // noc 1:1
                vsNocRoot = (LinearLayout) view.findViewById(R.id.sports_game_table_title_noc_vs_noc_expand_root);
                leftNocFlag = (FlagImageView) view.findViewById(R.id.sports_game_table_title_left_nocimage); // 선수 국가

                leftNocName = (CustomTextView) view.findViewById(R.id.sports_game_table_title_left_nocname);
                rightNocFlag = (FlagImageView) view.findViewById(R.id.sports_game_table_title_right_nocimage);

                rightNocName = (CustomTextView) view.findViewById(R.id.sports_game_table_title_right_nocname);

                titleText = (CustomTextView) view.findViewById(R.id.sports_game_table_title_text);
                expandTitle = (LinearLayout) view.findViewById(R.id.sports_game_expand_title);
                arrowImage = (ImageView) view.findViewById(R.id.sports_game_table_title_arrow);

                // NOC vs NOC athlete
                leftCardText = (CustomTextView) view.findViewById(R.id.sports_game_table_title_left_card_text);
                rightCardText = (CustomTextView) view.findViewById(R.id.sports_game_table_title_right_card_text);
                athleteRoot = (RelativeLayout) view.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_root); // noc 2:2 아랫쪽
                leftFirstAthlete = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_left_first); // 왼쪽 athlete
                leftSecondAthlete = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_left_second);
                rightFirstAthlete = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_right_first);
                rightSecondAthlete = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_noc_vs_noc_athlete_right_second);//오른쪽 athlete
                setTextAutoFit(leftFirstAthlete);
                setTextAutoFit(leftSecondAthlete);
                setTextAutoFit(rightFirstAthlete);
                setTextAutoFit(rightSecondAthlete);
                break;
            // bottomText is null-checked in bindExpandRow, so a layout for these types need not
            // contain it.
            case 834: // 펼침형 타이틀
            case 846:
                titleText = (CustomTextView) view.findViewById(R.id.sports_game_table_title_text);
                bottomText = (CustomTextView) view.findViewById(R.id.sports_game_table_title_bottom_text);
                expandTitle = (LinearLayout) view.findViewById(R.id.sports_game_expand_title);
                arrowImage = (ImageView) view.findViewById(R.id.sports_game_table_title_arrow);
                break;
        }
    }

    @Override
    public void setBindViewHolder(TableRowData model, int position, Object... params) {
        if (model == null) {
            return;
        }

        TableTitleData data = model.mTitleData;

        // These cases must match the constructor's, since each bind method uses only the fields
        // its constructor case assigns.
        switch (layoutType) {
            case 850: // noc 나라가 vs형태로 존재 하는것
            case 832:
                bindVsNocRow(data, position);
                break;
            case 834: // 펼침형 타이틀
            case 846:
                bindExpandRow(data, position);
                break;
        }

    }

    /**
     * NOC가 vs형태로 존재 하는것
     *
     * @param data
     * @param position
     */
    private void bindVsNocRow(TableTitleData data, int position) {
        if (data == null) {
            return;
        }

        // When tableInfo is absent, the whole versus block and athlete area are hidden, but the
        // title, arrow and click listener below are still bound.
        if (data.tableInfo != null) {
            if(vsNocRoot != null) {
                vsNocRoot.setVisibility(View.VISIBLE);
            }
            leftNocFlag.setFlagImage(data.tableInfo.home_noc_code); // home_athlete_code 국가 이미지
            leftNocName.setText(data.tableInfo.home_noc_code); // 국가 코드
            rightNocFlag.setFlagImage(data.tableInfo.away_noc_code); // away_athlete_code 국가 이미지
            rightNocName.setText(data.tableInfo.away_noc_code); // 국가 코드

            // CARD 정보
            leftCardText.setText(data.tableInfo.home_card); // CARD 정보
            rightCardText.setText(data.tableInfo.away_card);  // CARD 정보

            // The whole athlete area follows the home first athlete alone: when that lookup fails,
            // athleteRoot is hidden even if the other three athletes are found.
            AthleteTable home_athlete_code1 = getAthleteTable(data.tableInfo.home_athlete_code1);
            if (home_athlete_code1 != null) {
                athleteRoot.setVisibility(View.VISIBLE);
                leftFirstAthlete.setVisibility(View.VISIBLE);
                leftFirstAthlete.setText(home_athlete_code1.print_name); // 왼쪽 선수명 1번째
                mAdapter.clickAthleteName(leftFirstAthlete, home_athlete_code1);
            } else {
                athleteRoot.setVisibility(View.GONE);
                leftFirstAthlete.setVisibility(View.GONE);
                leftFirstAthlete.setText("");
                mAdapter.clickAthleteName(leftFirstAthlete, null);
            }

            // Each remaining athlete slot is cleared and given a null click target on a failed
            // lookup, so no name from an earlier row survives.
            AthleteTable home_athlete_code2 = getAthleteTable(data.tableInfo.home_athlete_code2);
            if (home_athlete_code2 != null) {
                leftSecondAthlete.setVisibility(View.VISIBLE);
                leftSecondAthlete.setText(home_athlete_code2.print_name); // 왼쪽 선수명 2번째
                mAdapter.clickAthleteName(leftSecondAthlete, home_athlete_code2);
            } else {
                leftSecondAthlete.setVisibility(View.GONE);
                leftSecondAthlete.setText("");
                mAdapter.clickAthleteName(leftSecondAthlete, null);
            }

            AthleteTable away_athlete_code1 = getAthleteTable(data.tableInfo.away_athlete_code1); // 오른쪽 선수명 1번째
            if (away_athlete_code1 != null) {
                // 이름만 출력함
                rightFirstAthlete.setText(away_athlete_code1.print_name); // 선수명
                mAdapter.clickAthleteName(rightFirstAthlete, away_athlete_code1);
            } else {
                rightFirstAthlete.setText("");
                mAdapter.clickAthleteName(rightFirstAthlete, null);
            }

            AthleteTable away_athlete_code2 = getAthleteTable(data.tableInfo.away_athlete_code2); // 오른쪽 선수명 2번쨰
            if (away_athlete_code2 != null) {
                rightSecondAthlete.setVisibility(View.VISIBLE);
                rightSecondAthlete.setText(away_athlete_code2.print_name); // 선수명
                mAdapter.clickAthleteName(rightSecondAthlete, away_athlete_code2);
            } else {
                rightSecondAthlete.setVisibility(View.GONE);
                rightSecondAthlete.setText("");
                mAdapter.clickAthleteName(rightSecondAthlete, null);
            }
        } else {
            if(vsNocRoot != null) {
                vsNocRoot.setVisibility(View.GONE);
            }
            athleteRoot.setVisibility(View.GONE);
        }

        titleText.setText(data.title); // 제목

        // The arrow drawable is chosen from isExpand: the open icon when expanded and the close
        // icon otherwise.
        if (data.isExpand) {
            arrowImage.setBackgroundResource(R.drawable.rio_ic_set_open);
        } else {
            arrowImage.setBackgroundResource(R.drawable.rio_ic_set_close);
        }
        // A new listener is attached on every bind, so a click reports the position of the row
        // currently bound rather than an earlier one.
        expandTitle.setOnClickListener(new TitleExpandClickListener(this, position));
    }

    /**
     * 펼침형 ROW binding
     *
     * @param data
     * @param position
     */
    private void bindExpandRow(TableTitleData data, int position) {
        if (data == null) {
            return;
        }

        // isExpand is read once and used both for the view state and for the toggle listener, so
        // the listener receives the state this binding drew.
        boolean isExpand = data.isExpand;

        // 타이틀이 없으면 펼침 타이틀을 숨김
        if (TextUtils.isEmpty(data.title)) {
            expandTitle.setVisibility(View.GONE);
        } else {
            expandTitle.setVisibility(View.VISIBLE);
            titleText.setText(data.title); // 제목
        }

        // When expanded, bottomText shows tableInfo.tableTitle, or empty text when there is no
        // tableInfo. When collapsed it is hidden; the arrow follows the same state.
        if (isExpand) {
            if(bottomText != null) {
                bottomText.setVisibility(View.VISIBLE);
                if(data.tableInfo != null) {
                    bottomText.setText(data.tableInfo.tableTitle);
                } else {
                    bottomText.setText("");
                }
            }
            arrowImage.setBackgroundResource(R.drawable.rio_ic_set_open);
        } else {
            if(bottomText != null) {
                bottomText.setVisibility(View.GONE);
            }
            arrowImage.setBackgroundResource(R.drawable.rio_ic_set_close);
        }
        // Unlike bindVsNocRow, the listener is also given the expand state captured above.
        expandTitle.setOnClickListener(new TitleExpandToggleClickListener(this, isExpand, position));
    }

    /**
     * Static accessor for the bottom text view; for types 832 and 850 it returns null, because
     * their constructor case never looks that view up.
     */
    public static CustomTextView getBottomText(TitleExpandViewHolder holder) {
        return holder.bottomText;
    }
}
