/*
 * A load-more RecyclerView adapter over a list of TeamData. An item whose categoryType is 999
 * becomes a placeholder row with the empty layout; every other item becomes a team row with a
 * discipline icon, flag, team name, discipline and favourite button. The getBaseItemCount,
 * getBaseItemType, onCreateItemViewHolder and onBindBaseViewHolder overrides provide the item
 * count, view types and row views. Row backgrounds depend on where a row sits relative to the last
 * placeholder: rows before it use the favourite colour and show a divider, the placeholder index
 * uses white, and later rows alternate between two drawables. setData replaces the list contents
 * and the listener is read through the static getListener.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.BaseLoadMoreRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.IAthletesTeamItemListener;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.TeamData;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;

import unnamed.TeamItemClickListener2;
import unnamed.TeamFavoriteClickListener;
import unnamed.TeamViewHolder2;

public class TeamsRecyclerAdapter extends BaseLoadMoreRecyclerViewAdapter {
    /**
     * 999 is both the categoryType value that marks a placeholder item and the view type returned
     * for it.
     */
    public static final int VIEW_TYPE_EMPTY = 999;
    private final String tag;
    /**
     * Every item that is not a placeholder gets view type 1001.
     */
    private final int itemType;
    private Context context;
    /**
     * Starts at 100 and is overwritten with getCategoryPosition on every team-row bind.
     */
    private int categoryPosition;
    private IAthletesTeamItemListener listener;
    private ArrayList<TeamData> teams;

    public TeamsRecyclerAdapter(Context context) {
        this.tag = TeamsRecyclerAdapter.class.getSimpleName();
        this.itemType = 1001;
        // The adapter owns this list; setData copies into it rather than replacing it.
        this.teams = new ArrayList<>();
        this.categoryPosition = 100;
        this.listener = null;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder getLoadMoreViewHolder() {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        SBDebugLog.d(this.tag, "ViewType " + viewType);
        View itemView;
        // View type 999 inflates the empty layout into a TeamViewHolder2. Any other type inflates
        // the team item layout into an ItemViewHolder, which is the only holder type
        // onBindBaseViewHolder fills.
        if (viewType == VIEW_TYPE_EMPTY) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(this.getEmptyLayout(), parent, false);
            holder = new TeamViewHolder2(this, itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(this.getItemLayoutId(), parent, false);
            holder = new TeamsRecyclerAdapter.ItemViewHolder(itemView);
        }

        return holder;
    }

    /**
     * Scans backward and returns the index of the last placeholder, or -1 if there is none. For
     * example, item types [1001, 1001, 999, 1001] give 2.
     */
    public int getCategoryPosition() {
        if (this.teams != null) {
            for (int i = this.getBaseItemCount() - 1; i >= 0; --i) {
                if (this.getBaseItemType(i) == VIEW_TYPE_EMPTY) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onBindBaseViewHolder binds only ItemViewHolder rows; placeholder rows are left as
        // inflated.
        TeamData data = (this.teams.get(position));
        if (data != null) {
            if (holder instanceof TeamsRecyclerAdapter.ItemViewHolder) {
                // When the NOC lookup finds a row, the short name in the current language
                // overwrites team_name inside the TeamData, so later binds show the localized name
                // even without a lookup.
                NOCCmd noc = new NOCCmd();
                NOCTable nocData = noc.getNOCData((data.noc_code));
                if (nocData != null) {
                    data.team_name = nocData.getNocShortCurrentLanguageName();
                }

                TeamsRecyclerAdapter.ItemViewHolder itemViewHolder = (TeamsRecyclerAdapter.ItemViewHolder) holder;
                if (itemViewHolder.itemView != null) {
                    // Both the row and its favourite layout are tagged with the TeamData itself,
                    // with no tag key, so each click listener can read the item from the clicked
                    // view.
                    itemViewHolder.itemView.setTag(data);
                    itemViewHolder.itemView.setOnClickListener(new TeamItemClickListener2(this, itemViewHolder));
                }

                if (itemViewHolder.getFavoriteLayout() != null) {
                    itemViewHolder.getFavoriteLayout().setTag(data);
                    itemViewHolder.getFavoriteLayout().setOnClickListener(new TeamFavoriteClickListener(this));
                }

                int disciplineId = SportsUtil.getSportsImgResource((data.discipline_code), "blue");
                itemViewHolder.getDisciplineIcon().setBackgroundDrawable(SportsUtil.getSportsImgSelectorDrawable(disciplineId));
                itemViewHolder.getCountryIcon().setFlagImage((data.noc_code));
                itemViewHolder.getTeamName().setText((data.team_name));
                itemViewHolder.getDiscipline().setText(SportsUtil.getDisciplineName((data.discipline_code)));
                // A favourite team shows the "on" image. Otherwise the button shows "off" while
                // FavouriteUtil.getFavouriteCount(8) is below 5, and "dim" once it reaches 5 or
                // more.
                if (data.favorite) {
                    itemViewHolder.getFavorite().setBackgroundResource(R.drawable.rio_btn_list_fav_on);
                } else if (FavouriteUtil.getFavouriteCount(8) < 5) {
                    itemViewHolder.getFavorite().setBackgroundResource(R.drawable.rio_btn_list_fav_off);
                } else {
                    itemViewHolder.getFavorite().setBackgroundResource(R.drawable.rio_btn_list_fav_dim);
                }

                // The scan is repeated on every bind. With a placeholder at index 2, positions 0
                // and 1 get the favourite colour and a visible split, position 2 gets white,
                // position 3 (difference 1) gets the ffffff drawable and position 4 (difference 2)
                // gets fbfbfb. With no placeholder the value is -1, so position 0 gets ffffff and
                // position 1 gets fbfbfb.
                this.categoryPosition = this.getCategoryPosition();
                if (position > this.categoryPosition) {
                    if ((position - this.categoryPosition) % 2 == 0) {
                        itemViewHolder.getLayout().setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
                    } else {
                        itemViewHolder.getLayout().setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
                    }

                    if (itemViewHolder.getSplit() != null) {
                        itemViewHolder.getSplit().setVisibility(View.INVISIBLE);
                    }
                } else if (position == this.categoryPosition) {
                    itemViewHolder.getLayout().setBackgroundColor(this.context.getResources().getColor(R.color.bg_list_white));
                    if (itemViewHolder.getSplit() != null) {
                        itemViewHolder.getSplit().setVisibility(View.INVISIBLE);
                    }
                } else {
                    itemViewHolder.getLayout().setBackgroundColor(this.context.getResources().getColor(R.color.bg_list_favorite));
                    if (itemViewHolder.getSplit() != null) {
                        itemViewHolder.getSplit().setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    @Override
    public int getBaseItemCount() {
        return this.teams == null ? 0 : this.teams.size();
    }

    @Override
    public int getBaseItemType(int position) {
        // The view type is read from the item's categoryType on each call, so it must stay in step
        // with the list.
        return (this.teams.get(position)).categoryType == VIEW_TYPE_EMPTY ? VIEW_TYPE_EMPTY : this.itemType;
    }

    private int getItemLayoutId() {
        return BuildConst.IS_TABLET ? R.layout.tablet_olympics_medalists_list_team_item : R.layout.olympics_medalists_list_team_item;
    }

    public int getEmptyLayout() {
        return BuildConst.IS_TABLET ? R.layout.tablet_olympics_medalists_list_empty : R.layout.olympics_medalists_list_empty;
    }

    /**
     * addAll throws on a null argument. This method does not notify the adapter, so the caller has
     * to trigger a refresh after calling it.
     */
    public void setData(ArrayList<TeamData> data) {
        this.teams.clear();
        this.teams.addAll(data);
    }

    public void setMedalistListener(IAthletesTeamItemListener listener) {
        this.listener = listener;
    }

    public static IAthletesTeamItemListener getListener(TeamsRecyclerAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Looks its views up once per holder. Binding checks split and favoriteLayout for null, so a
     * layout may leave those two out; the other views are used without checks.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout layout;
        private final ImageView disciplineIcon;
        private final FlagImageView countryIcon;
        private final CustomTextView teamName;
        private final CustomTextView discipline;
        private final ImageView favorite;
        private final RelativeLayout favoriteLayout;
        private final View split;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.layout = (RelativeLayout) itemView.findViewById(R.id.medalist_layout);
            this.disciplineIcon = (ImageView) itemView.findViewById(R.id.discipline_icon);
            this.countryIcon = (FlagImageView) itemView.findViewById(R.id.country_icon);
            this.teamName = (CustomTextView) itemView.findViewById(R.id.medalist_name);
            this.discipline = (CustomTextView) itemView.findViewById(R.id.medalist_dicipline);
            this.favoriteLayout = (RelativeLayout) itemView.findViewById(R.id.favorite_layout);
            this.favorite = (ImageView) itemView.findViewById(R.id.favorite_athlete);
            this.split = itemView.findViewById(R.id.list_split);
        }

        public RelativeLayout getLayout() {
            return this.layout;
        }

        public ImageView getDisciplineIcon() {
            return this.disciplineIcon;
        }

        public FlagImageView getCountryIcon() {
            return this.countryIcon;
        }

        public CustomTextView getTeamName() {
            return this.teamName;
        }

        public CustomTextView getDiscipline() {
            return this.discipline;
        }

        public ImageView getFavorite() {
            return this.favorite;
        }

        public RelativeLayout getFavoriteLayout() {
            return this.favoriteLayout;
        }

        public View getSplit() {
            return this.split;
        }
    }
}
