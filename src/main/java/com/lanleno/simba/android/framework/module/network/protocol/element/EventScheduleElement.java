/*
 * Models schedule responses: body holds RightNow, EventSchedule, CountriesSchedule,
 * AthleteSchedule, VenueSchedule and FreeEntSchedule groups, each wrapping a list of Schedule
 * rows, and each Schedule lists competitors with their athletes. Schedule.isNoCompetitorStatus
 * checks competitor codes for placeholder values, and CompetitorList splits a pipe-joined
 * athlete_name into separate names. The top-level schedule_type and scheduleList repeat the shape
 * of RightNow.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import android.text.TextUtils;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

import java.util.ArrayList;
import java.util.Collections;

public class EventScheduleElement extends ResServerProtocolBase {

	public String schedule_type = null;
	public ArrayList<Schedule> scheduleList = null;
	
	public String athlete_code;
	
	/**
	 * Inner, non-static class, so an instance needs an enclosing EventScheduleElement, unlike the
	 * static nested types below.
	 */
	public class ResBodyElement extends BaseElement {
		public RightNow rightNow = null;
		public EventSchedule eventSchedule = null;
		public CountriesSchedule countrySchedule = null;
		public AthleteSchedule athleteSchedule = null;
		public VenueSchedule venueSchedule = null;
		public FreeEntSchedule freeEntSchedule = null;
	}

	public static class RightNow extends BaseElement {
		public String schedule_type = null;
		public ArrayList<Schedule> scheduleList = null;
	}

	public static class Schedule extends BaseElement {
		public String discipline_code = null;
		public String discipline_nm = null;
		public String event_code = null;
		public String event_nm = null;
		public String unit_code = null;
		public String unit_nm = null;
		public String game_play_type = null;
		public String start_datetime = null;
		public String schedule_status = null;
		public String start_text = null;
		public String document_code = null;
		public String is_medal = null;
		public String unit_num = null;
		public String phase_code = null;
		public String phase_nm = null;
		public String gender_code = null;
		public String gender_nm = null;
		public String venue_code = null;
		public String hide_start_date_yn = null;
		public ArrayList<CompetitorList> competitorList = null;
		public String emptyText = null;
		public String categoryName = null;
		public String mainCategoryName = null;
		
		public String targetAthleteCode = null;
		
		public boolean isScheduleAndResultBt = false;
		
		/**
		 * Returns true as soon as any competitor code, once trimmed, is NOCOMP, BYE or TBD; a null
		 * list, an empty list or no match gives false. Example: codes "KOR" then "BYE" return true
		 * on the second entry.
		 */
		public boolean isNoCompetitorStatus() {
			
			if (competitorList != null) {
				
				for (CompetitorList competitor : competitorList) {
					// A null code stays empty, which matches no marker, and trimming lets a padded
					// code such as "TBD " still match.
					String competitor_code = "";
					
					if (competitor.competitor_code != null) {
						competitor_code = competitor.competitor_code.trim();
					}
					if (
							"NOCOMP".equals(competitor_code)
							|| "BYE".equals(competitor_code)
							|| "TBD".equals(competitor_code)
							
							) {
						return true;
					}
					
				}
				
			}
			return false;
		}
		
	}

	public static class CompetitorList extends BaseElement {
		public String competitor_type = null;
		public String irm_code = null;
		public String athlete_name = null;
		public String wlt = null;
		public String medal_code = null;
		public String score = null;
		public String noc_code = null;
		public String record_code = null;
		public String competitor_code = null;
		public String start_order = null;
		public String record_or_yn = null;
		public String record_wr_yn = null;

		public ArrayList<AthleteList> athleteList = null;

		/**
		 * Splits athlete_name on the pipe into one entry per name. A name without a pipe gives a
		 * one-item list, and a null or empty name gives an empty list. Example: "KIM A|LEE B"
		 * yields "KIM A" and "LEE B"; "A|" yields only "A", because split drops trailing empty
		 * strings.
		 */
		public ArrayList<String> getAthleteName() {
			ArrayList<String> list = new ArrayList<String>();
			if (!TextUtils.isEmpty(athlete_name)) {
				if (athlete_name.contains("|")) {
					// The bracket class makes the pipe literal; a bare "|" regex would match the
					// empty string and split between every character.
					Collections.addAll(list, athlete_name.split("[|]"));
				} else {
				    list.add(athlete_name);
				}
			}
			return list;
		}
		
		/**
		 * Uses the same pipe test under which getAthleteName splits instead of returning the whole
		 * name.
		 */
		public boolean isDouble() {
			return !TextUtils.isEmpty(athlete_name) && athlete_name.contains("|");
		}
	}

	public static class AthleteList extends BaseElement {
		public String athlete_code = null;
		public String score = null;
		public String medal_type = null;
		public String noc_code = null;
	}
	
	/**
	 * EventSchedule through FreeEntSchedule share one shape, a single scheduleList, and differ
	 * only in which body field holds them.
	 */
	public static class EventSchedule extends BaseElement {
		public ArrayList<Schedule> scheduleList = null;
	}

	public static class CountriesSchedule extends BaseElement {
		public ArrayList<Schedule> scheduleList = null;
	}

	public static class AthleteSchedule extends BaseElement {
		public ArrayList<Schedule> scheduleList = null;
	}

	public static class VenueSchedule extends BaseElement {
		public ArrayList<Schedule> scheduleList = null;
	}
	
	public static class FreeEntSchedule extends BaseElement {
		public ArrayList<Schedule> scheduleList = null;
	}
	
	public ResBodyElement body = null;
}
