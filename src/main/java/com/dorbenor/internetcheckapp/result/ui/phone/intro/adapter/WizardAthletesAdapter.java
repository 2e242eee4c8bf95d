/*
 * Binds a cursor of favourite candidates to a RecyclerView in which each row is either an athlete
 * or a team, and tells the two apart by the cursor's column count. getItemViewType moves the
 * cursor to the row and returns that count. onCreateViewHolder inflates a layout chosen by that
 * type, the tablet flag and the popup flag. onBindBaseViewHolder copies the columns into an
 * AthleteTable or TeamTable and fills the holder. Favourite state comes from the fragment, while
 * achieveMax, searchText and popup are adapter state set by the caller; clicks go to listener
 * objects that are given this adapter.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomRecyclerViewCursorAdapter;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardAthletesFragment;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.database.command.AthleteDisciplineCmd;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;

import unnamed.WizardAthletesItemClickListener;
import unnamed.WizardAthletesTeamClickListener;

/**
 * WizardAthletesAdapter
 *
 */
public class WizardAthletesAdapter extends CustomRecyclerViewCursorAdapter {

	/* Views */
	private Activity activity;
	/**
	 * Asked on each bind whether the row's athlete or team code is a favourite; when it is null,
	 * every row is bound as not favourite.
	 */
	private WizardAthletesFragment fragment;
	/**
	 * Used as the layout parent in onCreateViewHolder in place of the parent argument, always with
	 * attach set to false.
	 */
	private RecyclerView recyclerView;

	/* Datas */
	private final int teamViewType = 9;
	/**
	 * Both view types equal the column count that getItemViewType returns: team rows read columns
	 * 1 to 8, so a team row has 9 columns, and athlete rows read 1 to 10, so an athlete row has
	 * 11.
	 */
	private final int athleteViewType = 11;
	
	/**
	 * When true, the checkboxes of rows that are not favourites are bound as not activated;
	 * favourite rows are activated either way.
	 */
	private boolean achieveMax = false;
	/**
	 * Chooses the favourite-settings layouts over the wizard layouts, on tablets only; it is read
	 * when holders are created, so it must be set before rows are inflated.
	 */
	private boolean popup;

	/* OnItemClickListener Instance */
	private WizardAthletesAdapter.OnItemClickListener onItemClickListener;

	/* Search Text */
	private String searchText;
	
	/**
	 * WizardAthletesAdapter Method
	 * @param activity
	 * @param fragment
	 * @param rv
	 * @param c
	 */
	public WizardAthletesAdapter(Activity activity, WizardAthletesFragment fragment, RecyclerView rv, Cursor c) {
		super(activity, c);
		this.activity = activity;
		this.fragment = fragment;
		this.recyclerView = rv;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
		// Stays null for any view type other than the two column counts.
		RecyclerView.ViewHolder viewHolder = null;
		if (viewType == athleteViewType){
            // A tablet with popup gets the favourite-settings item, a tablet without popup gets
            // the tablet wizard item, and a phone always gets the phone item whatever popup is.
            View athleteView = BuildConst.IS_TABLET ? (popup ? LayoutInflater.from(activity).inflate(R.layout.tablet_setting_favourite_athletes_item, recyclerView, false) : LayoutInflater.from(activity).inflate(R.layout.tablet_wizard_athletes_list_item, recyclerView, false)) : LayoutInflater.from(activity).inflate(R.layout.wizard_athletes_list_item, recyclerView, false);
			viewHolder = new WizardAthletesHolder(athleteView);
		}else if(viewType == teamViewType) {
            View teamView = BuildConst.IS_TABLET ? (popup ? LayoutInflater.from(activity).inflate(R.layout.tablet_setting_favourite_athletes_team_item,recyclerView, false) : LayoutInflater.from(activity).inflate(R.layout.tablet_wizard_athletes_team_list_item, recyclerView, false)) : LayoutInflater.from(activity).inflate(R.layout.wizard_athletes_team_list_item, recyclerView, false);
			viewHolder = new WizardTeamHolder(activity,teamView);
		}
		return viewHolder;
	}
	
