/*
 * Binds the title row of a results detail table for one of four layout types (833, 841, 842, 844).
 * Each type shows a competitor's flag and country code together with an athlete or country name.
 * The constructor looks up only the views its layout type uses and leaves the rest null.
 * setBindViewHolder then switches on the same layoutType to a single bind method, so a type's
 * views and its bind method must stay in step. Each bind method reads model.mTitleData, turns
 * codes into names through the inherited getAthleteTable or getNocTable lookups, and registers
 * name views through the adapter's clickAthleteName, passing null when no athlete is found.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.integration.utils.RoundRectDrawableUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.table.model.TableRowData;
import com.dorbenor.internetcheckapp.result.common.table.model.TableTitleData;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.TableListElement;

import java.util.ArrayList;

/**
 * 타이틀 선수, 국가
 */
public class TitleAthleteViewHolder extends ResultsDetailItemViewHolder {

    /**
     * 국가 관련
     */
    private FlagImageView nocFlag; // 국가 이미지
    /**
     * nocName is found for types 833, 841 and 842, and infoTitle only for 841 and 842; for type
     * 844 both stay null.
     */
    private CustomTextView nocName, infoTitle; // 국가 코드, 기록
    /**
     * 국가, 선수명 관련
     */
    private AutofitTextView fullName; // 풀 네임 = 선수이름 ,국가
    /**
     * Found only for type 844, and shown or hidden together with titleText so that the gap exists
     * only when a title is shown.
     */
    private View marginView; // 경기이름의 marginView
    private CustomTextView titleText; // 경기이름
    /**
     * VS 국가 이름
     */
    private FlagImageView firstNocFlag, secondNocFlag; // 1번 sec 선수의 국가
    private CustomTextView firstNocName, secondNocName; // 1번 sec 선수의 국가명
    /**
     * athleteName serves types 841 and 844 (the first competitor in 844); secondName serves only
     * type 844, for the second competitor.
     */
    private AutofitTextView athleteName, secondName; // 1번 sec 선수 이름
    /**
     * Parent of the second competitor's views in type 844; hidden whenever fewer than two
     * competitors are listed.
     */
    private LinearLayout secondRoot;
    /**
     * 도전
     */
    private CustomTextView challengeValue;
    /**
     * 인물 관련
     */
    private ProfileImageView profileImage; // 선수 Profile 이미지
    /**
     * Colour swatch looked up only for type 833; its background is tinted from start_sort_order in
     * bindFullNameRow.
     */
    private ImageView teamColor;

