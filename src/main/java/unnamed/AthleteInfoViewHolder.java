/*
 * Fills one athlete-info row from the fragment's event list and athlete detail each time it is
 * bound. The constructor looks up every child view once and hides the discipline link and its
 * divider; setBindViewHolder then decides, from how many events the fragment holds, whether the
 * link shows a generic sports entry or one discipline and which click listener opens the next
 * screen. It then shows or hides each detail row, its container going with it, and flips a flag so
 * shown rows get alternating backgrounds, and finally hands the athlete's photo URLs to the pager.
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
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthleteInfoFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.AthleteDetailInfoElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventCountElement;

import java.util.ArrayList;

public class AthleteInfoViewHolder extends BaseItemViewHolder {
    /**
     * Source of all bound data: setBindViewHolder ignores its object argument and reads everything
     * through AthleteInfoFragment's static accessors, and the click listeners use it to reach the
     * activity.
     */
    final AthleteInfoFragment fragment;

    //Athlete Information
    private CustomTextView description, sportText;
    private ImageView sportImage;

    private View infoLine, descriptionMarginView;
    private RelativeLayout disciplineMore;

    /**
     * Each table row is a container plus its text view; the container is what gets hidden, so an
     * empty value removes the whole row.
     */
    private View fullNameContainer;
    private CustomTextView fullNameText;

    private View nickNameContainer;
    private CustomTextView nickNameText;

    private View birthDateContainer;
    private CustomTextView birthDateText;

    private View measurementsContainer;
    private CustomTextView measurementsText;

    private View cityContainer;
    private CustomTextView cityText;

    private View disciplinesContainer;
    private CustomTextView disciplinesText;

    private CustomImageNavigationViewPager photoPager;

    public AthleteInfoViewHolder(AthleteInfoFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;

        description = (CustomTextView) itemView.findViewById(R.id.athlete_info_description);
        descriptionMarginView = itemView.findViewById(R.id.athlete_discipline_more_top_margie_view);
        sportImage = (ImageView) itemView.findViewById(R.id.athlete_info_sport_img);
        sportText = (CustomTextView) itemView.findViewById(R.id.athlete_info_sport_txt);
        disciplineMore = (RelativeLayout) itemView.findViewById(R.id.athlete_discipline_more);
        infoLine = itemView.findViewById(R.id.athlete_info_line);

        fullNameText = (CustomTextView) itemView.findViewById(R.id.athlete_info_table_fullname);
        nickNameText = (CustomTextView) itemView.findViewById(R.id.athlete_info_table_nickname);
        birthDateText = (CustomTextView) itemView.findViewById(R.id.athlete_info_table_dateofbirth);
        measurementsText = (CustomTextView) itemView.findViewById(R.id.athlete_info_table_measurements);
        cityText = (CustomTextView) itemView.findViewById(R.id.athlete_info_table_cityofbirth);
        disciplinesText = (CustomTextView) itemView.findViewById(R.id.athlete_info_table_disciplines);

        fullNameContainer = itemView.findViewById(R.id.athlete_info_table_fullname_container);
        nickNameContainer = itemView.findViewById(R.id.athlete_info_table_nickname_container);
        birthDateContainer = itemView.findViewById(R.id.athlete_info_table_dateofbirth_container);
        measurementsContainer = itemView.findViewById(R.id.athlete_info_table_measurements_container);
        cityContainer = itemView.findViewById(R.id.athlete_info_table_cityofbirth_container);
        disciplinesContainer = itemView.findViewById(R.id.athlete_info_table_disciplines_container);

        photoPager = (CustomImageNavigationViewPager) itemView.findViewById(R.id.athlete_info_photo_pager);

        // Keeps the link and divider hidden until setBindViewHolder finds at least one event.
        if (disciplineMore != null) {
            disciplineMore.setVisibility(View.GONE);
        }
        if (infoLine != null) {
            infoLine.setVisibility(View.GONE);
        }
    }

    /**
     * Each branch sets visibility explicitly in both directions, so a later bind with different
     * fragment data overwrites what an earlier bind set. A null or empty event list hides the
     * discipline link and divider.
     */
    @Override
    public void setBindViewHolder(Object object, int position, Object... viewTypes) {
        //Sports
        if (AthleteInfoFragment.getEventList(fragment) != null && AthleteInfoFragment.getEventList(fragment).size() > 0) {
            if (disciplineMore != null) {
                disciplineMore.setVisibility(View.VISIBLE);
            }

            if (infoLine != null) {
                infoLine.setVisibility(View.VISIBLE);
            }
            // Several events: the link shows the generic sports icon and label and opens the list
            // of all events; exactly one event shows that discipline instead.
            if (AthleteInfoFragment.getEventList(fragment).size() > 1) {
                if (sportImage != null) {
                    sportImage.setBackgroundResource(R.drawable.rio_ic_sports);
                }

                if (sportText != null) {
                    // The label comes from the application context's resources rather than the
                    // fragment's.
                    sportText.setText(RioBaseApplication.getContext().getResources().getString(R.string.menu_sports));
                }

                if (disciplineMore != null) {
                    // SportsClickListener passes the whole event list on, reading it at click time
                    // rather than at bind time.
                    disciplineMore.setOnClickListener(new SportsClickListener(this));
                }
            } else {
                // Reached only with exactly one event, so index 0 is that event. If it or its
                // discipline_code is null, the image, text and click listener keep whatever an
                // earlier bind set, while the link itself stays visible.
                EventCountElement sportElement = AthleteInfoFragment.getEventList(fragment).get(0);
                if (sportElement != null) {
                    String sportCode = sportElement.discipline_code;
                    if (sportCode != null) {
                        // Takes the "blue" variant of the discipline's icon, which is then passed
                        // through getSportsImgSelectorDrawable for the image background.
                        int imgResource = SportsUtil.getSportsImgResource(sportCode, "blue");

                        if (sportImage != null) {
                            sportImage.setBackgroundDrawable(SportsUtil.getSportsImgSelectorDrawable(imgResource));
                        }

                        if (sportText != null) {
                            sportText.setText(SportsUtil.getDisciplineName(sportCode));
                        }

                        if (disciplineMore != null) {
                            // The listener captures this discipline code at bind time; a later
                            // bind with a different event replaces the listener.
                            disciplineMore.setOnClickListener(new DisciplineClickListener(this, sportCode));
                        }
                    }
                }
            }

        } else {
            if (disciplineMore != null) {
                disciplineMore.setVisibility(View.GONE);
            }
            if (infoLine != null) {
                infoLine.setVisibility(View.GONE);
            }
        }

        //Athlete info table
        if (AthleteInfoFragment.getAthleteDetail(fragment) != null) {
            //description
            if (description != null) {
                // An empty description hides the text and shows descriptionMarginView instead; a
                // present description swaps them back, so exactly one of the two is visible after
                // this block.
                if (TextUtils.isEmpty(AthleteInfoFragment.getAthleteDetail(fragment).description)) {
                    description.setVisibility(View.GONE);
                    descriptionMarginView.setVisibility(View.VISIBLE);
                } else {
                    description.setText(AthleteInfoFragment.getAthleteDetail(fragment).description);
                    description.setVisibility(View.VISIBLE);
                    descriptionMarginView.setVisibility(View.GONE);
                }
            }

            // Flips for every shown row so the rows get alternating backgrounds
            boolean alternateRow;
            // The first shown row always starts with true: a full name row is painted with true
            // and sets the flag to false, while an absent full name or missing view leaves it at
            // true for whichever row shows next. Example: full name, nickname and city present,
            // birth date and measurements empty gives true, false, true.
            if (fullNameText != null) {
                if (TextUtils.isEmpty(AthleteInfoFragment.getAthleteDetail(fragment).fullName)) {
                    fullNameContainer.setVisibility(View.GONE);
                    alternateRow = true;
                } else {
                    fullNameContainer.setVisibility(View.VISIBLE);
                    fullNameText.setText(AthleteInfoFragment.getAthleteDetail(fragment).fullName);
                    AthleteInfoFragment.applyFragmentBackground(fragment, fullNameContainer, true);
                    alternateRow = false;
                }
            } else {
                alternateRow = true;
            }

            if (nickNameText != null) {
                if (TextUtils.isEmpty(AthleteInfoFragment.getAthleteDetail(fragment).nickName)) {
                    nickNameContainer.setVisibility(View.GONE);
                } else {
                    nickNameContainer.setVisibility(View.VISIBLE);
                    nickNameText.setText(AthleteInfoFragment.getAthleteDetail(fragment).nickName);
                    AthleteInfoFragment.applyFragmentBackground(fragment, nickNameContainer, alternateRow);
                    alternateRow = !alternateRow;
                }
            }

            if (birthDateText != null) {
                if (TextUtils.isEmpty(AthleteInfoFragment.getAthleteDetail(fragment).birthDate)) {
                    birthDateContainer.setVisibility(View.GONE);
                } else {
                    birthDateContainer.setVisibility(View.VISIBLE);
                    birthDateText.setText(AthleteInfoFragment.getAthleteDetail(fragment).birthDate);
                    AthleteInfoFragment.applyFragmentBackground(fragment, birthDateContainer, alternateRow);
                    alternateRow = !alternateRow;
                }
            }

            if (measurementsText != null) {
                // The row is hidden only when both height and weight are empty; either one alone
                // is enough to show it.
                if (TextUtils.isEmpty(AthleteInfoFragment.getAthleteDetail(fragment).height)
                        && TextUtils.isEmpty(AthleteInfoFragment.getAthleteDetail(fragment).weight)) {
                    measurementsContainer.setVisibility(View.GONE);
                } else {
                    measurementsContainer.setVisibility(View.VISIBLE);
                    StringBuilder measurements = new StringBuilder();

                    // Height gets " cm" and weight gets " kg" only when height is present: height
                    // 180 and weight 75 give "180 cm - 75 kg", height 180 alone gives "180 cm",
                    // and weight 75 alone gives just "75" with no unit.
                    if (TextUtils.isEmpty(AthleteInfoFragment.getAthleteDetail(fragment).height)) {
                        measurements.append(AthleteInfoFragment.getAthleteDetail(fragment).weight);
                    } else {
                        measurements.append(AthleteInfoFragment.getAthleteDetail(fragment).height);
                        measurements.append(" cm");

                        if (!TextUtils.isEmpty(AthleteInfoFragment.getAthleteDetail(fragment).weight)) {
                            measurements.append(" - ");
                            measurements.append(AthleteInfoFragment.getAthleteDetail(fragment).weight);
                            measurements.append(" kg");
                        }
                    }

                    measurementsText.setText(measurements.toString());
                    AthleteInfoFragment.applyFragmentBackground(fragment, measurementsContainer, alternateRow);
                    alternateRow = !alternateRow;
                }
            }

            if (cityText != null) {
                if (TextUtils.isEmpty(AthleteInfoFragment.getAthleteDetail(fragment).birthCity)) {
                    cityContainer.setVisibility(View.GONE);
                } else {
                    cityContainer.setVisibility(View.VISIBLE);
                    cityText.setText(AthleteInfoFragment.getAthleteDetail(fragment).birthCity);
                    AthleteInfoFragment.applyFragmentBackground(fragment, cityContainer, alternateRow);
                    alternateRow = !alternateRow;
                }
            }

            // Disciplines are the last row, so the flag is read but not flipped; any row placed
            // after this one would need the flip.
            if (disciplinesText != null) {
                if (AthleteInfoFragment.getAthleteDetail(fragment).disciplineName != null
                        && AthleteInfoFragment.getAthleteDetail(fragment).disciplineName.size() > 0) {
                    disciplinesContainer.setVisibility(View.VISIBLE);

                    ArrayList<String> disciplines = AthleteInfoFragment.getAthleteDetail(fragment).disciplineName;
                    StringBuilder disciplineText = new StringBuilder();
                    // Joins names with ", " and no trailing separator: ["Road", "Track"] becomes
                    // "Road, Track", and a single name is shown alone.
                    for (int index = 0; index < disciplines.size(); index++) {
                        disciplineText.append(disciplines.get(index));

                        if (index < disciplines.size() - 1) {
                            disciplineText.append(", ");
                        }
                    }
                    disciplinesText.setText(disciplineText.toString());
                    AthleteInfoFragment.applyFragmentBackground(fragment, disciplinesContainer, alternateRow);
                } else {
                    disciplinesContainer.setVisibility(View.GONE);
                }
            }

            // Collects each photo's imageUrl in order; a null photos list leaves this empty, which
            // hides the pager below.
            ArrayList<String> photos = new ArrayList<>();
            if (AthleteInfoFragment.getAthleteDetail(fragment).photos != null) {
                for (AthleteDetailInfoElement.Photo photo : AthleteInfoFragment.getAthleteDetail(fragment).photos) {
                    photos.add(photo.imageUrl);
                }
            }
            if (photoPager != null) {
                if (photos != null && photos.size() > 0) {
                    photoPager.setVisibility(View.VISIBLE);
                    photoPager.setImageList(photos);
                } else {
                    photoPager.setVisibility(View.GONE);
                }
            }
        } else {
            // Without athlete detail the description, every table row and the pager are hidden,
            // but the discipline link above still follows the event list.
            description.setVisibility(View.GONE);
            fullNameContainer.setVisibility(View.GONE);
            nickNameContainer.setVisibility(View.GONE);
            birthDateContainer.setVisibility(View.GONE);
            measurementsContainer.setVisibility(View.GONE);
            cityContainer.setVisibility(View.GONE);
            disciplinesContainer.setVisibility(View.GONE);
            photoPager.setVisibility(View.GONE);
        }
    }
}
