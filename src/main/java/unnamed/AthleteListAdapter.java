/*
 * Feeds a RecyclerView with one header row followed by one row per athlete in the list it was
 * given. The header shows either the country, with a flag and a name delivered through
 * CountryNameListener, or the fragment's discipline, plus the athlete count. Athlete rows show the
 * name, country, discipline, photo, flag and a favourite star whose state comes from the string
 * set through setWizardAthletes. Star clicks go to AthleteFavouriteClickListener2 and row clicks
 * go to AthleteDetailClickListener, and both reach back to this adapter's fragment and context.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoAthleteListFragment;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineTable;

import java.util.ArrayList;

public class AthleteListAdapter extends BaseMemoryManageRecyclerViewAdapter
{
  /**
   * View type codes returned by getItemViewType. onCreateViewHolder inflates the header layout
   * only for the header code and the athlete layout for any other code.
   */
  private final int itemViewType = 1100;
  private final int headerViewType = 1000;
  Context context;
  /**
   * The caller's list is held as given. getItemCount calls size() on it without a null check, so
   * it must be non-null whenever the view asks for a count.
   */
  private ArrayList<AthleteListItem> athletes;
  /**
   * Favourite string checked on each bind; it is null until setWizardAthletes is called.
   */
  private String wizardAthletes;
  final SportsDetailInfoAthleteListFragment fragment;

  public AthleteListAdapter(SportsDetailInfoAthleteListFragment fragment, Context context, ArrayList items)
  {
    super();
    this.fragment = fragment;
    this.context = context;
    this.athletes = items;
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(this.context);
    return viewType == headerViewType ? new SportsDetailHeaderViewHolder(this, inflater.inflate(R.layout.sports_athlete_list_header_item, parent, false)) : new AthleteItemViewHolder(this, inflater.inflate(R.layout.sports_athlete_list_item, parent, false));
  }

  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    AthleteListItem item = null;
    if ((holder == null) || (this.athletes == null)) {
      return;
    }

    if ((holder instanceof SportsDetailHeaderViewHolder)) {
      // The count comes from the fragment's own athlete list, not this adapter's list, and is 0
      // when that list is null.
      int count = SportsDetailInfoAthleteListFragment.getAthletes(this.fragment) != null ? SportsDetailInfoAthleteListFragment.getAthletes(this.fragment).size() : 0;
      SportsDetailHeaderViewHolder viewHolder = (SportsDetailHeaderViewHolder)holder;
      // A country code puts the header in country mode. Otherwise the discipline data is used, and
      // with neither only the count is set.
      if (!TextUtils.isEmpty(SportsDetailInfoAthleteListFragment.getNocCode(this.fragment))) {
        CountriesUtil.getCountryFullName(SportsDetailInfoAthleteListFragment.getNocCode(this.fragment), new CountryNameListener(this, viewHolder));
        if (viewHolder.nocIconView != null)
          viewHolder.nocIconView.setFlagImage(SportsDetailInfoAthleteListFragment.getNocCode(this.fragment));
      }
      else if (SportsDetailInfoAthleteListFragment.getSportsData(this.fragment) != null) {
        if (viewHolder.subTitleView != null) {
          viewHolder.subTitleView.setText(this.fragment.getString(R.string.sports_detail_athletes_list_header_title, new Object[] { SportsDetailInfoAthleteListFragment.getSportsData(this.fragment).getDisciplineCurrentLanguageName().toUpperCase() }));
        }
        if (viewHolder.iconView != null) {
          int sportsId = SportsUtil.getSportsImgResource(SportsDetailInfoAthleteListFragment.getSportsData(this.fragment).disciplineCode, "color");
          viewHolder.iconView.setBackgroundDrawable(SportsUtil.getDisciplineImgSelectorDrawable(sportsId, SportsDetailInfoAthleteListFragment.getSportsData(this.fragment).disciplineCode));
        }
      }

      if (viewHolder.sportsCountView != null)
        viewHolder.sportsCountView.setText(String.valueOf(count));
    }
    else {
      // Position 0 is the header, so items start one row later.
      int pos = position - 1;
      // A position past the end leaves item null and the row unbound. For example, with 3
      // athletes, positions 1 to 3 map to indices 0 to 2.
      if (this.athletes.size() > pos) {
        item = this.athletes.get(pos);
      }
      if (item == null)
        return;
      AthleteItemViewHolder viewHolder = (AthleteItemViewHolder)holder;
      // The fragment's discipline wins. In country mode the item's discipline name is used, with a
      // lookup by athlete code when that name is null or blank. With neither, or when the lookup
      // finds nothing, the text is left empty.
      if (viewHolder.sportsView != null) {
        // Cleared first because a recycled holder still shows the previous row's text.
        viewHolder.sportsView.setText("");
        if (SportsDetailInfoAthleteListFragment.getSportsData(this.fragment) != null) {
          viewHolder.sportsView.setText(SportsDetailInfoAthleteListFragment.getSportsData(this.fragment).getDisciplineCurrentLanguageName());
        }
        else if (!TextUtils.isEmpty(SportsDetailInfoAthleteListFragment.getNocCode(this.fragment)))
          if (item.discipline != null) {
            String disciplineName = item.discipline.getDisciplineCurrentLanguageName();
            if ((disciplineName == null) || (disciplineName.trim().isEmpty())) {
              AthleteDisciplineTable disciplineTable = SportsDetailInfoAthleteListFragment.getDisciplineCmd(this.fragment).getAthleteDisciplineData(item.athlete_code);
              if (disciplineTable != null)
                viewHolder.sportsView.setText(SportsUtil.getDisciplineName(disciplineTable.discipline_code));
            }
            else {
              viewHolder.sportsView.setText(disciplineName);
            }
          } else {
            AthleteDisciplineTable disciplineTable = SportsDetailInfoAthleteListFragment.getDisciplineCmd(this.fragment).getAthleteDisciplineData(item.athlete_code);
            if (disciplineTable != null)
              viewHolder.sportsView.setText(SportsUtil.getDisciplineName(disciplineTable.discipline_code));
          }
      }
      if (viewHolder.nameView != null) {
        viewHolder.nameView.setText(item.tv_name);
      }
      if (viewHolder.nocView != null) {
        // noc_code must be non-null here because toUpperCase is called on it directly.
        viewHolder.nocView.setText(item.noc_code.toUpperCase());
      }
      if (viewHolder.lineView != null) {
        // The line is shown again only for favourite copies other than the first.
        viewHolder.lineView.setVisibility(View.GONE);
      }
      // The item index, not the adapter position, is passed along with the image URL.
      if (viewHolder.profileView != null)
        viewHolder.profileView.setProFileImage(ServerApiConst.makeAthleteImageUrl(item.athlete_url), pos);
      if (viewHolder.flagView != null) {
        // Per-row flags appear only outside country mode; in country mode the header already shows
        // the flag.
        if (TextUtils.isEmpty(SportsDetailInfoAthleteListFragment.getNocCode(this.fragment))) {
          viewHolder.flagView.setVisibility(View.VISIBLE);
          viewHolder.flagView.setFlagImage(item.noc_code);
        } else {
          viewHolder.flagView.setVisibility(View.GONE);
        }
      }

      // Recomputed on every bind from the current favourite string, so the star follows the last
      // value given to setWizardAthletes.
      item.isFavourite = FavouriteUtil.isFavourite(this.wizardAthletes, item.athlete_code);
      if (viewHolder.favoriteView != null) {
        // The item tag is what AthleteFavouriteClickListener2 reads on a click; the index is
        // stored under its own key.
        viewHolder.favoriteView.setTag(item);
        viewHolder.favoriteView.setTag(R.id.id_position, Integer.valueOf(pos));
        viewHolder.favoriteView.setVisibility(View.VISIBLE);
        viewHolder.favoriteView.setSelected(item.isFavourite);
        addImageView((ImageView)viewHolder.favoriteView.getChildAt(0));
        // Favourite copies are always activated and get the highlight background.
        if ((item.isFavouriteCopy) || (item.isFirstFavouriteCopy)) {
          if (!item.isFirstFavouriteCopy) {
            if (viewHolder.lineView != null) {
              viewHolder.lineView.setVisibility(View.VISIBLE);
            }
          }
          viewHolder.favoriteView.setActivated(true);
          viewHolder.favoriteView.getChildAt(0).setActivated(true);
          viewHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_fffeeb_sel_pre_fcfad9_dim_80fcfad9);
        } else {
          // At most 5 favourite athletes; beyond that only existing favourites stay active.
          boolean canEdit = (FavouriteUtil.getFavouriteCount(8) < 5) || (item.isFavourite);
          // For example, with 5 saved favourites a non-favourite row gets canEdit false and an
          // inactive star, while a favourite row stays activated.
          viewHolder.favoriteView.setActivated(canEdit);
          viewHolder.favoriteView.getChildAt(0).setActivated(canEdit);
          if (item.hasLightBackground)
            viewHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
          else {
            viewHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
          }
        }
        viewHolder.favoriteView.setOnClickListener(new AthleteFavouriteClickListener2(this));
        // The last favourite copy gets an extra bottom margin from the dimension resource. Every
        // other row has its bottom margin reset to 0, which clears that extra margin on recycled
        // holders.
        if ((item.isFavourite) && (item.isLastFavouriteCopy)) {
          ((RecyclerView.LayoutParams)viewHolder.itemView.getLayoutParams()).setMargins(((RecyclerView.LayoutParams)viewHolder.itemView.getLayoutParams()).leftMargin, ((RecyclerView.LayoutParams)viewHolder.itemView.getLayoutParams()).topMargin, ((RecyclerView.LayoutParams)viewHolder.itemView.getLayoutParams()).rightMargin, this.context.getResources().getDimensionPixelSize(R.dimen._87px));
        }
        else {
          ((RecyclerView.LayoutParams)viewHolder.itemView.getLayoutParams()).setMargins(((RecyclerView.LayoutParams)viewHolder.itemView.getLayoutParams()).leftMargin, ((RecyclerView.LayoutParams)viewHolder.itemView.getLayoutParams()).topMargin, ((RecyclerView.LayoutParams)viewHolder.itemView.getLayoutParams()).rightMargin, 0);
        }
        addImageView((ImageView)viewHolder.favoriteView.getChildAt(0));
      }

      // A new listener is made on each bind so that it carries this row's item.
      if (viewHolder.itemView != null)
        viewHolder.itemView.setOnClickListener(new AthleteDetailClickListener(this, item));
    }
  }

  public int getItemViewType(int position)
  {
    // Position 0 is always the header, even when the list is empty.
    return position == 0 ? headerViewType : itemViewType;
  }

  public int getItemCount() {
    // One more than the list size to make room for the header, so an empty list still shows the
    // header row.
    return this.athletes.size() + 1;
  }

  public void setWizardAthletes(String wizardAthletes) {
    // Takes effect on the next bind; rows already on screen are not refreshed here.
    this.wizardAthletes = wizardAthletes;
  }
}
