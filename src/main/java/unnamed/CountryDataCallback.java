package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesDetailFragment;

/**
 * Fills the detail header once the country name has been resolved; the discipline code, flag URL
 * and gender come from the constructor.
 */
public class CountryDataCallback implements CountriesUtil.OnCountryDataListener {
    final TabletAthletesDetailFragment fragment;
    final String disciplineCode;
    final String flagUrl;
    final String genderType;

    public CountryDataCallback(TabletAthletesDetailFragment fragment, String disciplineCode, String flagUrl, String genderType) {
        this.fragment = fragment;
        this.disciplineCode = disciplineCode;
        this.flagUrl = flagUrl;
        this.genderType = genderType;
    }

    @Override
    public void setOnCountryDataListener(String name) {
        // A null name leaves every header view and the title untouched.
        if (name != null) {
            int sportsImgResource;
            String discipline = SportsUtil.getDisciplineName(disciplineCode);
            if (fragment.disciplineName != null) {
                fragment.disciplineName.setText(discipline);
            }
            if (fragment.disciplineIcon != null) {
                sportsImgResource = SportsUtil.getSportsImgResource(disciplineCode, "blue");
                fragment.disciplineIcon.setBackgroundDrawable(SportsUtil.getSportsImgSelectorDrawable(sportsImgResource));
            }
            // Title and athleteName both become "<country> <discipline>", e.g. "Brazil" and
            // "Football" give "Brazil Football". The athlete info popup later receives athleteName
            // as its name argument.
            fragment.setToolbarTitle(name + " " + discipline);
            fragment.athleteName = name + " " + discipline;
            // A team popup that is already created gets its title refreshed to the same text.
            if (fragment.teamInfoPopup != null) {
                fragment.teamInfoPopup.setTitle(fragment.athleteName);
            }
            if (fragment.countryName != null) {
                fragment.countryName.setText(name);
            }
            if (fragment.countryFlag != null) {
                fragment.countryFlag.setFlagImage(flagUrl);
            }
            // sexIcon and sexText are used without null checks, unlike the views above, so both
            // must exist when this runs.
            if (CommonConsts.GenderType.MEN.getType().equals(genderType)) {
                fragment.sexIcon.setBackgroundResource(R.drawable.rio_tab_ic_info_men);
                fragment.sexText.setText(R.string.men);
                if (fragment.sexIcon.getVisibility() == View.INVISIBLE) {
                    fragment.sexIcon.setVisibility(View.VISIBLE);
                    fragment.sexText.setVisibility(View.VISIBLE);
                }
            } else if (CommonConsts.GenderType.WOMEN.getType().equals(genderType)) {
                fragment.sexIcon.setBackgroundResource(R.drawable.rio_tab_ic_info_women);
                fragment.sexText.setText(R.string.women);
                if (fragment.sexIcon.getVisibility() == View.INVISIBLE) {
                    fragment.sexIcon.setVisibility(View.VISIBLE);
                    fragment.sexText.setVisibility(View.VISIBLE);
                }
            } else if (fragment.sexIcon.getVisibility() == View.VISIBLE) {
                fragment.sexIcon.setVisibility(View.INVISIBLE);
                fragment.sexText.setVisibility(View.INVISIBLE);
            }
        }
    }
}
