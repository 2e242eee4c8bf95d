/*
 * Holder that fills the tablet athlete info row from two fields on the owning fragment,
 * eventCounts and athleteInfo. On bind, a discipline strip shows either a generic sports entry
 * that opens a category dialog or one discipline that opens its detail screen. Next come profile
 * rows with alternating backgrounds, then a photo pager. Any row whose data is empty is hidden.
 * When athleteInfo is null, every profile row and the pager are hidden.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.customview.CustomImageNavigationViewPager;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthleteInfoFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.AthleteDetailInfoElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventCountElement;

import java.util.ArrayList;

public class AthleteInfoViewHolder3 extends BaseItemViewHolder {
    final TabletAthleteInfoFragment fragment;
    private ImageView sportImage;
    private CustomTextView sportText;
    private View divider;
    private RelativeLayout disciplineMoreContainer;
    private CustomTextView descriptionText;

    private View fullNameContainer;
    private CustomTextView fullNameText;
    private View nicknameContainer;
    private CustomTextView nicknameText;
    private View birthDateContainer;
    private CustomTextView birthDateText;
    private View measurementsContainer;
    private CustomTextView measurementsText;
    private View birthCityContainer;
    private CustomTextView birthCityText;
    private View disciplinesContainer;
    private CustomTextView disciplinesText;
    private CustomImageNavigationViewPager photoPager;

    /**
     * Looks up every child view once. The discipline strip starts hidden until a bind shows that
     * event counts exist.
     */
    public AthleteInfoViewHolder3(TabletAthleteInfoFragment fragment, View view){
        super(view);
        this.fragment = fragment;
        descriptionText = (CustomTextView) view.findViewById(R.id.athlete_info_description);
        sportImage = (ImageView) view.findViewById(R.id.athlete_info_sport_img);
        sportText = (CustomTextView) view.findViewById(R.id.athlete_info_sport_txt);
        disciplineMoreContainer = (RelativeLayout) view.findViewById(R.id.athlete_discipline_more);
        divider = view.findViewById(R.id.athlete_info_line);

        fullNameText = (CustomTextView) view.findViewById(R.id.athlete_info_table_fullname);
        nicknameText = (CustomTextView) view.findViewById(R.id.athlete_info_table_nickname);
        birthDateText = (CustomTextView) view.findViewById(R.id.athlete_info_table_dateofbirth);
        measurementsText = (CustomTextView) view.findViewById(R.id.athlete_info_table_measurements);
        birthCityText = (CustomTextView) view.findViewById(R.id.athlete_info_table_cityofbirth);
        disciplinesText = (CustomTextView) view.findViewById(R.id.athlete_info_table_disciplines);

        fullNameContainer = view.findViewById(R.id.athlete_info_table_fullname_container);
        nicknameContainer = view.findViewById(R.id.athlete_info_table_nickname_container);
        birthDateContainer = view.findViewById(R.id.athlete_info_table_dateofbirth_container);
        measurementsContainer = view.findViewById(R.id.athlete_info_table_measurements_container);
        birthCityContainer = view.findViewById(R.id.athlete_info_table_cityofbirth_container);
        disciplinesContainer = view.findViewById(R.id.athlete_info_table_disciplines_container);

        photoPager = (CustomImageNavigationViewPager) view.findViewById(R.id.athlete_info_photo_pager);
        disciplineMoreContainer.setVisibility(View.GONE);
    }

    @Override
    public void setBindViewHolder(Object header, int position, Object... payloads) {
        // The strip and its divider are shown only when eventCounts has at least one entry. A null
        // or empty list hides both.
        if(fragment.eventCounts != null && fragment.eventCounts.size() > 0){
            disciplineMoreContainer.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);

            // With two or more disciplines, a tap opens the category list dialog through
            // SportsMoreClickListener instead of naming a single sport.
            if(fragment.eventCounts.size() > 1){
                sportImage.setBackgroundResource(R.drawable.rio_ic_sports);
                sportText.setText(RioBaseApplication.getContext().getResources().getString(R.string.menu_sports));
                disciplineMoreContainer.setOnClickListener(new SportsMoreClickListener(this));

            } else {
                // With exactly one entry, its discipline code picks the blue sport icon and the
                // display name. A tap then opens that discipline's detail screen.
                EventCountElement element = fragment.eventCounts.get(0);
                if (element != null){
                    String disCode = element.discipline_code;
                    // If the single element or its code is null, no icon, text or listener is set
                    // on this bind.
                    if(disCode != null){
                        int resourceId = SportsUtil.getSportsImgResource(disCode, "blue");
                        sportImage.setBackgroundDrawable(SportsUtil.getSportsImgSelectorDrawable(resourceId));
                        sportText.setText(SportsUtil.getDisciplineName(disCode));
                        disciplineMoreContainer.setOnClickListener(new DisciplineClickListener3(this, disCode));
                    }
                }
            }
        } else {
            disciplineMoreContainer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        if(fragment.athleteInfo != null){
            if(descriptionText != null){
                if(TextUtils.isEmpty(fragment.athleteInfo.description)){
                    descriptionText.setVisibility(View.GONE);
                } else {
                    descriptionText.setText(fragment.athleteInfo.description);
                    descriptionText.setVisibility(View.VISIBLE);
                }
            }

            // Rows are striped in display order. Each shown row takes the current shade and then
            // flips it, and hidden rows do not use up a shade. For example, with an empty full
            // name and a non-empty nickname, the nickname gets the first shade (white) and the
            // birth date row gets the second.
            boolean isOdd = true;
            if(fullNameText != null){
                if(TextUtils.isEmpty(fragment.athleteInfo.fullName)){
                    fullNameContainer.setVisibility(View.GONE);
                } else {
                    fullNameContainer.setVisibility(View.VISIBLE);
                    fullNameText.setText(fragment.athleteInfo.fullName);
                    setRowBackground(fullNameContainer, isOdd);
                    isOdd = !isOdd;
                }
            }

            if(nicknameText != null){
                if(TextUtils.isEmpty(fragment.athleteInfo.nickName)){
                    nicknameContainer.setVisibility(View.GONE);
                } else {
                    nicknameContainer.setVisibility(View.VISIBLE);
                    nicknameText.setText(fragment.athleteInfo.nickName);
                    setRowBackground(nicknameContainer, isOdd);
                    isOdd = !isOdd;
                }
            }

            if(birthDateText != null){
                if(TextUtils.isEmpty(fragment.athleteInfo.birthDate)){
                    birthDateContainer.setVisibility(View.GONE);
                } else {
                    birthDateContainer.setVisibility(View.VISIBLE);
                    birthDateText.setText(fragment.athleteInfo.birthDate);
                    setRowBackground(birthDateContainer, isOdd);
                    isOdd = !isOdd;
                }
            }

            if(measurementsText != null){
                // The row is hidden only when both height and weight are empty. One of them is
                // enough to show it.
                if(TextUtils.isEmpty(fragment.athleteInfo.height) && TextUtils.isEmpty(fragment.athleteInfo.weight)){
                    measurementsContainer.setVisibility(View.GONE);
                } else {
                    measurementsContainer.setVisibility(View.VISIBLE);
                    // Text is built from whichever values exist. Height 180 with weight 75 gives
                    // "180 cm - 75 kg", height alone gives "180 cm", and weight alone gives just
                    // "75" with no unit added.
                    StringBuilder sb = new StringBuilder();
                    if(!TextUtils.isEmpty(fragment.athleteInfo.height)) {
                        sb.append(fragment.athleteInfo.height);
                        sb.append(" cm");
                        if(!TextUtils.isEmpty(fragment.athleteInfo.weight)){
                            sb.append(" - ");
                            sb.append(fragment.athleteInfo.weight);
                            sb.append(" kg");
                        }
                    } else {
                        sb.append(fragment.athleteInfo.weight);
                    }

                    measurementsText.setText(sb.toString());
                    setRowBackground(measurementsContainer, isOdd);
                    isOdd = !isOdd;
                }
            }

            if(birthCityText != null){
                if(TextUtils.isEmpty(fragment.athleteInfo.birthCity)){
                    birthCityContainer.setVisibility(View.GONE);
                } else {
                    birthCityContainer.setVisibility(View.VISIBLE);
                    birthCityText.setText(fragment.athleteInfo.birthCity);
                    setRowBackground(birthCityContainer, isOdd);
                    isOdd = !isOdd;
                }
            }

            if(disciplinesText != null){
                // A null or empty discipline list hides the row.
                if(fragment.athleteInfo.disciplineName != null && fragment.athleteInfo.disciplineName.size() > 0){
                    disciplinesContainer.setVisibility(View.VISIBLE);
                    ArrayList<String> disciplines = fragment.athleteInfo.disciplineName;
                    StringBuilder sb = new StringBuilder();
                    // Names are joined with ", " and no comma follows the last one, so ["A", "B"]
                    // gives "A, B".
                    for(int i = 0 ; i < disciplines.size() ; i++){
                        sb.append(disciplines.get(i));
                        if(i < disciplines.size() -1){
                            sb.append(", ");
                        }
                    }

                    disciplinesText.setText(sb.toString());
                    // This is the last striped row, so the shade is not flipped after it.
                    setRowBackground(disciplinesContainer, isOdd);
                } else {
                    disciplinesContainer.setVisibility(View.GONE);
                }
            }

            // Collects each photo's imageUrl. When photos is null the list stays empty and the
            // pager is hidden below.
            ArrayList<String> images = new ArrayList<String>();
            if(fragment.athleteInfo.photos != null){
                for(AthleteDetailInfoElement.Photo photo : fragment.athleteInfo.photos){
                    images.add(photo.imageUrl);
                }
            }

            if(photoPager != null){
                if(images != null && images.size() > 0){
                    photoPager.setVisibility(View.VISIBLE);
                    photoPager.setImageList(images);

                } else {
                    photoPager.setVisibility(View.GONE);
                }
            }
        } else {
            // With no athlete info, every profile row and the pager are hidden.
            descriptionText.setVisibility(View.GONE);
            fullNameContainer.setVisibility(View.GONE);
            nicknameContainer.setVisibility(View.GONE);
            birthDateContainer.setVisibility(View.GONE);
            measurementsContainer.setVisibility(View.GONE);
            birthCityContainer.setVisibility(View.GONE);
            disciplinesContainer.setVisibility(View.GONE);
            photoPager.setVisibility(View.GONE);
        }
    }

    /**
     * Odd rows get color_ffffff and even rows get color_fbfbfb. A null view is ignored.
     */
    private void setRowBackground(View view, boolean isOdd){
        if(view != null){
            if(isOdd){
                view.setBackgroundResource(R.color.color_ffffff);
            } else {
                view.setBackgroundResource(R.color.color_fbfbfb);
            }
        }
    }
}
