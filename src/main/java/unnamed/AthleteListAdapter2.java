/*
 * Feeds a RecyclerView with one header row at position 0 followed by one row per AthleteItem, so
 * the list index is the adapter position minus one. The header shows either the fragment's country
 * (name and flag) or its discipline (name and icon), plus the size of the fragment's favourite
 * athlete list. Each athlete row is filled from its item and from fragment state. It gets its
 * favourite flag from the codes string set through setFavouriteCodes and receives fresh click
 * listeners for the favourite control and for the row.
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
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoAthleteListFragment;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineTable;

import java.util.ArrayList;

/**
 * AthleteListFragment에서 선수 리스트를 표시하기 위한 Adapter
 */
public class AthleteListAdapter2 extends BaseMemoryManageRecyclerViewAdapter {

    /**
     * Read by AthleteFavouriteClickListener3 to filter the list and reach the activity, and passed
     * to the static fragment accessors used while binding.
     */
    final TabletSportsDetailInfoAthleteListFragment fragment;

    /**
     * Any two distinct values work: getItemViewType returns one of them, and onCreateViewHolder
     * compares against it.
     */
    private final int headerViewType = 1000;
    private final int athleteViewType = 1100;

    Context context;
    private ArrayList<AthleteItem> athletes;
    /**
     * Null until setFavouriteCodes is called. It is only read during bind, so a new value shows
     * once rows are rebound.
     */
    private String favouriteCodes;

