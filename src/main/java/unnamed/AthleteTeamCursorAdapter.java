/*
 * Shows athlete and team search results from one database cursor in a RecyclerView.
 * getItemViewType uses the cursor's column count as the view type, so an 11-column result gives
 * athlete rows and a 9-column result gives team rows. onCreateViewHolder picks the matching holder
 * and a tablet or handset layout, and onBindBaseViewHolder reads the row into an AthleteTable or
 * TeamTable, fills title and subtitle, highlights the keyword from setSearchText and attaches a
 * click listener that opens the detail screen. Adjacent rows alternate between two backgrounds.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.customview.CustomRecyclerViewCursorAdapter;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.search.AthleteTeamSearchFragment;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;

public class AthleteTeamCursorAdapter extends CustomRecyclerViewCursorAdapter {

    /**
     * Read only while binding, where it is highlighted in each title; it stays null until
     * setSearchText is called.
     */
    private String searchText; // Search keyword 색상변경이 필요한 곳을 찾기위한 변수

    /**
     * Package-visible so the holders and click listeners can reach it; its mActivity supplies the
     * inflater and string resources.
     */
    final AthleteTeamSearchFragment fragment;
    /**
     * Equals the column count of a team result (9), which is what getItemViewType returns for it.
     */
    private final int teamViewType = 0x09; //Team 구분 값
    /**
     * Equals the column count of an athlete result (11).
     */
    private final int athleteViewType = 0x0b;//Athlete 구분 값


    public AthleteTeamCursorAdapter(AthleteTeamSearchFragment fragment, Context context, Cursor cursor) {
        super(context, cursor);
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Any other view type leaves holder null, and that null is returned.
        if (viewType == athleteViewType) {
            if (BuildConst.IS_TABLET) {
                // Tablet Layout
                holder = new AthleteViewHolder(this, LayoutInflater.from(fragment.mActivity).inflate(R.layout.tablet_search_history_double_item, parent, false));
            } else {
                // Handset Layout
                holder = new AthleteViewHolder(this, LayoutInflater.from(fragment.mActivity).inflate(R.layout.search_history_double_item, parent, false));
            }
        } else if (viewType == teamViewType) {
            if (BuildConst.IS_TABLET) {
                holder = new TeamViewHolder(this, LayoutInflater.from(fragment.mActivity).inflate(R.layout.tablet_search_history_double_item, parent, false));

            } else {
                holder = new TeamViewHolder(this, LayoutInflater.from(fragment.mActivity).inflate(R.layout.search_history_double_item, parent, false));

            }
        }

        return holder;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {

        // Binding stops early without a cursor or an activity, because the activity supplies the
        // strings used below; the holder then keeps the text it showed before.
        if (cursor == null) return;
        if (fragment.mActivity == null) return;
        // Read before the branches and used at the end to choose the alternating background.
        int position = cursor.getPosition();

        if (holder instanceof AthleteViewHolder) {

            // Columns 1 to 10 fill the AthleteTable and column 0 is not read, so an athlete row
            // needs the 11 columns that make up athleteViewType.
            AthleteTable temp = new AthleteTable(
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8),
                    cursor.getString(9),
                    cursor.getString(10));

            String nocCode = temp.noc_code;
            // The subtitle is the NOC code, followed by a space and the discipline name when the
            // fragment finds one; e.g. code "ABC" and discipline "Swimming" give "ABC Swimming".
            String discipline = AthleteTeamSearchFragment.disciplineNameOf(fragment,temp.athlete_code);
            StringBuilder subTitle = new StringBuilder(nocCode);

            if (discipline != null && !discipline.isEmpty())
                subTitle.append(" ").append(discipline);

            ((AthleteViewHolder) holder).subTitleView.setText(subTitle.toString());
            ((AthleteViewHolder) holder).titleView.setText(temp.tv_name);

            // Runs after setText, so it works on the name just set.
            StringUtils.setSearchText(((AthleteViewHolder) holder).titleView, searchText);

            ((AthleteViewHolder) holder).itemView.setOnClickListener(new AthleteItemClickListener(this,temp));

        } else if (holder instanceof TeamViewHolder) {

            // Columns 1 to 8 fill the TeamTable, with column 5 read as an int; column 0 is
            // skipped, giving the 9 columns of teamViewType.
            TeamTable temp = new TeamTable(
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getInt(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8)
            );

            StringBuilder subTitle = new StringBuilder(temp.noc_code);
            String gender = null;

            // When the NOC lookup finds a record, the title shows its short name in the current
            // language in place of the cursor's team_name; otherwise the cursor's name stays.
            NOCTable nocTabel = new NOCCmd().getNOCData(temp.noc_code);
            if (nocTabel != null) {
                temp.team_name = nocTabel.getNocShortCurrentLanguageName();
            }

            String disciplineName = SportsUtil.getDisciplineName(temp.discipline_code);
            if (!TextUtils.isEmpty(disciplineName))
                subTitle.append(" ").append(disciplineName);

            // After this gender_code is never null; a code matching none of MEN, WOMEN or MIXED
            // leaves gender null, and nothing is added to the subtitle.
            temp.gender_code = TextUtils.isEmpty(temp.gender_code)?"":temp.gender_code;

            if (CommonConsts.GenderType.MEN.getType().equals(temp.gender_code)) {
                gender = fragment.mActivity.getResources().getString(R.string.men);
            } else if (CommonConsts.GenderType.WOMEN.getType().equals(temp.gender_code)) {
                gender = fragment.mActivity.getResources().getString(R.string.women);
            } else if (CommonConsts.GenderType.MIXED.getType().equals(temp.gender_code)) {
                gender = fragment.mActivity.getResources().getString(R.string.mixed);
            }

            // The gender label is formatted through the parenthesis string resource and appended
            // after a space.
            if (!TextUtils.isEmpty(gender) && fragment.mActivity != null) {
                //공백 추가
                subTitle.append(" ").append(fragment.mActivity.getResources().getString(R.string.parenthesis, gender));
            }

            ((TeamViewHolder) holder).subTitleView.setText(subTitle.toString());
            ((TeamViewHolder) holder).titleView.setText(temp.team_name);

            StringUtils.setSearchText(((TeamViewHolder) holder).titleView, searchText);

            ((TeamViewHolder) holder).itemView.setOnClickListener(new TeamItemClickListener(this,temp));
        }

        // Even positions take the first drawable and odd positions the second, so adjacent rows
        // differ; this runs for both row kinds.
        if (position % 2 == 0)
            holder.itemView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
        else
            holder.itemView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
    }

    /**
     * Moves mCursor as a side effect. The column count belongs to the whole cursor, not to the
     * row, so all rows of one result get the same type, and that type depends on which query
     * produced the cursor.
     */
    @Override
    public int getItemViewType(int position) {

        /*
         * 선수, 국가 탭 둘다 한 개의 카테고리로 리스트를 불러와 view type을 getColumnCount()하여 지정
         */
        mCursor.moveToPosition(position);
        //Team view type: 9, Athlete view type: 11
        return mCursor.getColumnCount();
    }

    /**
     * 제목에서 강조할 검색어를 설정한다.
     *
     * @param searchText 검색어
     */
    public void setSearchText(String searchText) {

        // Takes effect the next time rows are bound; nothing here re-binds rows already shown.
        this.searchText = searchText;
    }
}
