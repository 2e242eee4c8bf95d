/*
 * Supplies the pages of one competitor's detail screen: position 0 is an info page (team or
 * athlete, chosen by categoryId), 1 is the schedule and 2 is the history. Each page is created
 * once and cached in a field. Network responses come in through onDataCompleted and onDataFailed.
 * They are routed by request.uuid to whichever cached fragment matches, and a fragment that does
 * not exist yet is skipped. Schedule responses are also kept in protocolData, so a schedule page
 * created after the response arrives still receives the data in its arguments.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.CollapsingCacheFragmentStatePagerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi.CMSApiIndex;
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthleteHistoryFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthleteInfoFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthletesDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.TeamInfoFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class AthleteDetailPagerAdapter extends CollapsingCacheFragmentStatePagerAdapter {

	private final String logTag = AthleteDetailPagerAdapter.class.getSimpleName();
	
	private AthleteInfoFragment athleteInfoFragment;
	private TeamInfoFragment teamInfoFragment;

	private ScheduleFragment scheduleFragment;
	private AthleteHistoryFragment historyFragment;
	/**
	 * This stays null, and categoryId stays 0, when the titles-only constructor is used.
	 */
	private String competitorCode;
	private CharSequence[] titles;
	private int categoryId;
	private ProtocolBase protocolData;
	
	public AthleteDetailPagerAdapter(FragmentManager fm, int categoryId, String competitorCode, CharSequence...titles) {
		super(fm);
		
		this.categoryId = categoryId;
		this.competitorCode = competitorCode;
		this.titles = titles;
	}
	
	public AthleteDetailPagerAdapter(FragmentManager fm, CharSequence...titles) {
		super(fm);
		this.titles = titles;
	}

	@Override
	protected BaseCollapsingSubFragment createItem(int position) {
		BaseCollapsingSubFragment f;

		// On every call the info page gets a new Bundle carrying competitorCode, even when the
		// fragment is already cached.
		if(position == 0) {
			Bundle bundle = new Bundle();
			// 5317 is the teams category
			if(categoryId == AthletesDetailFragment.ATHLETE_DETAIL_TEAM) {
				if (teamInfoFragment == null) {
					teamInfoFragment = new TeamInfoFragment();
				}
				
				bundle.putString("competitor_code", competitorCode);
				teamInfoFragment.setArguments(bundle);
				
				f = teamInfoFragment;
				
			} else {
				if (athleteInfoFragment == null) {
					athleteInfoFragment = new AthleteInfoFragment();
				}
				
				bundle.putString("competitor_code", competitorCode);
				athleteInfoFragment.setArguments(bundle);
				
				f = athleteInfoFragment;
			}
		} else if(position == 1) {
			// The arguments are fixed when the schedule fragment is first built. At that point
			// protocolData may still be null, and later data is pushed in through
			// setScheduleListData instead.
			if(scheduleFragment == null) {
				Bundle bundle = new Bundle();			
				
				if(categoryId == AthletesDetailFragment.ATHLETE_DETAIL_TEAM) {
					bundle.putInt("scheduleScreenType", ExtraConsts.SCHEDULE_SCREEN_TEAM);
				} else {
					bundle.putInt("scheduleScreenType", ExtraConsts.SCHEDULE_SCREEN_ATHLETE);
				}
				
				bundle.putSerializable("protocolNewData", protocolData);
				bundle.putString("competitor_code", competitorCode);
				
				scheduleFragment = new ScheduleFragment();
				scheduleFragment.setArguments(bundle);
			}
			
			f = scheduleFragment;
		} else if(position == 2) {
			if(historyFragment == null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("string_data", competitorCode);
				
				historyFragment = new AthleteHistoryFragment();
				historyFragment.setArguments(bundle);
				historyFragment.setRecyclerViewDestroyFlag(false);
			}
			
			f = historyFragment;
		} else {
			// Positions past 2 get a new AthleteInfoFragment with no arguments, and it is not
			// cached.
			f = new AthleteInfoFragment();
		}
        
        return f;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged and
		// ask for it again. createItem then hands back the cached fragment, or rebuilds the info
		// page's arguments.
		return PagerAdapter.POSITION_NONE;
	}
	
	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
	
	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public int getCount() {
		// The number of pages equals the number of titles passed to the constructor.
		return titles.length;
	}
	
	public void clear() {
		if(athleteInfoFragment != null)
			athleteInfoFragment.onDestroyView();
		if(teamInfoFragment != null)
			teamInfoFragment.onDestroyView();
		if(scheduleFragment != null)
			scheduleFragment.onDestroyView();
		if(historyFragment != null)
			historyFragment.onDestroyView();
	}
	
	public void onDataCompleted(final RequestDataBase request, ProtocolBase protocol) {
		SBDebugLog.d(logTag, "onDataCompleted(" + request.uuid + ")");
		if ("/athlete/oatDetail".equals(request.uuid)) {
			// For this endpoint, request.reserve carries the category as text. When it equals the
			// team constant the result goes to team info; any other value sends it to athlete
			// info.
			if(String.valueOf(AthletesDetailFragment.ATHLETE_DETAIL_TEAM).equals(request.reserve)) {
				if (teamInfoFragment != null) {
					teamInfoFragment.onDataCompleted(request, protocol, true);
				}
			} else {
				if (athleteInfoFragment != null) {
					athleteInfoFragment.onDataCompleted(request, protocol, true);
				}
			}
		} else if ("/schedule/athleteSchedule".equals(request.uuid)) {
			// The response is stored before the null check, so a schedule fragment created later
			// still starts with this data.
			protocolData = protocol;
			
			if (scheduleFragment != null) {
				scheduleFragment.setScheduleListData(protocolData);
			}
		} else if (CMSApi.getInstance().getCMSApi(CMSApiIndex.AthletesDetailInfo.ordinal()).equals(request.uuid)) {
			if (athleteInfoFragment != null) {
				athleteInfoFragment.onDataCompleted(request, protocol, true);
			}
		} else if (CMSApi.getInstance().getCMSApi(CMSApiIndex.TeamsDetailInfo.ordinal()).equals(request.uuid)) {
			if (teamInfoFragment != null) {
				teamInfoFragment.onDataCompleted(request, protocol, true);
			}
		}
	}
	
	public void onDataFailed(final RequestDataBase request, ProtocolBase protocol) {

		// A null request is ignored. Past this point, only failures whose errLocalMsg is
		// "needNetworkConnect" are routed; all other failures are dropped silently.
		if (request == null) {
			return;
		}
		SBDebugLog.d(logTag, "onDataFailed(" + request.uuid + ")");
		if ("needNetworkConnect".equals(request.errLocalMsg)) {
			if ("/athlete/oatDetail".equals(request.uuid)) {
				if(String.valueOf(AthletesDetailFragment.ATHLETE_DETAIL_TEAM).equals(request.reserve)) {
					if (teamInfoFragment != null) {
						teamInfoFragment.onDataFailed(request, protocol, true);
					}
				} else {
					if (athleteInfoFragment != null) {
						athleteInfoFragment.onDataFailed(request, protocol, true);
					}
				}
			} else if ("/schedule/athleteSchedule".equals(request.uuid)) {
				// On a failure the protocol is still stored and pushed as schedule data, exactly
				// as on success.
				protocolData = protocol;
				
				if (scheduleFragment != null) {
					scheduleFragment.setScheduleListData(protocolData);
				}
			} else if (CMSApi.getInstance().getCMSApi(CMSApiIndex.AthletesDetailInfo.ordinal()).equals(request.uuid)) {
				if (athleteInfoFragment != null) {
					athleteInfoFragment.onDataFailed(request, protocol, true);
				}
			} else if (CMSApi.getInstance().getCMSApi(CMSApiIndex.TeamsDetailInfo.ordinal()).equals(request.uuid)) {
				if (teamInfoFragment != null) {
					teamInfoFragment.onDataFailed(request, protocol, true);
				}
			}
		}
	}
	
	/**
	 * The result is forwarded to each of the athlete info, history and schedule fragments that
	 * exist. Team info does not receive it.
	 */
	public void onActivityResult (int requestCode, int resultCode, Intent data) {
		if(athleteInfoFragment != null) {
			athleteInfoFragment.onActivityResult(requestCode, resultCode, data);
		}
		if(historyFragment != null) {
			historyFragment.onActivityResult(requestCode, resultCode, data);	
		}
		if(scheduleFragment != null) {
			scheduleFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
