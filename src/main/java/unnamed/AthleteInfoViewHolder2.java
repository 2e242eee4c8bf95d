/*
 * Binds the athlete info popup. The fragment's athlete detail fills a description line and a table
 * of rows: full name, nickname, birth date, measurements, birth city and disciplines. A row whose
 * data is empty is hidden with GONE. Each visible row takes the next colour of a white and
 * light-grey alternation, so hidden rows leave no gap in the striping. The description has no
 * background and stays outside the alternation. With no athlete detail, the description and every
 * row are hidden.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthleteInfoPopupFragment;

import java.util.ArrayList;

/**
 * The fragment is read again on each bind through AthleteInfoPopupFragment.getAthleteDetail, so a
 * rebind shows its current data.
 */
public class AthleteInfoViewHolder2 extends BaseItemViewHolder {
    final AthleteInfoPopupFragment fragment;

    private CustomTextView descriptionView;

    /**
     * Each text view sits inside its own container. Visibility and background are set on the
     * container and the text on the inner view.
     */
    private CustomTextView fullNameView;
    private CustomTextView nickNameView;
    private CustomTextView birthDateView;
    private CustomTextView measurementsView;
    private CustomTextView birthCityView;
    private CustomTextView disciplinesView;

    private View fullNameContainer;
    private View nickNameContainer;
    private View birthDateContainer;
    private View measurementsContainer;
    private View birthCityContainer;
    private View disciplinesContainer;


    /**
     * All views are looked up once here by id. A missing text view makes its row skip binding
     * entirely.
     */
    public AthleteInfoViewHolder2(AthleteInfoPopupFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        descriptionView = (CustomTextView) itemView.findViewById(R.id.athlete_info_description);
        fullNameView = (CustomTextView) itemView.findViewById(R.id.athlete_info_table_fullname);
        nickNameView = (CustomTextView) itemView.findViewById(R.id.athlete_info_table_nickname);
        birthDateView = (CustomTextView) itemView.findViewById(R.id.athlete_info_table_dateofbirth);
        measurementsView = (CustomTextView) itemView.findViewById(R.id.athlete_info_table_measurements);
        birthCityView = (CustomTextView) itemView.findViewById(R.id.athlete_info_table_cityofbirth);
        disciplinesView = (CustomTextView) itemView.findViewById(R.id.athlete_info_table_disciplines);

        fullNameContainer = itemView.findViewById(R.id.athlete_info_table_fullname_container);
        nickNameContainer = itemView.findViewById(R.id.athlete_info_table_nickname_container);
        birthDateContainer = itemView.findViewById(R.id.athlete_info_table_dateofbirth_container);
        measurementsContainer = itemView.findViewById(R.id.athlete_info_table_measurements_container);
        birthCityContainer = itemView.findViewById(R.id.athlete_info_table_cityofbirth_container);
        disciplinesContainer = itemView.findViewById(R.id.athlete_info_table_disciplines_container);

    }