    /**
     * Only the view ids of the given layoutType are looked up. A type not listed here leaves every
     * field null, and setBindViewHolder matches only these same four types, so such a holder binds
     * nothing. Every name view that is found is passed to the inherited setTextAutoFit straight
     * after lookup.
     */
    public TitleAthleteViewHolder(View view, ResultsDetailItemAdapter adapter, int layoutType) {
        super(view, adapter, layoutType);
        switch (layoutType) {
            case 833:
                nocFlag = (FlagImageView) view.findViewById(R.id.sports_game_table_title_nocimage); // 국가 이미지
                nocName = (CustomTextView) view.findViewById(R.id.sports_game_table_title_nocname); // 국가 이름
                fullName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_fullname); // 국가풀네임
                teamColor = (ImageView)view.findViewById(R.id.sports_game_table_title_team_color);
                setTextAutoFit(fullName);
                break;
            case 842:
                nocFlag = (FlagImageView) view.findViewById(R.id.sports_game_table_title_nocimage); // 국가 이미지
                nocName = (CustomTextView) view.findViewById(R.id.sports_game_table_title_nocname); // 국가 이름
                fullName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_fullname); // 국가풀네임 or 선수명
                infoTitle = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_info_title); // 기록 title
                setTextAutoFit(fullName);
                break;
            case 841:
                nocFlag = (FlagImageView) view.findViewById(R.id.sports_game_table_title_athlete_record_noc); // noc이미지
                nocName = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_nocname); // noc 이름
                infoTitle = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_info_title); // 기록 title
                profileImage = (ProfileImageView) view.findViewById(R.id.sports_game_table_title_athlete_record_photo); // 프로파일이미지
                athleteName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_name); // 선수명 print_name
                setTextAutoFit(athleteName);
                break;
            case 844:
                firstNocFlag = (FlagImageView) view.findViewById(R.id.sports_game_table_title_text_v_ni_nn_athlete_noc_image_first);
                firstNocName = (CustomTextView) view.findViewById(R.id.sports_game_table_title_text_v_ni_nn_athlete_noc_first); // noc 이름 first
                secondNocFlag = (FlagImageView) view.findViewById(R.id.sports_game_table_title_text_v_ni_nn_athlete_noc_image_sec);
                secondNocName = (CustomTextView) view.findViewById(R.id.sports_game_table_title_text_v_ni_nn_athlete_noc_sec); // noc 이름 second
                titleText = (CustomTextView) view.findViewById(R.id.sports_game_table_title_text); // 경기이름
                secondRoot = (LinearLayout) view.findViewById(R.id.sports_game_table_title_text_v_ni_nn_athlete_sec_root);
                athleteName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_text_v_ni_nn_athlete_name_first); // 선수명 first
                secondName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_text_v_ni_nn_athlete_name_sec); // 선수명 second
                marginView = view.findViewById(R.id.sports_game_table_title_text_v_ni_nn_athlete_name_margin_view); // 선수명 margin
                challengeValue = (CustomTextView) view.findViewById(R.id.sports_game_table_title_text_v_ni_nn_athlete_name_first_cr_value); // 도전1
                setTextAutoFit(athleteName);
                setTextAutoFit(secondName);
                break;
        }
    }

    /**
     * A null model returns at once without touching any view, so the views keep whatever they
     * showed before.
     */
    @Override
    public void setBindViewHolder(TableRowData model, int position, Object... params) {
        if (model == null) {
            return;
        }

        // mTitleData itself may be null; each bind method checks it before reading tableInfo.
        TableTitleData data = model.mTitleData;

        // These cases must match the constructor's, because each bind method dereferences the
        // fields that only its own constructor case assigns.
        switch (layoutType) {
            case 833:
                bindFullNameRow(data); // 국가명/국가코드/선수명/국가코드 이미지
                break;
            case 841: // 선수 기록
                bindRecordRow(data);
                break;
            case 842:
                bindInfoRow(data);
                break;
            case 844:
                bindCompetitorList(data);
                break;
        }
    }

    /**
     * 국가명/국가코드/선수명/국가코드 이미지
     *
     * @param data
     */
    private void bindFullNameRow(TableTitleData data) {
        if (data == null || data.tableInfo == null) {
            return;
        }

        // An empty start_sort_order skips the tint block entirely. "1" and "2" each pick a colour
        // resource, and any other value leaves colorRes at 0, which the check below treats as no
        // colour.
        if (!TextUtils.isEmpty(data.tableInfo.start_sort_order)) {
            int colorRes = 0;
            if (data.tableInfo.start_sort_order.equals("1")) {
                colorRes = R.color.color_ed5565;
            } else if (data.tableInfo.start_sort_order.equals("2")) {
                colorRes = R.color.color_0071bc;
            }

            // Without a context the resource lookups below cannot run, and any other order has no
            // color, so in both cases the swatch background is left unchanged.
            Context context = teamColor.getContext();
            if (context != null && colorRes != 0) {
                float radius = 0;
                // Tablet builds use the _2px dimension as the corner radius and other builds use
                // _6px; the same value is passed for both radius arguments of
                // makeRoundColorDrawable.
                if(BuildConst.IS_TABLET) {
                    radius = context.getResources().getDimensionPixelSize(R.dimen._2px);
                } else {
                    radius = context.getResources().getDimensionPixelSize(R.dimen._6px);
                }

                Drawable drawable = RoundRectDrawableUtil.makeRoundColorDrawable(context.getResources().getColorStateList(colorRes), radius, radius);
                teamColor.setBackground(drawable);
            }
        }

        // This layout resolves athlete_code, while the other layouts resolve competitor_code. On a
        // failed lookup the name is cleared and clickAthleteName receives null, so neither the
        // text nor the click target of an earlier binding remains.
        AthleteTable athleteTable = getAthleteTable(data.tableInfo.athlete_code); // 선수정보
        if (athleteTable != null) {
            fullName.setText(athleteTable.print_name);
            mAdapter.clickAthleteName(fullName, athleteTable);
        } else {
            fullName.setText("");
            mAdapter.clickAthleteName(fullName, null);
        }

        // The flag and the code text are both set straight from noc_code, whether or not it is
        // empty; this method makes no visibility change to them.
        nocFlag.setFlagImage(data.tableInfo.noc_code); // 국가 이미지
        nocName.setText(data.tableInfo.noc_code); // 국가 코드
    }

    /**
     * 선수 기록
     *
     * @param data
     */
    private void bindRecordRow(TableTitleData data) {
        // mAdapter is checked here because clickAthleteName is called on it below.
        if (mAdapter == null || data == null || data.tableInfo == null) {
            return;
        }

        nocFlag.setFlagImage(data.tableInfo.noc_code); // 국가 이미지
        nocName.setText(data.tableInfo.noc_code); // 국가 코드

        // Both branches set visibility explicitly, so a view hidden for an earlier row is shown
        // again once right_title has text.
        if (TextUtils.isEmpty(data.tableInfo.right_title)) {
            infoTitle.setVisibility(View.GONE);
        } else {
            infoTitle.setVisibility(View.VISIBLE);
            infoTitle.setText(data.tableInfo.right_title);
        }


        // Unlike bindFullNameRow, this layout identifies the athlete by competitor_code. On a hit,
        // the photo URL is built from the athlete's athlete_url through
        // ServerApiConst.makeAthleteImageUrl.
        AthleteTable athleteTable = getAthleteTable(data.tableInfo.competitor_code);
        if (athleteTable != null) {
            profileImage.setProFileImage(ServerApiConst.makeAthleteImageUrl(athleteTable.athlete_url), 0); // 선수 이미지
            athleteName.setText(athleteTable.print_name); // 선수명 print_name
            mAdapter.clickAthleteName(athleteName, athleteTable);
        } else {
            athleteName.setText("");
            mAdapter.clickAthleteName(athleteName, null);
        }
    }

    /**
     * 국가 코드, 기록 타이틀, 팀이면 국가명 아니면 선수명
     *
     * @param data
     */
    private void bindInfoRow(TableTitleData data) {
        // mAdapter is not checked here, since this binder registers no click handler.
        if (data == null || data.tableInfo == null) {
            return;
        }

        nocFlag.setFlagImage(data.tableInfo.noc_code); // 국가 이미지
        nocName.setText(data.tableInfo.noc_code); // 국가 코드

        // Unlike bindRecordRow, infoTitle is always made visible here, even when right_title is
        // empty.
        infoTitle.setVisibility(View.VISIBLE);
        infoTitle.setText(data.tableInfo.right_title); // Record

        // Starts empty so that a failed lookup leaves fullName blank. Team rows take the
        // current-language short name from the NOC table entry for noc_code. Any other
        // competitor_type, including null (equals returns false for it), is treated as an athlete
        // and resolved through competitor_code.
        String competitorCodeName = "";
        if (CommonConsts.AthleteNTeamStatus.TEAM.getStatus().equals(data.tableInfo.competitor_type)) {
            NOCTable nocName = getNocTable(data.tableInfo.noc_code); // NOC [KOR] -> 대한민국
            if (nocName != null) {
                competitorCodeName = nocName.getNocShortCurrentLanguageName();
            }
        } else {
            // athlete_code 정보
            AthleteTable athleteTable = getAthleteTable(data.tableInfo.competitor_code);
            if (athleteTable != null) {
                competitorCodeName = athleteTable.print_name; // 선수명 print_name
            }

        }
        fullName.setText(competitorCodeName);
    }

    /**
     * VS인 경우에 해당 항목을 보여줌
     *
     * @param data
     */
    private void bindCompetitorList(TableTitleData data) {
        if (mAdapter == null || data == null || data.tableInfo == null) {
            return;
        }
        // The title and its margin view are toggled together, so no gap is left when there is no
        // title.
        if (TextUtils.isEmpty(data.title)) {
            titleText.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(data.title);
            marginView.setVisibility(View.VISIBLE);
        }
        ArrayList<TableListElement.CompInfo> compInfoList = data.tableInfo.compInfoList;
        AthleteTable athleteTable;

        // With a non-empty compInfoList, entry 0 fills the first slot and entry 1 the second,
        // which is shown only when there is an entry 1. Entries past index 1 are ignored.
        if (compInfoList != null && compInfoList.size() > 0) {
            // Example: a list with one entry hides secondRoot and fills only the first slot. A
            // list of three shows both slots, filled from entries 0 and 1.
            secondRoot.setVisibility(compInfoList.size() > 1 ? View.VISIBLE : View.GONE);

            // Each entry is resolved through its own athlete_code and noc_code, not through the
            // row-level codes on tableInfo.
            for (int i = 0; compInfoList.size() > i; i++) {
                TableListElement.CompInfo compInfo = compInfoList.get(i);
                athleteTable = getAthleteTable(compInfo.athlete_code);
                if (i == 0) {
                    if (athleteTable != null) {
                        athleteName.setText(athleteTable.print_name); // 선수명 print_name
                        mAdapter.clickAthleteName(athleteName, athleteTable);
                    } else {
                        athleteName.setText("");
                        mAdapter.clickAthleteName(athleteName, null);
                    }
                    firstNocName.setText(compInfo.noc_code); // NOC Noc_code
                    firstNocFlag.setFlagImage(compInfo.noc_code);
                } else if (i == 1) {
                    if (athleteTable != null) {
                        secondName.setText(athleteTable.print_name); // 선수명 primt_name
                        mAdapter.clickAthleteName(secondName, athleteTable);
                    } else {
                        secondName.setText("");
                        mAdapter.clickAthleteName(secondName, null);
                    }
                    secondNocName.setText(compInfo.noc_code); // NOC Noc_code
                    secondNocFlag.setFlagImage(compInfo.noc_code);
                }
            }
        } else {
            // Without a list, the first slot falls back to the row's competitor_code and noc_code.
            // The second slot's views are not rewritten; hiding secondRoot keeps them out of
            // sight.
            secondRoot.setVisibility(View.GONE);

            athleteTable = getAthleteTable(data.tableInfo.competitor_code);
            if (athleteTable != null) {
                athleteName.setText(athleteTable.print_name); // 선수명 primt_name
                mAdapter.clickAthleteName(athleteName, athleteTable);
            } else {
                athleteName.setText("");
                mAdapter.clickAthleteName(athleteName, null);
            }
            // NOC Noc_code
            firstNocName.setText(data.tableInfo.noc_code);
            firstNocFlag.setFlagImage(data.tableInfo.noc_code);
        }

        // The challenge line is only updated when the view has a context, which getString needs.
        Context context = challengeValue.getContext();
        if (context != null) {
            String crValue = data.tableInfo.cr_value;
            // An empty cr_value uses INVISIBLE rather than GONE, so the line keeps its space in
            // the layout.
            if (TextUtils.isEmpty(crValue)) {
                challengeValue.setVisibility(View.INVISIBLE);
            } else {
                String remain = context.getString(R.string.challenges_remain);
                // Example: a cr_value of "2" shows the localized challenges_remain text, a space,
                // and then 2.
                challengeValue.setText(remain + " " + crValue);
                challengeValue.setVisibility(View.VISIBLE);
            }
        }
    }
}
