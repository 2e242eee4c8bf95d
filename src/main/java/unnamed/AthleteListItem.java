package unnamed;

import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineJoinTable;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

/**
 * Row model for the athlete list: the athlete fields are copied from a source row, plus display
 * flags. Defaults are not favourite and no favourite copy, with a light background.
 */
public class AthleteListItem extends AthleteTable
{
  DisciplineTable discipline;
  boolean isFavourite;
  public boolean isFavouriteCopy;
  public boolean isFirstFavouriteCopy;
  public boolean isLastFavouriteCopy;
  boolean hasLightBackground;

  // The listener argument only marks the caller; it is not used.
  public AthleteListItem(AthleteTable item, AthleteListDbListener listener)
  {
    this(item);
  }

  // The listener argument only marks the caller; it is not used.
  public AthleteListItem(AthleteDisciplineJoinTable item, AthleteDisciplineCallback listener)
  {
    this(item);
  }

  /**
   * A null source leaves every athlete field unset, but the flags still take their defaults.
   */
  private AthleteListItem(AthleteTable item)
  {
    this.isFavourite = false;
    this.isFavouriteCopy = false;
    this.isFirstFavouriteCopy = false;
    this.isLastFavouriteCopy = false;
    this.hasLightBackground = true;
    if (item != null)
    {
      this.athlete_code = item.athlete_code;
      this.competition_code = item.competition_code;
      this.noc_code = item.noc_code;
      this.tv_initial_name = item.tv_initial_name;
      this.tv_name = item.tv_name;
      this.print_name = item.print_name;
      this.print_initial_name = item.print_initial_name;
      this.gender_code = item.gender_code;
      this.athlete_url = item.athlete_url;
      this.athlete_use_yn = item.athlete_use_yn;
    }
  }

  /**
   * Also copies the discipline code and names from the join row. discipline stays null when the
   * source is null.
   */
  private AthleteListItem(AthleteDisciplineJoinTable item) {
    this.isFavourite = false;
    this.isFavouriteCopy = false;
    this.isFirstFavouriteCopy = false;
    this.isLastFavouriteCopy = false;
    this.hasLightBackground = true;
    if (item != null)
    {
      this.athlete_code = item.athlete_code;
      this.competition_code = item.competition_code;
      this.noc_code = item.noc_code;
      this.tv_initial_name = item.tv_initial_name;
      this.tv_name = item.tv_name;
      this.print_name = item.print_name;
      this.print_initial_name = item.print_initial_name;
      this.gender_code = item.gender_code;
      this.athlete_url = item.athlete_url;
      this.athlete_use_yn = item.athlete_use_yn;
      // discipline is never assigned earlier in this constructor, so a new DisciplineTable is
      // always created here.
      if (this.discipline == null) {
        this.discipline = new DisciplineTable();
      }
      this.discipline.disciplineCode = item.discipline_code;
      this.discipline.engDisciplineDesc = item.engDisciplineDesc;
      this.discipline.porDisciplineDesc = item.porDisciplineDesc;
      this.discipline.fraDisciplineDesc = item.fraDisciplineDesc;
    }
  }
}