    @Override
    public void setBindViewHolder(Object item, int position, Object... param) {
        // rows alternate between two background colours, starting with white
        boolean backgroundType = true;
        // Example of the striping: no full name, then nickname and birth date present. The
        // nickname gets white and the birth date the light grey.
        if (AthleteInfoPopupFragment.getAthleteDetail(fragment) != null) {
            if (descriptionView != null) {
                if (TextUtils.isEmpty(AthleteInfoPopupFragment.getAthleteDetail(fragment).description)) {
                    descriptionView.setVisibility(View.GONE);
                }else{
                    descriptionView.setText(AthleteInfoPopupFragment.getAthleteDetail(fragment).description);
                    descriptionView.setVisibility(View.VISIBLE);
                }
            }

            if (fullNameView != null) {
                if (TextUtils.isEmpty(AthleteInfoPopupFragment.getAthleteDetail(fragment).fullName)) {
                    fullNameContainer.setVisibility(View.GONE);
                } else {
                    fullNameContainer.setVisibility(View.VISIBLE);
                    fullNameView.setText(AthleteInfoPopupFragment.getAthleteDetail(fragment).fullName);
                    setItemBackground(fullNameContainer, backgroundType);
                    // The flag is always true at this point, so setting false here is the same as
                    // toggling it.
                    backgroundType = false;
                }
            }

            if (nickNameView != null) {
                if (TextUtils.isEmpty(AthleteInfoPopupFragment.getAthleteDetail(fragment).nickName)) {
                    nickNameContainer.setVisibility(View.GONE);
                } else {
                    nickNameContainer.setVisibility(View.VISIBLE);
                    nickNameView.setText(AthleteInfoPopupFragment.getAthleteDetail(fragment).nickName);
                    setItemBackground(nickNameContainer, backgroundType);
                    backgroundType = !backgroundType;
                }
            }

            if (birthDateView != null) {
                if (TextUtils.isEmpty(AthleteInfoPopupFragment.getAthleteDetail(fragment).birthDate)) {
                    birthDateContainer.setVisibility(View.GONE);
                } else {
                    birthDateContainer.setVisibility(View.VISIBLE);
                    birthDateView.setText(AthleteInfoPopupFragment.getAthleteDetail(fragment).birthDate);
                    setItemBackground(birthDateContainer, backgroundType);
                    backgroundType = !backgroundType;
                }
            }

            // The row is hidden only when height and weight are both empty. Either one alone is
            // enough to show it.
            if (measurementsView != null) {
                if (TextUtils.isEmpty(AthleteInfoPopupFragment.getAthleteDetail(fragment).height) &&
                        TextUtils.isEmpty(AthleteInfoPopupFragment.getAthleteDetail(fragment).weight)) {
                    measurementsContainer.setVisibility(View.GONE);
                } else {
                    measurementsContainer.setVisibility(View.VISIBLE);
                    StringBuilder stringBuilder = new StringBuilder();
                    // Example: height "180" and weight "75" give "180 cm - 75 kg", height "180"
                    // alone gives "180 cm", and weight "75" alone gives "75 kg".
                    if (!TextUtils.isEmpty(AthleteInfoPopupFragment.getAthleteDetail(fragment).height)) {
                        stringBuilder.append(AthleteInfoPopupFragment.getAthleteDetail(fragment).height).append(" cm");
                        if (!TextUtils.isEmpty(AthleteInfoPopupFragment.getAthleteDetail(fragment).weight)) {
                            stringBuilder.append(" - ").append(AthleteInfoPopupFragment.getAthleteDetail(fragment).weight).append(
                                    " kg");
                        }
                    } else {
                        stringBuilder.append(AthleteInfoPopupFragment.getAthleteDetail(fragment).weight).append(" kg");
                    }
                    measurementsView.setText(stringBuilder.toString());
                    setItemBackground(measurementsContainer, backgroundType);
                    backgroundType = !backgroundType;
                }
            }

            if (birthCityView != null) {
                if (TextUtils.isEmpty(AthleteInfoPopupFragment.getAthleteDetail(fragment).birthCity)) {
                    birthCityContainer.setVisibility(View.GONE);
                } else {
                    birthCityContainer.setVisibility(View.VISIBLE);
                    birthCityView.setText(AthleteInfoPopupFragment.getAthleteDetail(fragment).birthCity);
                    setItemBackground(birthCityContainer, backgroundType);
                    backgroundType = !backgroundType;
                }
            }

            if (disciplinesView != null) {
                // A null or empty discipline list hides the row.
                if (AthleteInfoPopupFragment.getAthleteDetail(fragment).disciplineName != null &&
                        AthleteInfoPopupFragment.getAthleteDetail(fragment).disciplineName.size() > 0) {
                    disciplinesContainer.setVisibility(View.VISIBLE);
                    ArrayList<String> data = AthleteInfoPopupFragment.getAthleteDetail(fragment).disciplineName;
                    StringBuilder stringBuilder = new StringBuilder();
                    // The separator goes only between names, e.g. ["A", "B", "C"] gives "A, B, C"
                    // with no trailing comma.
                    for (int j = 0; j < data.size(); j++) {
                        stringBuilder.append(data.get(j));
                        if (j < data.size() - 1) {
                            stringBuilder.append(", ");
                        }
                    }
                    disciplinesView.setText(stringBuilder.toString());
                    // Disciplines is the last row, so the flag is not toggled after it.
                    setItemBackground(disciplinesContainer, backgroundType);
                } else {
                    disciplinesContainer.setVisibility(View.GONE);
                }
            }
        } else {
            // Without athlete detail, stale content from an earlier bind is hidden.
            descriptionView.setVisibility(View.GONE);
            fullNameContainer.setVisibility(View.GONE);
            nickNameContainer.setVisibility(View.GONE);
            birthDateContainer.setVisibility(View.GONE);
            measurementsContainer.setVisibility(View.GONE);
            birthCityContainer.setVisibility(View.GONE);
            disciplinesContainer.setVisibility(View.GONE);
        }
    }

    /**
     * true selects color_ffffff and false selects color_fbfbfb. A null view is ignored.
     */
    private void setItemBackground(View view, boolean backgroundType) {
        if (view != null) {
            if (backgroundType) {
                view.setBackgroundResource(R.color.color_ffffff);
            } else {
                view.setBackgroundResource(R.color.color_fbfbfb);
            }
        }
    }
}
