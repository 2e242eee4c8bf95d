/*
 * Fills the team header of the tablet athlete-detail screen once CountriesUtil delivers a country
 * name. The discipline code, flag URL and gender type are captured at construction and combined
 * with that name. They update the discipline label and icon, the toolbar title, the stored athlete
 * name, any team-info popup title, the country name and flag, and the gender icon and text. A null
 * name leaves every view unchanged.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesDetailFragment;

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
        if (name != null) {
            int sportsImgResource;
            // The discipline name is looked up once and reused for the label, the toolbar title
            // and the stored athlete name.
            String discipline = SportsUtil.getDisciplineName(disciplineCode);
            if (TabletAthletesDetailFragment.getDisciplineName(fragment) != null) {
                TabletAthletesDetailFragment.getDisciplineName(fragment).setText(discipline);
            }
            if (TabletAthletesDetailFragment.getDisciplineIcon(fragment) != null) {
                // The "blue" variant of the discipline's sport image is wrapped in a selector
                // drawable and set as the icon background.
                sportsImgResource = SportsUtil.getSportsImgResource(disciplineCode, "blue");
                TabletAthletesDetailFragment.getDisciplineIcon(fragment).setBackgroundDrawable(SportsUtil.getSportsImgSelectorDrawable(sportsImgResource));
            }
            fragment.setToolbarTitle(name + " " + discipline);
            // The stored name is the country name, a space, then the discipline: "Korea" with
            // "Archery" gives "Korea Archery". AthleteInfoPopupClickListener later passes this
            // value as its athlete_name argument.
            TabletAthletesDetailFragment.setAthleteName(fragment, name + " " + discipline);
            if (TabletAthletesDetailFragment.getTeamInfoPopup(fragment) != null) {
                TabletAthletesDetailFragment.getTeamInfoPopup(fragment).setTitle(TabletAthletesDetailFragment.getAthleteName(fragment));
            }
            if (TabletAthletesDetailFragment.getCountryName(fragment) != null) {
                TabletAthletesDetailFragment.getCountryName(fragment).setText(name);
            }
            if (TabletAthletesDetailFragment.getCountryFlag(fragment) != null) {
                TabletAthletesDetailFragment.getCountryFlag(fragment).setFlagImage(flagUrl);
            }
            // Gender codes other than the MEN and WOMEN types hide the icon and text with
            // INVISIBLE, which keeps their layout space. A known type makes both visible again
            // only if the icon was invisible.
            if (CommonConsts.GenderType.MEN.getType().equals(genderType)) {
                TabletAthletesDetailFragment.getSexIcon(fragment).setBackgroundResource(R.drawable.rio_tab_ic_info_men);
                TabletAthletesDetailFragment.getSexText(fragment).setText(R.string.men);
                if (TabletAthletesDetailFragment.getSexIcon(fragment).getVisibility() == View.INVISIBLE) {
                    TabletAthletesDetailFragment.getSexIcon(fragment).setVisibility(View.VISIBLE);
                    TabletAthletesDetailFragment.getSexText(fragment).setVisibility(View.VISIBLE);
                }
            } else if (CommonConsts.GenderType.WOMEN.getType().equals(genderType)) {
                TabletAthletesDetailFragment.getSexIcon(fragment).setBackgroundResource(R.drawable.rio_tab_ic_info_women);
                TabletAthletesDetailFragment.getSexText(fragment).setText(R.string.women);
                if (TabletAthletesDetailFragment.getSexIcon(fragment).getVisibility() == View.INVISIBLE) {
                    TabletAthletesDetailFragment.getSexIcon(fragment).setVisibility(View.VISIBLE);
                    TabletAthletesDetailFragment.getSexText(fragment).setVisibility(View.VISIBLE);
                }
            } else if (TabletAthletesDetailFragment.getSexIcon(fragment).getVisibility() == View.VISIBLE) {
                TabletAthletesDetailFragment.getSexIcon(fragment).setVisibility(View.INVISIBLE);
                TabletAthletesDetailFragment.getSexText(fragment).setVisibility(View.INVISIBLE);
            }
        }
    }
}