    	@Override
	public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, Cursor c) {
		// Returns and leaves the holder as it was when the cursor, the holder or the activity is
		// missing.
		if (c == null || holder == null || activity == null) return;
		// The cursor's current row gives the position that is later passed with the profile image
		// and used for the alternating phone background.
		int position = c.getPosition();

		if (holder instanceof WizardAthletesHolder) {
			
			// Columns 1 to 10 are passed in order to AthleteTable; column 0 is not read.
			AthleteTable athleteTable = new AthleteTable(c.getString(1),c.getString(2),c.getString(3),c.getString(4),c.getString(5),c.getString(6),c.getString(7),c.getString(8),c.getString(9),c.getString(10));
			WizardAthletesHolder viewHolder = (WizardAthletesHolder) holder;
			
			if (viewHolder.checkbox != null) {						
	            boolean isFavouriteChecked = false;
	            if(fragment != null)
	           	 isFavouriteChecked = fragment.isFavouriteAthlete(athleteTable.athlete_code);
	            
	            // Example: with achieveMax true, a non-favourite box is bound as not activated,
	            // while a favourite box is set back to activated just below.
	            viewHolder.checkbox.setActivated(!achieveMax);
	            viewHolder.checkbox.setSelected(isFavouriteChecked);
	            // The AthleteTable is stored on the checkbox under id_data_tag, so code that holds
	            // only the view can reach the row's data.
	            viewHolder.checkbox.setTag(R.id.id_data_tag, athleteTable);
	            
	            if(isFavouriteChecked){
	            	viewHolder.checkbox.setActivated(true);
	            }	
			}
			
            if(viewHolder.disciplineText != null){
            	// Runs one database lookup per bind; when there is no discipline row for the
            	// athlete, the text is set empty.
            	AthleteDisciplineCmd cmd = new AthleteDisciplineCmd();
            	AthleteDisciplineTable athleteDisciplineTable = cmd.getAthleteDisciplineData(athleteTable.athlete_code);
            	String name = "";
            	if(athleteDisciplineTable != null){
            		name = SportsUtil.getDisciplineName(athleteDisciplineTable.discipline_code);
            	}
                viewHolder.disciplineText.setText(name);
            }
            
            // isEmpty is also true for null, so a missing code becomes an empty string before it
            // reaches the NOC text and the flag.
            if(TextUtils.isEmpty(athleteTable.noc_code)){
            	athleteTable.noc_code = "";
            }
            
            if(viewHolder.nocText != null){
                viewHolder.nocText.setText(athleteTable.noc_code);
            }
            
            if(viewHolder.flagImage != null ){
            	viewHolder.flagImage.setFlagImage(athleteTable.noc_code);
            }
            
            if(viewHolder.athleteNameText != null){
                if(TextUtils.isEmpty(athleteTable.tv_name)){
                	athleteTable.tv_name = "";
                }
                viewHolder.athleteNameText.setSelected(true);
                viewHolder.athleteNameText.setText(athleteTable.tv_name);
                // Runs after setText so it acts on the name just set, using the adapter's current
                // search text.
                StringUtils.setSearchText(viewHolder.athleteNameText, searchText);
            }
            
            if(viewHolder.profileImage != null) {
            	// The image URL is built from athlete_url, and the row position is passed along
            	// with it.
            	viewHolder.profileImage.setProFileImage(ServerApiConst.makeAthleteImageUrl(athleteTable.athlete_url), position);
            }
            
			if(viewHolder.itemView != null)
			{
			    // A new listener is made on each bind and given this adapter and the holder; the
			    // adapter's OnItemClickListener is reachable from the adapter through
			    // getOnItemClickListener.
			    viewHolder.itemView.setOnClickListener(new WizardAthletesItemClickListener(this, viewHolder));
			}
        }else if(holder instanceof WizardTeamHolder) {
            // Reads columns 1 to 8, with column 5 read as an int; column 0 is not read.
            TeamTable teamTable = new TeamTable(c.getString(1),c.getString(2),c.getString(3),c.getString(4),c.getInt(5),c.getString(6),c.getString(7),c.getString(8));
			WizardTeamHolder viewHolder = (WizardTeamHolder) holder;
			
			NOCCmd cmd = new NOCCmd();

			// When a NOC row exists for the team's code, its short name in the current language
			// replaces the team_name taken from the cursor.
			NOCTable nocTable =  cmd.getNOCData(teamTable.noc_code);
            if(nocTable != null)
                teamTable.team_name = nocTable.getNocShortCurrentLanguageName();
			
			if (viewHolder.checkbox != null) {						
	            boolean isFavouriteChecked = false;
	            if(fragment != null)
	           	 isFavouriteChecked = fragment.isFavouriteAthlete(teamTable.team_code);
	            
	            viewHolder.checkbox.setActivated(!achieveMax);
	            viewHolder.checkbox.setSelected(isFavouriteChecked);
	            viewHolder.checkbox.setTag(R.id.id_data_tag, teamTable);
	            
	            if(isFavouriteChecked){
	            	viewHolder.checkbox.setActivated(true);
	            }	
			}

            if(TextUtils.isEmpty(teamTable.noc_code)){
            	teamTable.noc_code = "";
            }
            
            if(viewHolder.flagImage != null)
            {
                viewHolder.flagImage.setFlagImage(teamTable.noc_code);
            }
            if(viewHolder.disciplineImage != null)
            {
            	// Uses the blue variant of the discipline's sport image as the background.
            	int imageSource = SportsUtil.getSportsImgResource(teamTable.discipline_code, "blue");
                viewHolder.disciplineImage.setBackgroundResource(imageSource);
            }
            
            if(viewHolder.teamNameText != null){
                if(TextUtils.isEmpty(teamTable.team_name)){
                	teamTable.team_name = "";
                }
                viewHolder.teamNameText.setText(teamTable.team_name);
                StringUtils.setSearchText(viewHolder.teamNameText, searchText);
            }
            
            if(viewHolder.teamSubText != null){
            	// Builds the subtitle from the discipline name, a space, then the gender formatted
            	// by R.string.parenthesis. Example: with discipline D and a MEN code, the text is
            	// D, a space, then the men string in that format. With no discipline name only the
            	// gender part shows, and an unmatched gender leaves the name and its trailing
            	// space.
            	String discipline = SportsUtil.getDisciplineName(teamTable.discipline_code);
            	
            	if(TextUtils.isEmpty(teamTable.gender_code)){
            		teamTable.gender_code = "";
            	}
            	
				String gender = "";
            	if(CommonConsts.GenderType.MEN.getType().equals(teamTable.gender_code)){
            		gender = activity.getResources().getString(R.string.men);
            	}else if(CommonConsts.GenderType.WOMEN.getType().equals(teamTable.gender_code)){
            		gender = activity.getResources().getString(R.string.women);
            	}else if(CommonConsts.GenderType.MIXED.getType().equals(teamTable.gender_code)){
            		gender = activity.getResources().getString(R.string.mixed);
            	}
            	
            	if(!TextUtils.isEmpty(discipline)){
            		discipline = discipline + " ";
            	}
            	
            	if(!TextUtils.isEmpty(gender) && activity != null){
            		discipline += activity.getResources().getString(R.string.parenthesis, gender);
            	}
            	
                viewHolder.teamSubText.setText(discipline);
            }

			if(viewHolder.itemView != null)
			{
			    viewHolder.itemView.setOnClickListener(new WizardAthletesTeamClickListener(this, viewHolder));
			}
        }
		
		// Phone rows are shaded by parity, with even positions getting the fbfbfb drawable and odd
		// positions the ffffff one; on tablets no background is set here.
		if (!BuildConst.IS_TABLET && holder.itemView != null){
			if( position % 2 == 0 )
            {
				holder.itemView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
            }
            else
            {
            	holder.itemView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
            }
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		// Moves the inherited cursor as a side effect and returns its column count, which must
		// equal teamViewType or athleteViewType for a holder to be made.
		mCursor.moveToPosition(position);
		return mCursor.getColumnCount();
	}
	
	/**
	 * set SearchText
	 * @param searchText
	 */
	public void setSearchText(String searchText){
		// Only stored; it is applied to names when rows are next bound, because this setter does
		// not itself rebind anything.
		this.searchText = searchText;
	}

	
	/**
     * set Popup Type 
     */
	public void setIsPopup(boolean isPopup){
		this.popup = isPopup;
	}
	
	/**
     * set achieveMax Type 
     */
	public void setIsAchieveMax(boolean achieveMax){
		// Only stored; unlike the sports adapter's setter, this one requests no refresh.
		this.achieveMax = achieveMax;
	}
	
	/**
     * get achieveMax Type 
     */
	public boolean isAchieveMax(){
		return this.achieveMax;
	}
	
	/**
	 * Set on item click listener.
	 * @param onItemClickListener
	 */
	public void setOnItemClickListener(WizardAthletesAdapter.OnItemClickListener onItemClickListener){
		this.onItemClickListener = onItemClickListener;
	}
	/**
	 * Static accessor that gives code outside this class the private listener of the given
	 * adapter.
	 */
	public static WizardAthletesAdapter.OnItemClickListener getOnItemClickListener(WizardAthletesAdapter obj){
		return obj.onItemClickListener;
	}

	/* OnItemClickListener */
	public interface OnItemClickListener {
		public void onItemClick(RecyclerView.ViewHolder holder, boolean isCheckClick);
	}
}
