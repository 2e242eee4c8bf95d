/*
 * Binds one title row of a sports results table into a RecyclerView-style holder, for one of five
 * layout codes. The constructor looks up only the child views that the code's layout has, and
 * setBindViewHolder later sends the row's TableTitleData to the matching bind method. These
 * methods show athletes and NOCs looked up by code (getAthleteTable, getNocTable), hide or show
 * margin, title and subtitle views, and register each name view with the adapter through
 * clickAthleteName. Fields not looked up for the holder's code stay null, so each bind method may
 * touch only the views its own lookup method filled.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.table.model.TableRowData;
import com.dorbenor.internetcheckapp.result.common.table.model.TableSeparateCode;
import com.dorbenor.internetcheckapp.result.common.table.model.TableTitleData;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.TableListElement;

import java.util.ArrayList;

public class TitleAthleteRecordViewHolder extends ResultsDetailItemViewHolder {
    /**
     * Top and bottom spacer views; they are looked up only for codes 835 and 838 and stay null for
     * the other codes, which is why bindAthleteTitle checks them for null before each use.
     */
    private View topMarginView;
    private View bottomMarginView;

    private LinearLayout rootLayout;
    private ProfileImageView athletePhoto;
    private AutofitTextView athleteName;
    private FlagImageView nocFlag;
    private CustomTextView nocName;

    /**
     * Looked up for codes 835/838 and for 837; for 837 it is cast to AutofitTextView, which
     * compiles only because that type can be assigned to a CustomTextView field.
     */
    private CustomTextView guideName;
    private CustomTextView titleText;

    /**
     * Subtitle container holding the left and right titles; it is looked up for all four layout
     * groups, and every bind method sets its visibility.
     */
    private RelativeLayout subTitleRoot;
    private CustomTextView leftTitle;
    private CustomTextView leftTitle2;
    private CustomTextView rightTitle;
    private CustomTextView rightTitle2;
    /**
     * centerTitle, leftTitle2 and rightTitle2 are looked up only by bindTitleAthleteRecordView, so
     * bindAthleteTitle guards each of them with a null check.
     */
    private CustomTextView centerTitle;


    /*for double*/
    private ProfileImageView doubleAthletePhoto;
    /**
     * The second-slot views serve code 836 (photo, name, flag, NOC) and code 837
     * (doubleAthleteName only, as the second name in the list).
     */
    private AutofitTextView doubleAthleteName;
    private FlagImageView doubleNocFlag;
    private CustomTextView doubleNocName;

    /*for noc vs noc*/
    private LinearLayout nocVsNocRoot;
    /**
     * Third to ninth name views exist only for code 837 and are filled by list position in
     * bindNocVsNocRecord.
     */
    private AutofitTextView thirdAthleteName;
    private AutofitTextView fourthAthleteName;
    private AutofitTextView fifthAthleteName;
    private AutofitTextView sixthAthleteName;
    private AutofitTextView seventhAthleteName;
    private AutofitTextView eighthAthleteName;
    private AutofitTextView ninthAthleteName;

    /**
     * Guide name views for the second to fourth list entries of code 837; the first entry uses
     * guideName.
     */
    private AutofitTextView secondGuideName;
    private AutofitTextView thirdGuideName;
    private AutofitTextView fourthGuideName;

    /**
     * Looks up child views once, at creation, from the layout code: 835 and 838 share one lookup,
     * while 836, 837 and 847 each have their own. This must stay in step with the switch in
     * setBindViewHolder, because the bind methods use those views without checking them for null.
     */
    public TitleAthleteRecordViewHolder(View view, ResultsDetailItemAdapter adapter, int type) {
        super(view, adapter, type);
        // For a code outside these five, no view is looked up and every field stays null;
        // setBindViewHolder's default case then does nothing.
        switch (type) {
            case 835:
            case 838:
                bindTitleAthleteRecordView(view);
                break;
            case 836:
                bindDoubleAthleteRecordView(view);
                break;
            case 837:
                bindNocVsNocRecordView(view);
                break;
            case 847:
                bindNocTitleRecord(view);
                break;
        }
    }

    @Override
    public void setBindViewHolder(TableRowData sportsTableRowData, int position, Object... args) {
        if (sportsTableRowData == null) {
            return;
        }
        // Only the title part of the row is used here; position and args are ignored.
        TableTitleData titleData = sportsTableRowData.mTitleData;
        // Dispatches on the inherited layoutType with the same code groups as the constructor;
        // adding a code means adding a case in both switches.
        switch (layoutType) {
            case 835:
            case 838:
                bindAthleteTitle(titleData);
                break;
            case 836:
                bindDoubleAthleteRecord(titleData);
                break;
            case 837:
                bindNocVsNocRecord(titleData);
                break;
            case 847:
                bindNocTitleRecord(titleData);
                break;
            default:
                break;
        }
    }


    /**
     * Lookup for codes 835/838, the only group that also has the margin views, the guide name, the
     * center title and the second left and right titles.
     */
    private void bindTitleAthleteRecordView(View view) {
        topMarginView = view.findViewById(R.id.sports_game_table_title_athlete_record_top_margin);
        bottomMarginView = view.findViewById(R.id.sports_game_table_title_athlete_record_bottom_margin);

        rootLayout = (LinearLayout) view.findViewById(R.id.sports_game_table_title_athlete_record_root);
        athletePhoto = (ProfileImageView) view.findViewById(R.id.sports_game_table_title_athlete_record_photo);
        athleteName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_name);
        nocFlag = (FlagImageView) view.findViewById(R.id.sports_game_table_title_athlete_record_noc);
        nocName = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_nocname);
        guideName = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_guide_name);
        titleText = (CustomTextView) view.findViewById(R.id.sports_game_table_title_text);
        subTitleRoot = (RelativeLayout) view.findViewById(R.id.sports_game_table_title_athlete_record_sub_title_root);
        leftTitle = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_left_title);
        leftTitle2 = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_left_title_2);
        rightTitle = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_right_title);
        rightTitle2 = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_right_title_2);
        centerTitle = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_center_title);
        setTextAutoFit(athleteName);
    }

    /**
     * Lookup for code 836; the root uses the ..._athlete_root id rather than
     * ..._athlete_record_root, and there are no margin, guide, center or second-title views.
     */
    private void bindDoubleAthleteRecordView(View view) {
        athletePhoto = (ProfileImageView) view.findViewById(R.id.sports_game_table_title_athlete_record_photo);
        athleteName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_name);
        nocFlag = (FlagImageView) view.findViewById(R.id.sports_game_table_title_athlete_record_noc);
        nocName = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_nocname);
        rootLayout = (LinearLayout) view.findViewById(R.id.sports_game_table_title_athlete_root);
        titleText = (CustomTextView) view.findViewById(R.id.sports_game_table_title_text);
        subTitleRoot = (RelativeLayout) view.findViewById(R.id.sports_game_table_title_athlete_record_sub_title_root);

        doubleAthletePhoto = (ProfileImageView) view.findViewById(R.id.sports_game_table_title_athlete_double_record_photo);
        doubleAthleteName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_athlete_double_record_name);
        doubleNocFlag = (FlagImageView) view.findViewById(R.id.sports_game_table_title_athlete_double_record_noc);
        doubleNocName = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_double_record_nocname);
        leftTitle = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_left_title);
        rightTitle = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_right_title);

        setTextAutoFit(athleteName);
        setTextAutoFit(doubleAthleteName);
    }

    /**
     * Lookup for code 837: there are no photos or titleText, but nine name views (athleteName,
     * doubleAthleteName, then third to ninth) and four guide views; every name view is passed to
     * setTextAutoFit.
     */
    private void bindNocVsNocRecordView(View view) {
        nocVsNocRoot = (LinearLayout) view.findViewById(R.id.sports_game_table_title_noc_vs_noc_root);
        athleteName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_name);
        nocFlag = (FlagImageView) view.findViewById(R.id.sports_game_table_title_athlete_record_noc);
        nocName = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_nocname);
        rootLayout = (LinearLayout) view.findViewById(R.id.sports_game_table_title_athlete_root);

        doubleAthleteName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_double_name);
        thirdAthleteName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_third_name);
        fourthAthleteName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_fourth_name);
        fifthAthleteName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_fifth_name);
        sixthAthleteName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_sixth_name);
        seventhAthleteName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_seventh_name);
        eighthAthleteName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_eighth_name);
        ninthAthleteName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_ninth_name);

        // guideName is reused here as the first-entry guide view, next to the three extra guide
        // fields.
        guideName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_guide_name);
        secondGuideName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_double_guide_name);
        thirdGuideName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_third_guide_name);
        fourthGuideName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_fourth_guide_name);

        subTitleRoot = (RelativeLayout) view.findViewById(R.id.sports_game_table_title_athlete_record_sub_title_root);
        leftTitle = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_left_title);
        rightTitle = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_right_title);

        setTextAutoFit(athleteName);
        setTextAutoFit(doubleAthleteName);
        setTextAutoFit(thirdAthleteName);
        setTextAutoFit(fourthAthleteName);
        setTextAutoFit(fifthAthleteName);
        setTextAutoFit(sixthAthleteName);
        setTextAutoFit(seventhAthleteName);
        setTextAutoFit(eighthAthleteName);
        setTextAutoFit(ninthAthleteName);
    }

    /**
     * Lookup for code 847: only the NOC row, the title text and the subtitle views; there are no
     * athlete name or photo views, because the athlete appears inside the title text.
     */
    private void bindNocTitleRecord(View view) {
        nocVsNocRoot = (LinearLayout) view.findViewById(R.id.sports_game_table_title_noc_vs_noc_root);
        nocFlag = (FlagImageView) view.findViewById(R.id.sports_game_table_title_athlete_record_noc);
        nocName = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_nocname);

        titleText = (CustomTextView) view.findViewById(R.id.sports_game_table_title_text);
        subTitleRoot = (RelativeLayout) view.findViewById(R.id.sports_game_table_title_athlete_record_sub_title_root);
        leftTitle = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_left_title);
        rightTitle = (CustomTextView) view.findViewById(R.id.sports_game_table_title_athlete_record_right_title);
    }


    /**
     * Fills the single-athlete title for codes 835/838. It chooses the athlete, then sets photo,
     * name and NOC, then the guide line, then the margins and subtitle, and finally the main
     * title. The title step reads the top margin visibility set by the subtitle step, so the order
     * must be kept.
     */
    private void bindAthleteTitle(TableTitleData mTitleData) {
        // Without an adapter the method returns before any view changes, because clickAthleteName
        // below needs it.
        if (mAdapter == null) {
            return;
        }
        // Missing title data or tableInfo hides the whole row root and stops, leaving the margins
        // and subtitle views as they were.
        if (mTitleData == null || mTitleData.tableInfo == null) {
            rootLayout.setVisibility(View.GONE);
            return;
        }
        AthleteTable athleteTable = null;
        // athlete_code wins over competitor_code: with athlete_code "" and competitor_code "X",
        // the athlete is looked up by "X". When both are empty the root is hidden, athleteTable
        // stays null, and the name, NOC and title steps still run.
        if (!TextUtils.isEmpty(mTitleData.tableInfo.athlete_code)) {
            rootLayout.setVisibility(View.VISIBLE);
            athleteTable = getAthleteTable(mTitleData.tableInfo.athlete_code);
        } else if (!TextUtils.isEmpty(mTitleData.tableInfo.competitor_code)) {
            rootLayout.setVisibility(View.VISIBLE);
            athleteTable = getAthleteTable(mTitleData.tableInfo.competitor_code);
        } else {
            rootLayout.setVisibility(View.GONE);
        }

        // The photo is cleared with null when no athlete is found, so a recycled holder does not
        // keep the previous athlete's image.
        if (athleteTable != null) {
            athletePhoto.setProFileImage(ServerApiConst.makeAthleteImageUrl(athleteTable.athlete_url), 0);
        } else {
            athletePhoto.setProFileImage(null, 0);
        }
        // Registered even when athleteTable is null, so the adapter sees the current athlete (or
        // none) for this name view.
        mAdapter.clickAthleteName(athleteName, athleteTable);
        nocName.setText(mTitleData.tableInfo.noc_code);
        nocFlag.setFlagImage(mTitleData.tableInfo.noc_code);

        /** Guide Name 과 athlete class 를 정의한다. */
        if (guideName != null) {
            // Guide data comes from the first entry of compInfoList when the list is non-empty;
            // otherwise it comes from the guide fields on tableInfo itself.
            ArrayList<TableListElement.CompInfo> compInfos = mTitleData.tableInfo.compInfoList;
            if (compInfos != null && (compInfos.size() > 0)) {
                String guide_position = compInfos.get(0).guide_position;
                String guide_name = compInfos.get(0).guide_name;
                String athleteClass = compInfos.get(0).athlete_class;
                // In this branch visibility depends only on guide_name, and the text is set in
                // both cases, e.g. position "G" with name "N" gives "G : N".
                if (TextUtils.isEmpty(guide_name)) {
                    guideName.setVisibility(View.GONE);
                } else {
                    guideName.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(guide_position)) {
                    guideName.setText(guide_name);
                } else {
                    guideName.setText(guide_position + " : " + guide_name);
                }

                // The athlete class is appended after a dash: print_name "A" with class "C" shows
                // "A - C"; with no class only "A" is shown.
                if (athleteTable != null) {
                    if (TextUtils.isEmpty(athleteClass)) {
                        athleteName.setText(athleteTable.print_name);
                    } else {
                        athleteName.setText(athleteTable.print_name + " - " + athleteClass);
                    }

                } else {
                    athleteName.setText("");
                }
            } else {
                // Fallback guide line from tableInfo; here the text is set only when guide_name is
                // non-empty, and the athlete name never gets a class suffix.
                String guide_name = mTitleData.tableInfo.guide_name;
                String guide_position = mTitleData.tableInfo.guide_position;
                if (TextUtils.isEmpty(guide_name)) {
                    guideName.setVisibility(View.GONE);
                } else {
                    guideName.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(guide_position)) {
                        guideName.setText(guide_name);
                    } else {
                        guideName.setText(guide_position + " : " + guide_name);
                    }
                }
                if (athleteTable != null) {
                    athleteName.setText(athleteTable.print_name);
                } else {
                    athleteName.setText("");
                }

            }

        } else {
            // Reached when the layout has no guide view, since findViewById returned null for it;
            // only print_name is shown.
            if (athleteTable != null) {
                athleteName.setText(athleteTable.print_name);
            } else {
                athleteName.setText("");
            }

        }


        /** left or right 타이틀이 정의되면 top margin 은 안그려주고 서브타이틀 레코드를 그린다.
         * leftTitle,rightTitle 둘다 없다면, top title record자리를 그려주어야 한다.
         * */
        if (TextUtils.isEmpty(mTitleData.tableInfo.left_title) && TextUtils.isEmpty(mTitleData.tableInfo.right_title)) {
            // With neither a left nor a right title there is no subtitle row, so both margins are
            // shown and the subtitle container is hidden.
            if (topMarginView != null) {
                topMarginView.setVisibility(View.VISIBLE);
            }
            if (bottomMarginView != null) {
                bottomMarginView.setVisibility(View.VISIBLE);
            }

            if (subTitleRoot != null) {
                subTitleRoot.setVisibility(View.GONE);
            }

        } else {
            // When any subtitle text exists, the top margin is hidden and the subtitle row takes
            // its place; the bottom margin is left for the title step to decide.
            if (topMarginView != null) {
                topMarginView.setVisibility(View.GONE);
            }
            if (subTitleRoot != null) {
                subTitleRoot.setVisibility(View.VISIBLE);
            }
            // leftTitle is not null-checked here: this method runs only for codes 835/838, whose
            // lookup always assigns it.
            leftTitle.setText(mTitleData.tableInfo.left_title);
            /** right_title 의 [$] 문자를 줄바꿈으로 replace 한다.*/
            String rightTitleString = mTitleData.tableInfo.right_title;
            // Every "[$]" becomes a line break, e.g. "10.5[$]PB" shows as "10.5" over "PB";
            // String.replace changes all occurrences.
            if (!TextUtils.isEmpty(rightTitleString) && rightTitleString.contains("[$]")) {
                rightTitleString = rightTitleString.replace("[$]", "\n");
                rightTitle.setText(rightTitleString);
            } else {
                rightTitle.setText(mTitleData.tableInfo.right_title);
            }
        }


        /**titelText 를 세팅한다. title이 없으면 textView가 안그려지도록 처리 해야한다!*/
        if (titleText != null) {
            // No title: the title view is hidden and the bottom margin copies the top margin. For
            // example, no subtitle gives top VISIBLE and so bottom VISIBLE, while a subtitle gives
            // top GONE and so bottom GONE. Both margin views must be present for this copy to
            // happen.
            if (TextUtils.isEmpty(mTitleData.title)) {
                titleText.setVisibility(View.GONE);
                if (bottomMarginView != null && topMarginView != null) {
                    if (topMarginView.getVisibility() == View.VISIBLE) {
                        bottomMarginView.setVisibility(View.VISIBLE);
                    } else {
                        bottomMarginView.setVisibility(View.GONE);
                    }
                }
            } else {
                // With a title the bottom margin is always shown, whatever the subtitle step set.
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(mTitleData.title);
                if (bottomMarginView != null) {
                    bottomMarginView.setVisibility(View.VISIBLE);
                }
            }
        }

        // The center title is set even when empty, which clears old text on a recycled holder; its
        // visibility is not changed.
        if (centerTitle != null) {
            centerTitle.setText(mTitleData.tableInfo.center_title);
        }


        // The second left and right titles are hidden when empty, but their text is still set, so
        // old text is replaced either way.
        if (leftTitle2 != null) {
            String title2 = mTitleData.tableInfo.left_title2;
            if (TextUtils.isEmpty(title2)) {
                leftTitle2.setVisibility(View.GONE);
            } else {
                leftTitle2.setVisibility(View.VISIBLE);
            }
            leftTitle2.setText(title2);
        }

        if (rightTitle2 != null) {
            String title2 = mTitleData.tableInfo.right_title2;
            if (TextUtils.isEmpty(title2)) {
                rightTitle2.setVisibility(View.GONE);
            } else {
                rightTitle2.setVisibility(View.VISIBLE);
            }
            rightTitle2.setText(title2);
        }

    }

    /**
     * Fills the two-athlete title for code 836. It shows the title, sets shared NOC views from
     * tableInfo when present, then fills slot 0 and slot 1 from compInfoList, and finally toggles
     * the subtitle row.
     */
    private void bindDoubleAthleteRecord(TableTitleData mTitleData) {
        if (mAdapter == null) {
            return;
        }
        // With no data the title, root and subtitle are all hidden; titleText and subTitleRoot are
        // assumed to be present because the 836 lookup assigns them.
        if (mTitleData == null || mTitleData.tableInfo == null) {
            titleText.setVisibility(View.GONE);
            rootLayout.setVisibility(View.GONE);
            subTitleRoot.setVisibility(View.GONE);
            return;
        }

        // Entries after the second are looked up in the loop below, but no view shows them.
        ArrayList<TableListElement.CompInfo> doubleInfos = mTitleData.tableInfo.compInfoList;

        // The root is made visible before the list is checked, and hidden again below if the list
        // is null. An empty list keeps the root visible and leaves both name slots untouched.
        rootLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mTitleData.title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(mTitleData.title);
        }

        /*처음에 국기와 nocName은 정의해준다. 후에는 athletencode에 별도로 다 붙으므로*/
        String nocCode = mTitleData.tableInfo.noc_code;
        // A table-level NOC code fills both flags and both NOC labels once; the loop then uses
        // each entry's own noc_code only when this code is empty.
        if (!TextUtils.isEmpty(nocCode)) {
            nocName.setText(nocCode);
            nocFlag.setFlagImage(nocCode);
            doubleNocName.setText(nocCode);
            doubleNocFlag.setFlagImage(nocCode);
        }

        if (doubleInfos != null) {
            // The loop runs over the whole list; only indexes 0 and 1 reach a view.
            for (int i = 0; (doubleInfos.size() > i); i++) {
                TableListElement.CompInfo doubleInfo = doubleInfos.get(i);
                AthleteTable athleteTable = getAthleteTable(doubleInfo.athlete_code);
                // A non-empty athlete_position becomes a prefix with one space, e.g. position "1"
                // and name "A" give "1 A".
                String athletePosition = "";
                if (!TextUtils.isEmpty(doubleInfo.athlete_position)) {
                    athletePosition = doubleInfo.athlete_position + " ";
                }

                // First slot: the photo is set with index 0 (the second slot uses 1). A missing
                // athlete clears the photo and the name, and registers a null athlete.
                if (i == 0) {
                    if (athleteTable != null) {
                        athletePhoto.setProFileImage(ServerApiConst.makeAthleteImageUrl(athleteTable.athlete_url), 0);
                        athleteName.setText(athletePosition + athleteTable.print_name);
                        mAdapter.clickAthleteName(athleteName, athleteTable);
                    } else {
                        athletePhoto.setProFileImage(null, 0);
                        athleteName.setText("");
                        mAdapter.clickAthleteName(athleteName, null);
                    }
                    // Per-entry NOC is used only when the table-level code is empty, so a
                    // table-level NOC is never overwritten here.
                    if (TextUtils.isEmpty(nocCode)) {
                        nocName.setText(doubleInfo.noc_code);
                        nocFlag.setFlagImage(doubleInfo.noc_code);
                    }

                } else if (i == 1) {
                    if (athleteTable != null) {
                        // Second slot, filled the same way as the first, into the double* views
                        // with photo index 1.
                        doubleAthletePhoto.setProFileImage(ServerApiConst.makeAthleteImageUrl(athleteTable.athlete_url), 1);
                        doubleAthleteName.setText(athletePosition + athleteTable.print_name);
                        mAdapter.clickAthleteName(doubleAthleteName, athleteTable);
                    } else {
                        doubleAthletePhoto.setProFileImage(null, 1);
                        doubleAthleteName.setText("");
                        mAdapter.clickAthleteName(doubleAthleteName, null);
                    }

                    if (TextUtils.isEmpty(nocCode)) {
                        doubleNocName.setText(doubleInfo.noc_code);
                        doubleNocFlag.setFlagImage(doubleInfo.noc_code);
                    }
                }
            }

        } else {
            // A null compInfoList undoes the VISIBLE set above and hides the athlete rows.
            rootLayout.setVisibility(View.GONE);
        }

        /**서브타이틀에 대한 부분을 정의*/

        if (TextUtils.isEmpty(mTitleData.tableInfo.left_title) && TextUtils.isEmpty(mTitleData.tableInfo.right_title)) {
            // Same subtitle rule as bindAthleteTitle, except that no margin views are involved for
            // this code.
            subTitleRoot.setVisibility(View.GONE);

        } else {
            subTitleRoot.setVisibility(View.VISIBLE);

            leftTitle.setText(mTitleData.tableInfo.left_title);
            /** right_title 의 [$] 문자를 줄바꿈으로 replace 한다.*/
            String rightTitleString = mTitleData.tableInfo.right_title;
            if (!TextUtils.isEmpty(rightTitleString) && rightTitleString.contains("[$]")) {
                rightTitleString = rightTitleString.replace("[$]", "\n");
                rightTitle.setText(rightTitleString);
            } else {
                rightTitle.setText(mTitleData.tableInfo.right_title);
            }
        }

    }


    /**
     * noc vs noc 타이틀을 정의한다.
     */
    private void bindNocVsNocRecord(TableTitleData mTitleData) {
        // The flow is: hide everything on missing data, set the visibility of names four to nine
        // from the list size, fill up to nine slots by index, then apply the table-level NOC block
        // last, so that its visibility and NOC text win over what the loop set.
        if (mAdapter == null) {
            return;
        }
        // Missing data hides the NOC row, the root and the subtitle, and stops before the NOC
        // block at the end.
        if (mTitleData == null || mTitleData.tableInfo == null) {
            nocVsNocRoot.setVisibility(View.GONE);
            rootLayout.setVisibility(View.GONE);
            subTitleRoot.setVisibility(View.GONE);
            return;
        }
        ArrayList<TableListElement.CompInfo> compList = mTitleData.tableInfo.compInfoList;
        boolean isValidData = true;

        // A null list hides only the root and skips the filling below; the NOC block at the end
        // still runs and decides the NOC row and subtitle visibility.
        if (compList == null) {
            rootLayout.setVisibility(View.GONE);
            isValidData = false;
        } else {
            nocVsNocRoot.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.VISIBLE);
            subTitleRoot.setVisibility(View.VISIBLE);
        }

        /* 사이즈에 따라서 네번째 이후 선수 이름의 표시 여부를 정한다. */

        if (isValidData) {
            // The size decides which of names four to nine are visible. The third name's
            // visibility is never changed here, and sizes not listed fall into the final else.
            int compSize = compList.size();
            /*출력 될 수 있는 최대는 9개*/

            if (compSize == 9) {
                fourthAthleteName.setVisibility(View.VISIBLE);
                fifthAthleteName.setVisibility(View.VISIBLE);
                sixthAthleteName.setVisibility(View.VISIBLE);
                seventhAthleteName.setVisibility(View.VISIBLE);
                eighthAthleteName.setVisibility(View.VISIBLE);
                ninthAthleteName.setVisibility(View.VISIBLE);
            } else if (compSize == 8) {
                fourthAthleteName.setVisibility(View.VISIBLE);
                fifthAthleteName.setVisibility(View.VISIBLE);
                sixthAthleteName.setVisibility(View.VISIBLE);
                seventhAthleteName.setVisibility(View.VISIBLE);
                eighthAthleteName.setVisibility(View.VISIBLE);
                ninthAthleteName.setVisibility(View.GONE);

            } else if (compSize == 5) {
                fourthAthleteName.setVisibility(View.VISIBLE);
                fifthAthleteName.setVisibility(View.VISIBLE);
                sixthAthleteName.setVisibility(View.GONE);
                seventhAthleteName.setVisibility(View.GONE);
                eighthAthleteName.setVisibility(View.GONE);
                ninthAthleteName.setVisibility(View.GONE);
            } else if (compSize == 3) {
                fourthAthleteName.setVisibility(View.GONE);
                fourthGuideName.setVisibility(View.GONE);
                fifthAthleteName.setVisibility(View.GONE);
                sixthAthleteName.setVisibility(View.GONE);
                seventhAthleteName.setVisibility(View.GONE);
                eighthAthleteName.setVisibility(View.GONE);
                ninthAthleteName.setVisibility(View.GONE);
            } else {
                // All other sizes: size 4 shows only the fourth name, 6 shows four to six, and 7
                // shows four to seven. Sizes 0, 1 and 2 also land here with the fourth name
                // visible.
                fourthAthleteName.setVisibility(View.VISIBLE);
                fifthAthleteName.setVisibility((compSize == 6 || compSize == 7) ? View.VISIBLE : View.GONE);
                sixthAthleteName.setVisibility((compSize == 6 || compSize == 7) ? View.VISIBLE : View.GONE);
                seventhAthleteName.setVisibility(compSize == 7 ? View.VISIBLE : View.GONE);
                eighthAthleteName.setVisibility(View.GONE);
                ninthAthleteName.setVisibility(View.GONE);
            }

            // Each index has its own view. Indexes 0 to 3 also fill a guide line and add the
            // athlete class; 4 to 8 show only position and name; entries from index 9 on are
            // looked up but not shown.
            for (int i = 0; (compSize > i); i++) {
                TableListElement.CompInfo compInfo = compList.get(i);
                AthleteTable athleteTable = getAthleteTable(compInfo.athlete_code);
                String athletePosition = "";
                if (!TextUtils.isEmpty(compInfo.athlete_position)) {
                    athletePosition = compInfo.athlete_position + " ";
                }

                // The first entry also sets the NOC label and flag from its own noc_code; the
                // table-level NOC block at the end replaces them when that code is non-empty.
                if (i == 0) {
                    String guide_name = compInfo.guide_name;
                    String guide_position = compInfo.guide_position;
                    String athleteClass = compInfo.athlete_class;

                    if (TextUtils.isEmpty(guide_name)) {
                        guideName.setVisibility(View.GONE);
                    } else {
                        guideName.setVisibility(View.VISIBLE);
                    }

                    if (TextUtils.isEmpty(guide_position)) {
                        guideName.setText(guide_name);
                    } else {
                        guideName.setText(guide_position + " : " + guide_name);
                    }
                    if (athleteTable != null) {

                        if (TextUtils.isEmpty(athleteClass)) {
                            athleteName.setText(athletePosition + athleteTable.print_name);
                        } else {
                            athleteName.setText(athletePosition + athleteTable.print_name + " - " + athleteClass);
                        }
                        mAdapter.clickAthleteName(athleteName, athleteTable);
                    } else {
                        athleteName.setText("");
                        mAdapter.clickAthleteName(athleteName, null);
                    }
                    // The NOC label uses the short name in the current language when the NOC table
                    // has the code, and the raw code otherwise.
                    NOCTable nocTable = getNocTable(compInfo.noc_code);
                    if (nocTable != null) {
                        nocName.setText(nocTable.getNocShortCurrentLanguageName());
                    } else {
                        nocName.setText(compInfo.noc_code);
                    }
                    nocFlag.setFlagImage(compInfo.noc_code);
                } else if (i == 1) {

                    String guide_name = compInfo.guide_name;
                    String guide_position = compInfo.guide_position;
                    String athleteClass = compInfo.athlete_class;

                    // Same guide rule as the first entry: visibility follows guide_name, while the
                    // text, e.g. "G : N", is set in both cases.
                    if (TextUtils.isEmpty(guide_name)) {
                        secondGuideName.setVisibility(View.GONE);
                    } else {
                        secondGuideName.setVisibility(View.VISIBLE);
                    }

                    if (TextUtils.isEmpty(guide_position)) {
                        secondGuideName.setText(guide_name);
                    } else {
                        secondGuideName.setText(guide_position + " : " + guide_name);
                    }

                    if (athleteTable != null) {

                        if (TextUtils.isEmpty(athleteClass)) {
                            doubleAthleteName.setText(athletePosition + athleteTable.print_name);
                        } else {
                            doubleAthleteName.setText(athletePosition + athleteTable.print_name + " - " + athleteClass);
                        }
                        mAdapter.clickAthleteName(doubleAthleteName, athleteTable);
                    } else {
                        doubleAthleteName.setText("");
                        mAdapter.clickAthleteName(doubleAthleteName, null);
                    }

                } else if (i == 2) {
                    String guide_name = compInfo.guide_name;
                    String guide_position = compInfo.guide_position;
                    String athleteClass = compInfo.athlete_class;

                    if (TextUtils.isEmpty(guide_name)) {
                        thirdGuideName.setVisibility(View.GONE);
                    } else {
                        thirdGuideName.setVisibility(View.VISIBLE);
                    }

                    if (TextUtils.isEmpty(guide_position)) {
                        thirdGuideName.setText(guide_name);
                    } else {
                        thirdGuideName.setText(guide_position + " : " + guide_name);
                    }

                    if (athleteTable != null) {
                        if (TextUtils.isEmpty(athleteClass)) {
                            thirdAthleteName.setText(athletePosition + athleteTable.print_name);
                        } else {
                            thirdAthleteName.setText(athletePosition + athleteTable.print_name + " - " + athleteClass);
                        }
                        mAdapter.clickAthleteName(thirdAthleteName, athleteTable);
                    } else {
                        thirdAthleteName.setText("");
                        mAdapter.clickAthleteName(thirdAthleteName, null);
                    }
                } else if (i == 3) {
                    String guide_name = compInfo.guide_name;
                    String guide_position = compInfo.guide_position;
                    String athleteClass = compInfo.athlete_class;

                    if (TextUtils.isEmpty(guide_name)) {
                        fourthGuideName.setVisibility(View.GONE);
                    } else {
                        fourthGuideName.setVisibility(View.VISIBLE);
                    }

                    if (TextUtils.isEmpty(guide_position)) {
                        fourthGuideName.setText(guide_name);
                    } else {
                        fourthGuideName.setText(guide_position + " : " + guide_name);
                    }

                    if (athleteTable != null) {
                        if (TextUtils.isEmpty(athleteClass)) {
                            fourthAthleteName.setText(athletePosition + athleteTable.print_name);
                        } else {
                            fourthAthleteName.setText(athletePosition + athleteTable.print_name + " - " + athleteClass);
                        }
                        mAdapter.clickAthleteName(fourthAthleteName, athleteTable);
                    } else {
                        fourthAthleteName.setText("");
                        mAdapter.clickAthleteName(fourthAthleteName, null);
                    }
                } else if (i == 4) {
                    // Slots 5 to 9 have no guide line or class suffix, only the position prefix
                    // and print_name.
                    if (athleteTable != null) {
                        fifthAthleteName.setText(athletePosition + athleteTable.print_name);
                        mAdapter.clickAthleteName(fifthAthleteName, athleteTable);
                    } else {
                        fifthAthleteName.setText("");
                        mAdapter.clickAthleteName(fifthAthleteName, null);
                    }
                } else if (i == 5) {
                    if (athleteTable != null) {
                        sixthAthleteName.setText(athletePosition + athleteTable.print_name);
                        mAdapter.clickAthleteName(sixthAthleteName, athleteTable);
                    } else {
                        sixthAthleteName.setText("");
                        mAdapter.clickAthleteName(sixthAthleteName, null);
                    }
                } else if (i == 6) {
                    if (athleteTable != null) {
                        seventhAthleteName.setText(athletePosition + athleteTable.print_name);
                        mAdapter.clickAthleteName(seventhAthleteName, athleteTable);
                    } else {
                        seventhAthleteName.setText("");
                        mAdapter.clickAthleteName(seventhAthleteName, null);
                    }
                } else if (i == 7) {
                    if (athleteTable != null) {
                        eighthAthleteName.setText(athletePosition + athleteTable.print_name);
                        mAdapter.clickAthleteName(eighthAthleteName, athleteTable);
                    } else {
                        eighthAthleteName.setText("");
                        mAdapter.clickAthleteName(eighthAthleteName, athleteTable);
                    }
                } else if (i == 8) {
                    if (athleteTable != null) {
                        ninthAthleteName.setText(athletePosition + athleteTable.print_name);
                        mAdapter.clickAthleteName(ninthAthleteName, athleteTable);
                    } else {
                        ninthAthleteName.setText("");
                        mAdapter.clickAthleteName(ninthAthleteName, null);
                    }
                }
            }
        }

        // Runs last, so the table-level noc_code decides whether the NOC row and subtitle appear,
        // replacing the VISIBLE set earlier. The left and right titles are filled only when this
        // code is non-empty.
        if (TextUtils.isEmpty(mTitleData.tableInfo.noc_code)) {
            nocVsNocRoot.setVisibility(View.GONE);
            subTitleRoot.setVisibility(View.GONE);
        } else {
            nocVsNocRoot.setVisibility(View.VISIBLE);
            subTitleRoot.setVisibility(View.VISIBLE);
            // Overwrites the label and flag that the first competitor set in the loop.
            NOCTable nocTable = getNocTable(mTitleData.tableInfo.noc_code);
            if (nocTable != null) {
                nocName.setText(nocTable.getNocShortCurrentLanguageName());
            } else {
                nocName.setText(mTitleData.tableInfo.noc_code);
            }

            nocFlag.setFlagImage(mTitleData.tableInfo.noc_code);
            leftTitle.setText(mTitleData.tableInfo.left_title);
            /** right_title 의 [$] 문자를 줄바꿈으로 replace 한다.*/
            String rightTitleString = mTitleData.tableInfo.right_title;
            if (!TextUtils.isEmpty(rightTitleString) && rightTitleString.contains("[$]")) {
                rightTitleString = rightTitleString.replace("[$]", "\n");
                rightTitle.setText(rightTitleString);
            } else {
                rightTitle.setText(mTitleData.tableInfo.right_title);
            }
        }


    }

    /**
     * Fills the NOC title for code 847. It sets the NOC row from the table-level code, toggles the
     * subtitle, then shows the title, replacing an athlete code inside the title with that
     * athlete's print_name.
     */
    private void bindNocTitleRecord(TableTitleData mTitleData) {
        if (mAdapter == null) {
            return;
        }
        // Missing data hides the NOC row and the subtitle; titleText keeps whatever it showed
        // before.
        if (mTitleData == null || mTitleData.tableInfo == null) {
            nocVsNocRoot.setVisibility(View.GONE);
            subTitleRoot.setVisibility(View.GONE);
            return;
        }

        String nocCode = mTitleData.tableInfo.noc_code;
        AthleteTable athleteTable = null;
        // An empty NOC code hides only the NOC row; the subtitle step below still runs on its own
        // test.
        if (TextUtils.isEmpty(nocCode)) {
            nocVsNocRoot.setVisibility(View.GONE);
        } else {
            nocVsNocRoot.setVisibility(View.VISIBLE);
            NOCTable nocTable = getNocTable(nocCode);
            if (nocTable != null) {
                nocName.setText(nocTable.getNocShortCurrentLanguageName());
            } else {
                nocName.setText(nocCode);
            }
            nocFlag.setFlagImage(nocCode);
            // The left title set here is set again in the subtitle step whenever any subtitle text
            // exists.
            leftTitle.setText(mTitleData.tableInfo.left_title);

        }

        /** left_title,right_title 이 모두 없으면 서브타이틀을 숨긴다. */
        if (TextUtils.isEmpty(mTitleData.tableInfo.left_title) && TextUtils.isEmpty(mTitleData.tableInfo.right_title)) {
            // Unlike the other bind methods, the right title is shown as given here, without
            // turning "[$]" into a line break.
            subTitleRoot.setVisibility(View.GONE);
        } else {
            subTitleRoot.setVisibility(View.VISIBLE);
            leftTitle.setText(mTitleData.tableInfo.left_title);
            rightTitle.setText(mTitleData.tableInfo.right_title);
        }

        /**titelText 를 세팅한다. title 에 athlete code 가 있으면 선수 이름으로 바꾼다. */
        if (TextUtils.isEmpty(mTitleData.title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(mTitleData.title);
            // The raw title is shown first and replaced below only when
            // TableSeparateCode.isAthleteCode accepts it.
            if (TableSeparateCode.isAthleteCode(mTitleData.title)) {

                // The display text starts from the title with every "[ANP]" removed, while the
                // code is cut from the original title.
                String resultTitleString = mTitleData.title.replace("[ANP]", "");

                // The code begins right after the first "]" in the original title; for a title
                // starting with "[ANP]" that is index 4, so the code starts at index 5.
                int startIndex = mTitleData.title.indexOf("]");
                // With a "[$]" marker the code runs up to it: "[ANP]1234567[$]Final" gives code
                // "1234567", and with a found athlete "A" the text becomes "A", a line break, then
                // "Final".
                if (mTitleData.title.contains("[$]")) {
                    int endIndex = mTitleData.title.indexOf("[$]");
                    String code = mTitleData.title.substring(startIndex + 1, endIndex);
                    athleteTable = getAthleteTable(code);
                    // No athlete for the code: the code is removed from the display text and the
                    // view registers no athlete.
                    if (athleteTable == null) {
                        resultTitleString = resultTitleString.replace(code, "");
                        titleText.setText(resultTitleString);
                        mAdapter.clickAthleteName(titleText, null);
                    } else {
                        // The code is replaced by print_name, then "[$]" by a line break, and the
                        // title view is registered with this athlete.
                        resultTitleString = resultTitleString.replace(code, athleteTable.print_name).replace("[$]", "\n");
                        titleText.setText(resultTitleString);
                        mAdapter.clickAthleteName(titleText, athleteTable);
                    }
                } else {
                    // athlete code 는 "]" 뒤의 7 글자
                    String code = mTitleData.title.substring(startIndex + 1, startIndex + 8);
                    // Without the marker the code is exactly the seven characters after the first
                    // "]", e.g. "[ANP]1234567 Heat" gives "1234567". substring throws if fewer
                    // than seven characters follow.
                    athleteTable = getAthleteTable(code);
                    if (athleteTable == null) {
                        resultTitleString = resultTitleString.replace(code, "");
                        titleText.setText(resultTitleString);
                        mAdapter.clickAthleteName(titleText, null);
                    } else {
                        resultTitleString = resultTitleString.replace(code, athleteTable.print_name);
                        titleText.setText(resultTitleString);
                        mAdapter.clickAthleteName(titleText, athleteTable);
                    }
                }
            } else {
                // A title that is not an athlete code is shown as is, and the title view is
                // registered with no athlete.
                titleText.setText(mTitleData.title);
                mAdapter.clickAthleteName(titleText, null);
            }
        }


    }

}
