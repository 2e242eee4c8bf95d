/*
 * Turns discipline rows from the database into Sport objects, finds sports by code or by name, and
 * sorts sport lists. Sorting uses a Collator for the current locale at SECONDARY strength, so
 * names that differ only in case rank equal while accents still count. The favourite-aware order
 * reads the favourite codes from FavouriteUtil on every call and hands them to a comparator along
 * with the same kind of collator. The favourite count is checked against a sport list so that a
 * count larger than the list is reported as zero.
 */
package com.dorbenor.internetcheckapp.spectators.bo;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.spectators.model.Sport;
import com.dorbenor.internetcheckapp.spectators.util.LocaleUtil;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.SportFavoriteComparator;
import unnamed.SportNameComparator;

public class SportBO {

    /**
     * Created once per SportBO and shared by findSportByCode and findAllSports for their database
     * reads.
     */
    private final DisciplineCmd disciplineCmd;

    public SportBO() {
        this.disciplineCmd = new DisciplineCmd();
    }

    private List<String> getFavoriteSportCodes() {
        // Read fresh on each call and never cached, so a favourite change shows up in the next
        // count or sort.
        return FavouriteUtil.getFavouriteList(7);
    }

    public int getCountFavoriteSports() {
        return getFavoriteSportCodes().size();
    }

    /**
     * Count how many sports are marked as favorite.
     *
     * @param allSports List of all sports, used to validate the favourites count
     * @return How many sports are marked as favorite, or 0 if the list is empty or
     *         smaller than the favourites count
     */
    public int getCountFavoriteSports(List<Sport> allSports) {
        // For example, 2 favourites with 3 sports gives 2, while 5 favourites with 3 sports gives
        // 0.
        int countFavoriteSports = getCountFavoriteSports();

        // Invalid condition. More favs than sports
        if( allSports == null || allSports.isEmpty() || countFavoriteSports > allSports.size() ) {
            return 0;
        } else {
            return countFavoriteSports;
        }
    }

    public Sport findSportByName(List<Sport> sports, String sportName) {
        Sport sport = null;
        if( sports != null ) {

            // Search the sport by name. Doesn't matter case
            for (int i = 0; sport == null && i < sports.size(); i++) {
                Sport s = sports.get(i);
                if( s != null && s.getName().equalsIgnoreCase(sportName) ) {
                    sport = s;
                }
            }
        }
        return sport;
    }

    /**
     * Returns null for a null row; the name is the discipline name in the current language.
     */
    private Sport toSport(DisciplineTable disciplineTable) {
        Sport sport = null;
        if( disciplineTable != null ) {
            sport = new Sport();
            sport.setCode(disciplineTable.disciplineCode);
            sport.setCompetitionCode(disciplineTable.competitionCode);
            sport.setName(disciplineTable.getDisciplineCurrentLanguageName());
        }
        return sport;
    }

    public Sport findSportByCode(String code) {
        Sport sport = null;
        if( code != null ) {
            // A null code skips the database read entirely and yields null.
            DisciplineTable disciplineTable =  disciplineCmd.getDisciplineData(code);
            sport = toSport(disciplineTable);
        }
        return sport;
    }

    public List<Sport> findAllSports() {
        List<Sport> allSports = null;

        List<DisciplineTable> allDisciplines = disciplineCmd.selectDisciplineAll();
        if( allDisciplines != null && !allDisciplines.isEmpty() ) {
            // Sized to the row count; rows that convert to null are left out, so the list may end
            // up shorter.
            allSports = new ArrayList<>(allDisciplines.size());

            for( DisciplineTable disciplineTable : allDisciplines ) {
                Sport sport = toSport(disciplineTable);
                if( sport != null ) {
                    allSports.add(sport);
                }
            }

            // Sort
            sortByName(allSports);
        }

        // A null or empty database result becomes an empty mutable list, so callers never get
        // null.
        if( allSports == null ) {
            allSports = new ArrayList<>();
        }
        return allSports;
    }

    private void sortByName(List<Sport> allSports) {
        Locale currentLocale = LocaleUtil.getInstance().getLocale();
        Collator col = Collator.getInstance(currentLocale);
        // SECONDARY strength ignores case differences but keeps accent differences when names are
        // compared.
        col.setStrength(Collator.SECONDARY);
        Collections.sort(allSports, new SportNameComparator(this, col));
    }

    /**
     * Sort the given list taking the favorite sports into account.
     *
     * @param allSports List to be sorted in place
     */
    public void orderSportsConsideringFavoriteOptions(List<Sport> allSports) {
        List<String> favouriteSportCodes = getFavoriteSportCodes();

        // Sort
        Locale currentLocale = LocaleUtil.getInstance().getLocale();
        Collator col = Collator.getInstance(currentLocale);
        col.setStrength(Collator.SECONDARY);
        // Sorts the caller's list in place; the comparator receives this BO, the favourite codes
        // and the collator.
        Collections.sort(allSports, new SportFavoriteComparator(this, favouriteSportCodes, col));

    }
}
