/*
 * Fills the header of an athlete detail screen once a country name arrives through the
 * CountriesUtil callback. The constructor takes the fragment and the sport, flag and gender codes.
 * The callback writes the discipline name, sport icon, screen title, country name, flag and gender
 * marker into views reached through static accessors on the fragment.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.constants.CommonConsts.GenderType;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthletesDetailFragment;

public class AthleteCountryDataListener implements CountriesUtil.OnCountryDataListener {
    final AthletesDetailFragment fragment;
    /**
     * sportCode supplies the discipline name and the icon, flagCode the flag image, and genderType
     * is matched against the GenderType codes.
     */
    final String sportCode;
    final String flagCode;
    final String genderType;


    public AthleteCountryDataListener(AthletesDetailFragment fragment, String sportCode, String flagCode,
                                      String genderType) {
        this.fragment = fragment;

        this.sportCode = sportCode;
        this.flagCode = flagCode;
        this.genderType = genderType;
    }

    @Override
    public void setOnCountryDataListener(String name) {
        // A null name leaves every view as it was, the gender row included.
        if (name != null) {
            String discipline = SportsUtil.getDisciplineName(sportCode);
            AthletesDetailFragment.getDisciplineName(fragment).setText(discipline);
            // The "blue" image id for the sport is wrapped in a selector drawable before it
            // becomes the icon background.
            int id = SportsUtil.getSportsImgResource(sportCode, "blue");
            AthletesDetailFragment.getDisciplineIcon(fragment).setBackgroundDrawable(SportsUtil.getSportsImgSelectorDrawable(id));
            // The title is the country and the discipline joined by one space, e.g. "Brazil" and
            // "Football" give "Brazil Football".
            AthletesDetailFragment.setTitleOf(fragment, name + " " + discipline);

            AthletesDetailFragment.getCountryName(fragment).setText(name);
            AthletesDetailFragment.getCountryFlag(fragment).setFlagImage(flagCode);
            // equals is called on the constant, so a null genderType falls through to the last
            // branch.
            if (GenderType.MEN.getType().equals(genderType)) {
                AthletesDetailFragment.getSexPic(fragment).setVisibility(View.VISIBLE);
                AthletesDetailFragment.getSexText(fragment).setVisibility(View.VISIBLE);
                AthletesDetailFragment.getSexPic(fragment).setBackgroundResource(R.drawable.rio_ic_info_men);
                AthletesDetailFragment.getSexText(fragment).setText(R.string.men);
            } else if (GenderType.WOMEN.getType().equals(genderType)) {
                AthletesDetailFragment.getSexPic(fragment).setVisibility(View.VISIBLE);
                AthletesDetailFragment.getSexText(fragment).setVisibility(View.VISIBLE);
                AthletesDetailFragment.getSexPic(fragment).setBackgroundResource(R.drawable.rio_ic_info_women);
                AthletesDetailFragment.getSexText(fragment).setText(R.string.women);
            } else {
                // Any other or null gender hides both icon and label with INVISIBLE, so they still
                // take up layout space.
                AthletesDetailFragment.getSexPic(fragment).setVisibility(View.INVISIBLE);
                AthletesDetailFragment.getSexText(fragment).setVisibility(View.INVISIBLE);
            }
        }
    }
}