    public AthleteListAdapter2(final TabletSportsDetailInfoAthleteListFragment fragment, final Context context, @SuppressWarnings("rawtypes") final ArrayList athletes) {
        super();
        this.fragment = fragment;
        this.context = context;
        // The raw list is cast without checks; an element that is not an AthleteItem fails with
        // ClassCastException when its row is bound.
        @SuppressWarnings("unchecked") final ArrayList<AthleteItem> inputData = athletes;
        this.athletes = inputData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder itemHolder;
        View itemView;
        final LayoutInflater inflater = LayoutInflater.from(this.context);
        // Any view type other than the header type gets an athlete row holder.
        if (viewType == this.headerViewType) {
            itemView = inflater.inflate(R.layout.tablet_sports_athlete_list_header_item, parent, false);
            itemHolder = new AthleteHeaderViewHolder(this, itemView);
        } else {
            itemView = inflater.inflate(R.layout.tablet_sports_athlete_list_item, parent, false);
            itemHolder = new AthleteItemViewHolder2(this, itemView);
        }
        return itemHolder;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Nothing is bound for a null holder or a null list.
        if (holder == null || this.athletes == null) {
            return;
        }

        if (holder instanceof AthleteHeaderViewHolder) {
            // The favourite count shown in the header is the size of the fragment's favourite
            // list, or 0 when that list is null.
            final int favouriteSize = TabletSportsDetailInfoAthleteListFragment.getFavouriteAthletes(this.fragment) != null ? TabletSportsDetailInfoAthleteListFragment.getFavouriteAthletes(this.fragment).size() : 0;
            final AthleteHeaderViewHolder headerHolder = (AthleteHeaderViewHolder) holder;
            // A country code takes precedence: when one is set, the discipline branch is skipped
            // even if sports data exists.
            if (!TextUtils.isEmpty(TabletSportsDetailInfoAthleteListFragment.getNocCode(this.fragment))) {//국가 코드 있는 경우
                // The country name comes back through CountryNameListener2, which writes it
                // upper-cased into this header's subtitle.
                CountriesUtil.getCountryFullName(TabletSportsDetailInfoAthleteListFragment.getNocCode(this.fragment), new CountryNameListener2(this, headerHolder));
                if (headerHolder.flagIconView != null) {
                    headerHolder.flagIconView.setFlagImage(TabletSportsDetailInfoAthleteListFragment.getNocCode(this.fragment));
                }
            } else if ((TabletSportsDetailInfoAthleteListFragment.getSportsData(this.fragment)) != null) {//disciplineCode 있는경우
                if (headerHolder.subTitleView != null) {
                    headerHolder.subTitleView.setText(fragment.getString(R.string.sports_detail_athletes_list_header_title, TabletSportsDetailInfoAthleteListFragment.getSportsData(this.fragment).getDisciplineCurrentLanguageName().toUpperCase()));
                }
                if (headerHolder.sportsIconView != null) {
                    // The discipline's image id for the "color" variant is turned into a selector
                    // drawable for the icon background.
                    final int imgId = SportsUtil.getSportsImgResource(TabletSportsDetailInfoAthleteListFragment.getSportsData(this.fragment).disciplineCode, "color");
                    headerHolder.sportsIconView.setBackgroundDrawable(SportsUtil.getDisciplineImgSelectorDrawable(imgId, TabletSportsDetailInfoAthleteListFragment.getSportsData(this.fragment).disciplineCode));
                }
            }
            if (headerHolder.sportsCountView != null) {
                headerHolder.sportsCountView.setText(String.valueOf(favouriteSize));
            }
        } else {
            // The header occupies position 0, so position 3 reads list index 2. This index is also
            // passed to the profile view and stored as the favourite view's position tag.
            final int clickIndex = position - 1;
            AthleteItem athleteItem = this.athletes.get(clickIndex);
            if (athleteItem == null) {
                return;
            }
            final AthleteItemViewHolder2 itemHolder = (AthleteItemViewHolder2) holder;
            //sports name
            if (itemHolder.sportsView != null) {
                // Sport text is the fragment's discipline name when there is one. With only a NOC
                // code, it is the item's own discipline name, falling back to a lookup by athlete
                // code when that name is missing or blank. If the lookup finds nothing, the text
                // is left empty.
                itemHolder.sportsView.setText("");
                if (TabletSportsDetailInfoAthleteListFragment.getSportsData(this.fragment) != null) {//disciplineCode이 있는 경우
                    itemHolder.sportsView.setText(TabletSportsDetailInfoAthleteListFragment.getSportsData(this.fragment).getDisciplineCurrentLanguageName());
                } else if (!TextUtils.isEmpty(TabletSportsDetailInfoAthleteListFragment.getNocCode(this.fragment))) {//disciplineCode 없는 경우의 국가 코드인 경우
                    if (athleteItem.discipline != null) {
                        String disciplineCmd = athleteItem.discipline.getDisciplineCurrentLanguageName();
                        if (disciplineCmd == null || disciplineCmd.trim().isEmpty()) {
                            final AthleteDisciplineTable athleteDiscipline = TabletSportsDetailInfoAthleteListFragment.getDisciplineCmd(this.fragment).getAthleteDisciplineData(athleteItem.athlete_code);
                            if (athleteDiscipline != null) {
                                disciplineCmd = SportsUtil.getDisciplineName(athleteDiscipline.discipline_code);
                                itemHolder.sportsView.setText(disciplineCmd);
                            }
                        } else {
                            itemHolder.sportsView.setText(disciplineCmd);
                        }
                    } else {
                        final AthleteDisciplineTable athleteDiscipline = TabletSportsDetailInfoAthleteListFragment.getDisciplineCmd(this.fragment).getAthleteDisciplineData(athleteItem.athlete_code);
                        if (athleteDiscipline != null) {
                            final String disciplineCmd = SportsUtil.getDisciplineName(athleteDiscipline.discipline_code);
                            itemHolder.sportsView.setText(disciplineCmd);
                        }
                    }
                }
            }

            // athlete name
            if (itemHolder.nameView != null) {
                itemHolder.nameView.setText(athleteItem.tv_name);
            }
            // noc name
            if (itemHolder.nocView != null) {
                itemHolder.nocView.setText(athleteItem.noc_code.toUpperCase());
            }
            if (itemHolder.lineView != null) {
                // Hidden by default because holders are reused; only disabled rows that are not
                // highlighted show the line again further down.
                itemHolder.lineView.setVisibility(View.GONE);
            }
            // athlete ProFileImage
            if (itemHolder.profileView != null) {
                itemHolder.profileView.setProFileImage(ServerApiConst.makeAthleteImageUrl(athleteItem.athlete_url), clickIndex);
            }
            // national flag
            if (itemHolder.flagView != null) {
                // With a country code the header already shows that flag, so row flags appear only
                // in lists without one.
                if (TextUtils.isEmpty(TabletSportsDetailInfoAthleteListFragment.getNocCode(this.fragment))) {
                    itemHolder.flagView.setVisibility(View.VISIBLE);
                    itemHolder.flagView.setFlagImage(athleteItem.noc_code);
                } else {
                    itemHolder.flagView.setVisibility(View.GONE);
                }
            }

            // favorite
            athleteItem.favourite = FavouriteUtil.isFavourite(this.favouriteCodes, athleteItem.athlete_code);
            if (itemHolder.favouriteView != null) {
                // AthleteFavouriteClickListener3 reads this tag back to find the clicked athlete.
                itemHolder.favouriteView.setTag(athleteItem);
                itemHolder.favouriteView.setTag(R.id.id_position, clickIndex);
                itemHolder.favouriteView.setVisibility(View.VISIBLE);
                itemHolder.favouriteView.setSelected(athleteItem.favourite);
                addImageView((ImageView) itemHolder.favouriteView.getChildAt(0));
                boolean activated;
                // On normal rows the favourite control is activated unless the favourite limit is
                // reached.
                if (!athleteItem.disabled && !athleteItem.highlighted) {
                    // 즐겨찾기 선수는 최대 5명까지 선택 가능
                    int favouriteCount = FavouriteUtil.getFavouriteCount(8);
                    // Example: with 5 favourites, a non-favourite row is deactivated, while a
                    // favourite row stays activated so it can still be removed; with 4 favourites,
                    // every row is activated.
                    if (favouriteCount < 5 || athleteItem.favourite) {
                        activated = true;
                    } else {
                        activated = false;
                    }
                    itemHolder.favouriteView.setActivated(activated);
                    itemHolder.favouriteView.getChildAt(0).setActivated(activated);
                    // firstInGroup picks between the two normal backgrounds.
                    if (athleteItem.firstInGroup) {
                        itemHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
                    } else {
                        itemHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
                    }
                } else {
                    // Disabled or highlighted rows always have an activated control and share one
                    // background; the divider line appears only for disabled rows that are not
                    // highlighted.
                    if (!athleteItem.highlighted) {
                        if (itemHolder.lineView != null) {
                            itemHolder.lineView.setVisibility(View.VISIBLE);
                        }
                    }
                    itemHolder.favouriteView.setActivated(true);
                    itemHolder.favouriteView.getChildAt(0).setActivated(true);
                    itemHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_fffeeb_sel_pre_fcfad9_dim_80fcfad9);
                }

                // A new listener is set on every bind. It holds only the adapter and reads the
                // athlete from the view's tag.
                itemHolder.favouriteView.setOnClickListener(new AthleteFavouriteClickListener3(this));
            }

            // The bottom margin is set on both branches so a recycled holder does not keep the
            // previous row's margin; the left, top and right margins stay as they are.
            if (athleteItem.withMargin) {
                ((RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams()).setMargins(((RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams()).leftMargin, ((RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams()).topMargin, ((RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams()).rightMargin, this.context.getResources().getDimensionPixelSize(R.dimen._30px));
            } else {
                ((RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams()).setMargins(((RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams()).leftMargin, ((RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams()).topMargin, ((RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams()).rightMargin, 0);
            }
            // setOnClickListener
            itemHolder.itemView.setOnClickListener(new AthleteItemClickListener3(this, athleteItem));
        }
    }

    /**
     * Position 0 is always the header; every other position is an athlete row.
     */
    @Override
    public int getItemViewType(final int position) {
        if (position == 0) {
            return this.headerViewType;
        } else {
            return this.athleteViewType;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header.
        return this.athletes.size() + 1;
    }

    /**
     * Does not notify the adapter itself, so rows pick up the new codes only when they are next
     * bound.
     */
    public void setFavouriteCodes(final String favouriteCodes) {
        this.favouriteCodes = favouriteCodes;
    }

}
