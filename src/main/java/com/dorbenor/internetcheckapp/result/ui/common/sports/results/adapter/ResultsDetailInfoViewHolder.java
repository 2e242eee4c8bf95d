/*
 * Fills one row of a sports results detail list: the constructor looks up a view set chosen by the
 * layout view type, and setBindViewHolder sends each data item to a bind method chosen by its type
 * code. The bind methods cover venue, schedule with an alarm toggle, date, weather, wind, record,
 * and the weather/record action row; any other type shows a plain title and value. The discipline
 * code, event info and activity are set from outside through setters. They feed layout choices,
 * the dialog-height sums and the weather and record popups, so they must be set before binding or
 * opening a popup. Static accessors let separate click listener classes reach the alert icon and
 * open the popups, and onSuccess repaints the alert icon after an alarm response.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.alarm.AlarmReminderManager;
import com.dorbenor.internetcheckapp.integration.alarm.listeners.OnAlarmResponseListener;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility.DateFormatType;
import com.dorbenor.internetcheckapp.integration.utils.WeatherUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.model.ResultsDetailInfoData;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.results.ResultsDetailInfoPopup;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.TabletResultsDetailFragment;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.command.TeamCmd;
import com.lanleno.simba.android.framework.module.database.command.VenueCmd;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;
import com.lanleno.simba.android.framework.module.database.tb.VenueTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventInfoElement;

import unnamed.VenueClickListener;
import unnamed.AlarmToggleClickListener;
import unnamed.DetailInfoActionClickListener;
import unnamed.DetailInfoAltActionClickListener;

/**
 * Implements OnAlarmResponseListener, so onSuccess can repaint the alert icon from the reported
 * on/off state and onFail can be notified of errors.
 */
public class ResultsDetailInfoViewHolder extends BaseItemViewHolder<ResultsDetailInfoData>
		implements OnAlarmResponseListener{
	
	/**
	 * Compared with two-letter codes in the venue, date, record-type, outdoor and dialog-height
	 * logic. It stays null until setDisciplineCode is called.
	 */
	private String disciplineCode;
	/**
	 * Looked up only for view type 325. Other holders keep it null, which is why every
	 * click-listener call on it is null-checked.
	 */
	private LinearLayout defaultRoot;
	private CustomTextView titleText, valueText;
	private LinearLayout recordContainer;
	// for Record Type - Mode
	private CustomTextView recordTitleText, recordTypeCodeText, recordYearText, recordValueText;
	private CustomTextView recordAthleteText, recordNocText;
	private View recordTypeCodeLine;
	private FlagImageView recordNocImage;
	
	/**
	 * These image and text views are found only for the view type whose branch looks them up, and
	 * stay null for every other layout.
	 */
	private ImageView arrowImage, windImage;
	private ImageView alertImage;
	private CustomTextView locationText, windSpeedText, windCodeText;
	private ImageView weatherImage;
	private String compCode = PreferenceHelper.getInstance().getCurCompCode();
	/**
	 * Set through setPopupData. It is handed to both popups, and its records field decides whether
	 * the record popup opens and how tall it is.
	 */
	private EventInfoElement eventInfo;
	private CustomTextView weatherRecordTitleText, weatherRecordText;
	private View weatherRecordLine;
	/**
	 * Used only to find the tablet fragment whose FragmentManager shows the dialogs. While it is
	 * null, no popup can appear.
	 */
	private FragmentActivity activity;
	
	// accessors used by the click listeners
	public static ImageView getAlertImage(ResultsDetailInfoViewHolder holder) {
		return holder.alertImage;
	}
	
	public static void openWeatherPopup(ResultsDetailInfoViewHolder holder, View v) {
		holder.showWeatherPopup(v);
	}
	
	public static void openRecordPopup(ResultsDetailInfoViewHolder holder, View v) {
		holder.showRecordPopup(v);
	}
	
	/**
	 * Each view type looks up a different set of views, and every field outside that set stays
	 * null. A holder must therefore only be bound to data whose bind method uses its own layout's
	 * views. For example, view type 327 finds the wind views but leaves valueText null, so
	 * bindWeatherItem would fail there.
	 */
	public ResultsDetailInfoViewHolder(View itemView, int viewType) {
		super(itemView);
		if(viewType == 326) {
			titleText = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_info_weather_title);
			valueText = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_info_weather);
			weatherImage = (ImageView) itemView.findViewById(R.id.sports_results_detail_info_weather_image);
			
		} else if(viewType == 327) {
			titleText = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_info_wind_speed_and_direction_title);
			windSpeedText = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_info_wind_speed_and_direction);
			windImage = (ImageView) itemView.findViewById(R.id.sports_results_detail_info_wind_speed_and_direction_image);
			windCodeText = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_info_wind_speed_and_direction_code);
			
		} else if(viewType == 328) {
			
			recordContainer = (LinearLayout) itemView.findViewById(R.id.sports_results_detail_info_record_container);
			recordTitleText = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_info_record_title);
			recordTypeCodeText = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_info_record_type_code);
			recordYearText = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_info_record_year);
			recordAthleteText = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_info_record_athlete_name);
			recordNocImage = (FlagImageView) itemView.findViewById(R.id.sports_results_detail_info_record_noc_image);
			recordNocText = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_info_record_noc_name);
			recordValueText = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_info_record_value);
			recordTypeCodeLine = itemView.findViewById(R.id.sports_results_detail_info_record_type_code_line);
			
		} else if(viewType == 329) {
			weatherRecordTitleText = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_info_record_text_weather);
			weatherRecordText = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_info_record_text_record);
			weatherRecordLine = itemView.findViewById(R.id.sports_results_detail_info_weather_n_record_line);
		} else if(viewType == 325) {
			defaultRoot = (LinearLayout) itemView.findViewById(R.id.sports_results_detail_info_default_root);
			titleText = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_info_default_title);
			valueText = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_info_default_value);
			arrowImage = (ImageView) itemView.findViewById(R.id.sports_results_detail_info_default_arrow);
			alertImage = (ImageView) itemView.findViewById(R.id.sports_results_detail_info_default_alert);
			locationText = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_info_default_location);
		}
    }
	
	@Override
	public void setBindViewHolder(ResultsDetailInfoData data, int position, Object... params) {
		if(defaultRoot != null) {
			defaultRoot.setOnClickListener(null);
		}
		
		if(data != null) {
			if(data.type == 227) {
				// The value field is used as the venue key here, not as display text.
				bindVenueItem(data.title, data.value, data.locationNm);
				
			} else if(data.type == 228) {
				bindScheduleItem(data.title, data.value, data.startTime, data.documentCode, data.scheduleStatus);
				
			} else if(data.type == 229) {
				bindDateItem(data);
				
			} else if(data.type == 231) {
				bindWeatherItem(data.title, data.value, data.weatherCode);
				
			} else if(data.type == 232) {
				bindWindItem(data.title, data.value, data.windWay);
				
			} else if(data.type == 236) {
				bindRecordItem(data);
				
			} else if(data.type == 230) {
				// This row type carries only the empty-record flag. Its text and listeners come
				// from the weather/record action layout.
				updateRecordVisibility(data.isRecordEmptyData);

			} else {
				// The fallback uses the default layout's alert, arrow and location views, so it
				// needs a holder built with that layout.
				bindPlainItem(data.title, data.value);
			}
		}
	}

	/**
	 * Shows "-" for null, empty or whitespace-only values. For example, "  " trims to empty and
	 * becomes "-".
	 */
	private void bindPlainItem(String title, String value) {
		titleText.setText(title);
		alertImage.setVisibility(View.GONE);
		arrowImage.setVisibility(View.GONE);
		locationText.setVisibility(View.GONE);
		valueText.setVisibility(View.VISIBLE);
		if(!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim())) {
			valueText.setText(value);
		} else {
			valueText.setText("-");
		}
	}
	
	/**
	 * The arrow is always shown. The location line appears only when a location name is given. For
	 * "TT", the venue name is hidden whenever a location exists, so only the location shows; every
	 * other discipline shows both.
	 */
	private void bindVenueItem(String title, String value, String location) {
		titleText.setText(title);
		alertImage.setVisibility(View.GONE);
		arrowImage.setVisibility(View.VISIBLE);
		// check if location name exists
		if(TextUtils.isEmpty(location)) {
			
			locationText.setVisibility(View.GONE);
		} else {
			locationText.setVisibility(View.VISIBLE);
			locationText.setText(location);
		}
		// check the discipline code
		if("TT".equals(disciplineCode)) {
			// check if location name exists
			if(TextUtils.isEmpty(location)) {
				valueText.setVisibility(View.VISIBLE);
			} else {
				valueText.setVisibility(View.GONE);
			}
		} else {
			valueText.setVisibility(View.VISIBLE);
		}
		
		// If the venue key has no table entry, the row shows "-" and its click listener is
		// removed. Otherwise it shows the long current-language name, and a click carries the
		// venue key.
		VenueTable venueData = new VenueCmd().getVenueData(value);
			if(venueData != null) {
				valueText.setText(venueData.getVenueLongCurrentLanguageName());
				if(defaultRoot != null) {
					defaultRoot.setOnClickListener(new VenueClickListener(this, value));
				}
			} else {
				valueText.setText("-");
				
				if(defaultRoot != null) {
					defaultRoot.setOnClickListener(null);
				}
			}
	}
	
	/**
	 * The value gets the same "-" fallback as plain rows.
	 */
	private void bindScheduleItem(String title, String value, String startTime, String documentCode, String scheduleStatus) {
		titleText.setText(title);
		arrowImage.setVisibility(View.GONE);
		locationText.setVisibility(View.GONE);
		valueText.setVisibility(View.VISIBLE);
		if(!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim())) {
			valueText.setText(value);
		} else {
			valueText.setText("-");
		}
		// INVISIBLE rather than GONE keeps the icon's space, so schedule rows stay aligned whether
		// or not an alarm can be set.
		if(CommonConsts.ScheduleStatus.isReadyGame(scheduleStatus)){
			alertImage.setVisibility(View.VISIBLE);
		} else {
			alertImage.setVisibility(View.INVISIBLE);
		}
		
		// The drawable reflects whether a reminder is already registered for this document code.
		// It is set even while the icon is invisible.
		if(AlarmReminderManager.isReminderSportsRegistered(documentCode)) {
			alertImage.setBackgroundResource(R.drawable.rio_ic_list_alert_on);
		} else {
			alertImage.setBackgroundResource(R.drawable.rio_ic_list_alert_off);
		}
		// The listener receives the document code, start time and status. The icon is repainted
		// later through onSuccess.
		alertImage.setOnClickListener(new AlarmToggleClickListener(this, documentCode, startTime, scheduleStatus));
	}
	
	/**
	 * Picks one of two formats by hide_start_date_yn. "Y" shows only month and day; anything else
	 * shows month, day and time. A blank start time keeps the "-" default.
	 */
	private void bindDateItem(ResultsDetailInfoData data) {
		alertImage.setVisibility(View.GONE);
		locationText.setVisibility(View.GONE);
		valueText.setVisibility(View.VISIBLE);
		arrowImage.setVisibility(View.GONE);
		titleText.setText(data.title);
		
		String showDate = "-";
		String startTime = data.startTime;
		if(!TextUtils.isEmpty(data.hide_start_date_yn) && data.hide_start_date_yn.equals("Y")) {
			// If formatting returns empty, start_text is shown instead of the formatted date.
			showDate = TimeUtility.formatDate(DateFormatType.DATE_FORMAT_MONTH_DAY.format(), startTime);
			if(TextUtils.isEmpty(showDate)) {
				showDate = data.start_text;
				
			} else {
				// Uppercases everything from the first space onward. This requires the formatted
				// text to contain a space. For a result like "12 aug", the tail " aug" becomes "
				// AUG". The replace call changes every occurrence of the tail, not just the last
				// one.
				String day = showDate.substring(showDate.indexOf(" "));
				
				showDate = showDate.replace(day, day.toUpperCase());
				
				// Only "TE" appends start_text after the date.
				if("TE".equals(disciplineCode)) {
					showDate = showDate + " " +data.start_text;
				}
			}
			
		} else {
			// A blank or whitespace-only start time leaves showDate at "-".
			if(TextUtils.isEmpty(startTime) || TextUtils.isEmpty(startTime.trim())) {
			} else {
				// DATE_FORMAT_MONTH_DAY_TIME
				showDate = TimeUtility.formatDate(DateFormatType.DATE_FORMAT_MONTH_DAY_TIME.format(), startTime);
				if(!TextUtils.isEmpty(showDate)) {
					// Uppercases the characters from index 3 up to the last space. For a result
					// like "12 aug 10:30", index 3 is 'a' and the last space is at 6, so "aug"
					// becomes "AUG" and the time stays unchanged. At least three characters must
					// come before the last space.
					String date = showDate.substring(3, showDate.lastIndexOf(" "));
					
					showDate = showDate.replace(date, date.toUpperCase());
				}
			}
		}
		 
		valueText.setText(showDate);
	}
	
	/**
	 * A blank value shows "-". The weather image is hidden when the code is blank or WeatherUtil
	 * maps it to resource id 0, which Android never assigns to a real resource.
	 */
	private void bindWeatherItem(String title, String value, String code) {
		titleText.setText(title);
		
		if(!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim())) {
			valueText.setText(value);
		} else {
			valueText.setText("-");
		}
		if(TextUtils.isEmpty(code) || TextUtils.isEmpty(code.trim())) {
			weatherImage.setVisibility(View.GONE);
		} else {
			int resId = WeatherUtil.getWeatherResImage(code);
			
			if(resId == 0) {
				weatherImage.setVisibility(View.GONE);
				
			} else {
				weatherImage.setVisibility(View.VISIBLE);
				weatherImage.setBackgroundResource(resId);
			}
		}
	}
	
	/**
	 * A blank speed becomes "-". The code text is shown as given even when it is blank and the
	 * image is hidden. The wind drawable id is used without a zero check.
	 */
	private void bindWindItem(String title, String value, String code) {
		
		if(TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())){
			value= "-";
		}
		titleText.setText(title);
		if(TextUtils.isEmpty(code) || TextUtils.isEmpty(code.trim())) {
			windImage.setVisibility(View.GONE);
		} else {
			windImage.setVisibility(View.VISIBLE);
			windImage.setBackgroundResource(WeatherUtil.getWindResImage(code));
		}
		windSpeedText.setText(value);
		windCodeText.setText(code);
	}
	
	/**
	 * Sizes the record container, localizes the title and record-type code, resolves the
	 * competitor name from the database, and highlights certain places. Nothing is bound when the
	 * title view has no context.
	 */
	private void bindRecordItem(ResultsDetailInfoData data) {
		if(data != null) {
			Context context = recordTitleText.getContext();
			
			if(context != null) {
				// record area height depends on competitor type and device
				int height;
				// DOUBLE rows get the taller dimension, which leaves room for the two athlete
				// names joined below. Each case picks a tablet or phone size.
				if(CommonConsts.GroupStatus.DOUBLE.getStatus().equals(data.competitor_type)) {
					if(BuildConst.IS_TABLET)
						height = context.getResources().getDimensionPixelSize(R.dimen._125px);
					else
						height = context.getResources().getDimensionPixelSize(R.dimen._216px);
				} else {
					if(BuildConst.IS_TABLET)
						height = context.getResources().getDimensionPixelSize(R.dimen._94px);
					else
						height = context.getResources().getDimensionPixelSize(R.dimen._168px);
				}
				// The height is written into the container's existing LayoutParams object.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recordContainer.getLayoutParams();
				params.height = height;
				
				// An empty title is cleared and hidden so a recycled row does not show the
				// previous record's title.
				if(TextUtils.isEmpty(data.recordTitle)) {
					recordTitleText.setText("");
					recordTitleText.setVisibility(View.GONE);
				} else {
					String recordsStr = context.getResources().getString(R.string.records);
					String recordTitle = "";
					
					if(TextUtils.isEmpty(data.recordTitle)) {
						recordTitle = "";
					} else if (data.recordTitle.contains("Records")) {
						recordTitle = data.recordTitle.replace("Records", recordsStr);
						recordTitle = recordTitle.toUpperCase();
					} else if (data.recordTitle.contains("RECORDS")) {
						recordTitle = data.recordTitle.replace("RECORDS", recordsStr);
						recordTitle = recordTitle.toUpperCase();
					} else {
						recordTitle = data.recordTitle.toUpperCase();
					}
					
					recordTitleText.setText(recordTitle);
					recordTitleText.setVisibility(View.VISIBLE);
				}
				// Known codes become localized labels. An unknown code falls through the switch
				// and is shown as the raw code.
				String type = data.recordCode;
				
				if(TextUtils.isEmpty(type)) {
					recordTypeCodeText.setText("");
					recordTypeCodeText.setVisibility(View.GONE);
					recordTypeCodeLine.setVisibility(View.GONE);
					
				} else {
					Context context2 = recordTypeCodeText.getContext();
					
					if(context2 != null) {
						switch (type) {
							case "WR":
								type = context2.getResources().getString(R.string.world_records);
								break;
							
							case "OR":
								type = context2.getResources().getString(R.string.olympic_records);
								break;
							
							// "PB" is translated only for "AT" (personal best) or when the current
							// competition code is "PG2016" (paralympic best). Otherwise the raw
							// "PB" is shown.
							case "PB":
								if("AT".equals(disciplineCode)) {
									type = context2.getResources().getString(R.string.personal_best);
								} else {
									String curCompCode = PreferenceHelper.getInstance().getCurCompCode();
									if("PG2016".equals(curCompCode)) {
				
										type = context2.getResources().getString(R.string.paralympic_best);
									}
								}
								break;
							
							case "WB":
								type = context2.getResources().getString(R.string.world_bast);
								break;
							
							// "OB" has a separate label for "CF".
							case "OB":
								if("CF".equals(disciplineCode)) {
									type = context2.getResources().getString(R.string.olympic_best_time);
				
								} else {
									type = context2.getResources().getString(R.string.olympic_best);
								}
								break;
							
							case "PR":
								type = context2.getResources().getString(R.string.paralympic_record);
								break;
							case "FWR":
								type = context2.getResources().getString(R.string.final_world_record);
								break;
								
							case "FOR":
								type = context2.getResources().getString(R.string.final_olympic_record);
								break;
							
							case "OHB":
								type = context2.getResources().getString(R.string.olympic_heptathlon_best);
								break;
								
							case "ODB":
								type = context2.getResources().getString(R.string.olympic_decathlon_best);
								break;
								
							case "WHB":
								type = context2.getResources().getString(R.string.world_heptathlon_best);
								break;
								
							case "WDB":
								type = context2.getResources().getString(R.string.world_decathlon_best);
								break;
						}
						
						recordTypeCodeText.setText(type);
						recordTypeCodeText.setVisibility(View.VISIBLE);
						recordTypeCodeLine.setVisibility(View.VISIBLE);
					}
				}
				// Year, flag and NOC text come straight from the data, with no lookup.
				recordYearText.setText(data.recordYear);
				recordNocImage.setFlagImage(data.recordNoc);
				recordNocText.setText(data.recordNoc);
				
				// Team rows prefer the team's NOC short name in the current language. If no NOC is
				// found they fall back to team_name, and if the team itself is missing they show
				// an empty name.
				if(CommonConsts.GroupStatus.TEAM.getStatus().equals(data.competitor_type)) {
					TeamTable teamData = new TeamCmd().getTeamIgnoreUseYNData(data.competitorCode);
					
					if(teamData != null) {
						NOCTable nocData = new NOCCmd().getNOCData(teamData.noc_code);
						String teamName = "";
						
						if(nocData == null) {
							teamName = teamData.team_name;
						} else {
							teamName = nocData.getNocShortCurrentLanguageName();
						}
						recordAthleteText.setText(teamName);
					} else {
						recordAthleteText.setText("");
					}
				} else if(CommonConsts.GroupStatus.DOUBLE.getStatus().equals(data.competitor_type)) {
					
					if(TextUtils.isEmpty(data.competitorCode)) {
						recordAthleteText.setText("");
					} else {
						AthleteCmd cmd = new AthleteCmd();
						// The pipe is escaped because split takes a regular expression. For
						// example, "1001|1002" gives two codes whose names are joined by a
						// newline, while "1001" gives one element and takes the single-lookup
						// branch. If only the second athlete is found, the text starts with a
						// newline.
						String[] competitors = data.competitorCode.split("\\|");
					
						if(competitors != null && competitors.length > 1) {
							AthleteTable aData1 = cmd.getAthleteData(competitors[0]);
							AthleteTable aData2 = cmd.getAthleteData(competitors[1]);
							String str = "";
							
							if(aData1 != null) {
								str = aData1.print_name;
							}
							
							if(aData2 != null) {
								str = str + "\n" + aData2.print_name;
							}
							
							recordAthleteText.setText(str);
						} else {
							AthleteTable aData = cmd.getAthleteData(data.competitorCode);
							
							if(aData != null) {
								recordAthleteText.setText(aData.print_name);
							} else {
								recordAthleteText.setText("");
							}
						}
					}
					
				} else {
					// Any other competitor type is treated as a single athlete code.
					AthleteTable aData = new AthleteCmd().getAthleteData(data.competitorCode);
					
					if(aData != null) {
						recordAthleteText.setText(aData.print_name);
					} else {
						recordAthleteText.setText("");
					}
				}
				recordValueText.setText(data.recordValue);
				
				String place = data.recordPlace;
				
				// The highlight applies only when the place string contains "Rio". Otherwise the
				// background is cleared so a recycled row does not keep it.
				if(!TextUtils.isEmpty(place) && place.contains("Rio")) {
					recordContainer.setBackgroundResource(R.color.color_fffeeb);
				} else {
					recordContainer.setBackground(null);
				}
			}
		}
	}
	
	/**
	 * The title's click listener is set on every bind. For outdoor disciplines, the record text
	 * and its divider are shown, disabled and grey when there is no record data, and enabled and
	 * blue otherwise. Other disciplines hide both. The visibility checks skip calls when the state
	 * already matches.
	 */
	private void updateRecordVisibility(boolean isRecordEmpty) {
		weatherRecordTitleText.setOnClickListener(new DetailInfoActionClickListener(this));
		
		Context context = weatherRecordText.getContext();
		
		if(context != null) {
			if(isOutdoorDiscipline()) {
				if(weatherRecordLine != null) {
					if(weatherRecordLine.getVisibility() != View.VISIBLE)
						weatherRecordLine.setVisibility(View.VISIBLE);
				}
				
				if(weatherRecordText.getVisibility() != View.VISIBLE)
					weatherRecordText.setVisibility(View.VISIBLE);
				
				if(isRecordEmpty) {
					weatherRecordText.setEnabled(false);
					weatherRecordText.setTextColor(context.getResources().getColor(R.color.color_9a9a9a));
				} else {
					weatherRecordText.setEnabled(true);
					weatherRecordText.setTextColor(context.getResources().getColor(R.color.color_004a88));
				}
			} else {
				if(weatherRecordLine != null && weatherRecordLine.getVisibility() != View.GONE)
					weatherRecordLine.setVisibility(View.GONE);
				
				if(weatherRecordText.getVisibility() != View.GONE)
					weatherRecordText.setVisibility(View.GONE);
			}
			// Attached only when the record text has a context, after the visibility has been
			// settled.
			weatherRecordText.setOnClickListener(new DetailInfoAltActionClickListener(this));
		}
	}
	
	/**
	 * Returns true only for the listed codes. disciplineCode must be set first, because switching
	 * on a null String throws NullPointerException.
	 */
	private boolean isOutdoorDiscipline() {
		boolean isOutdoor = false;
		
		switch (disciplineCode) {
		case "AR":
		case "AT":
		case "CF":
		case "CT":
		case "MP":
		case "RO":
		case "SH":
		case "SW":
		case "WL":
		case "FE":
		case "PO":
			isOutdoor = true;
			break;
		}
		return isOutdoor;
	}
	
	
	/**
	 * The popup receives the "weather" flag, the discipline code and the event info, and is
	 * wrapped in a dialog with a fixed width and a height computed per discipline. It is shown
	 * only when getTabletFragment finds the host fragment, so nothing appears on non-tablet builds
	 * or when no activity is set.
	 */
	private void showWeatherPopup(View v) {
		if(v != null) {
			Context context = v.getContext();
			
			if(context != null) {
				ResultsDetailInfoPopup popup = new ResultsDetailInfoPopup();
				Bundle args = new Bundle();
				
				args.putBoolean("weather", true);
				args.putString("discipline_code", disciplineCode);
				popup.setArguments(args);
				popup.setDetailData(eventInfo);
				
				CustomDialogFragment dialog = new CustomDialogFragment();
				dialog.setContentsFragment(popup);
				dialog.setConfigChangedDismissFlag(true);
				dialog.setVerticalDialogHeight(computeWeatherDialogHeight(context));
				dialog.setVerticalTopBottomPadding(0);
				dialog.setVerticalDialogWidth(context.getResources().getDimensionPixelSize(R.dimen._520px));
				Fragment fragment = getTabletFragment();
				
				if(fragment != null)
					dialog.show(fragment.getFragmentManager(), ResultsDetailInfoPopup.class.getSimpleName());
			}
		}
	}

	/**
	 * Built like the weather popup, but it also needs the event info and its records to be
	 * non-null before the dialog is shown.
	 */
	private void showRecordPopup(View v) {
		if(v != null) {
			Context context = v.getContext();
			
			if(context != null) {
				ResultsDetailInfoPopup popup = new ResultsDetailInfoPopup();
				Bundle args = new Bundle();
				
				args.putBoolean("record", true);
				args.putString("discipline_code", disciplineCode);
				popup.setArguments(args);
				popup.setDetailData(eventInfo);
				
				CustomDialogFragment dialog = new CustomDialogFragment();
				dialog.setContentsFragment(popup);
				dialog.setConfigChangedDismissFlag(true);
				dialog.setVerticalDialogHeight(computeRecordDialogHeight(context));
				dialog.setVerticalTopBottomPadding(0);
				dialog.setVerticalDialogWidth(context.getResources().getDimensionPixelSize(R.dimen._520px));
				Fragment fragment = getTabletFragment();
				
				if(fragment != null) {
					
					if(eventInfo != null) {
						if(eventInfo.records != null) {
							dialog.show(fragment.getFragmentManager(), ResultsDetailInfoPopup.class.getSimpleName());
						}
					}
				}
			}
		}
	}
	
	/**
	 * Must be called before either popup opens. While it is null, the weather popup gets no data
	 * and the record popup never shows.
	 */
	public void setPopupData(EventInfoElement e) {
		eventInfo = e;
	}

	public void setActivity(FragmentActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Returns null unless an activity is set, the build is a tablet build, and a fragment with
	 * TabletResultsDetailFragment's tag is attached. The dialogs are shown through that fragment's
	 * FragmentManager.
	 */
	private Fragment getTabletFragment() {
		Fragment fragment = null;
		
		if(activity != null) {
			FragmentManager fManager = activity.getSupportFragmentManager();
			
			if(fManager != null) {
				if(BuildConst.IS_TABLET) {
					fragment = fManager.findFragmentByTag(TabletResultsDetailFragment.TAG);
				}
			}
		}
		return fragment;
	}

	public void setDisciplineCode(String disciplineCode) {
		this.disciplineCode = disciplineCode;
	}
	
	/**
	 * Height is rows × (title + line) + bottom space. The listed codes get 3 rows, BV and CF get
	 * 4, AT gets 2, and any other code gets 1. For example, if the dimensions resolve to 100, 2
	 * and 60 px, "BV" gives 4×100 + 4×2 + 60 = 468. A null context returns 0.
	 */
	private int computeWeatherDialogHeight(Context context) {
		int height = 0;
		
		if(context != null) {
			int titleHeight = context.getResources().getDimensionPixelSize(R.dimen._100px);
			int lineHeight = context.getResources().getDimensionPixelSize(R.dimen._2px);
			int bottomSpace = context.getResources().getDimensionPixelSize(R.dimen._60px);
			// number of rows shown in the weather popup per discipline
			switch (disciplineCode) {

			case "AR":
			case "CB":
			case "CM":
			case "CR":
			case "CS":
			case "DV":
			case "EQ":
			case "FB":
			case "FT":
			case "GO":
			case "HO":
			case "MP":
			case "OW":
			case "RO":
			case "RU":
			case "SA":
			case "TE":
			case "TR":
			case "WT":
				height = (titleHeight * 3) + (lineHeight * 3) + bottomSpace;
				break;

			case "BV":
				height = (titleHeight * 4) + (lineHeight * 4) + bottomSpace;
				break;

			case "CF":
				height = (titleHeight * 4) + (lineHeight * 4) + bottomSpace;
				break;

			case "AT":
				height = (titleHeight * 2) + (lineHeight * 2) + bottomSpace;
				break;

			default:
				height = titleHeight + lineHeight + bottomSpace;
				break;
			}
		}
		return height;
	}
	
	/**
	 * Starts from the bottom space and adds one title, two athlete rows, two record rows and five
	 * divider lines only when records exist. For example, with 100, 94, 64, 60 and 2 px that is 60
	 * + 100 + 188 + 128 + 10 = 486, or 60 without records.
	 */
	private int computeRecordDialogHeight(Context context) {
		int height = 0;
		
		if(context != null) {
			int titleHeight = context.getResources().getDimensionPixelSize(R.dimen._100px);
			int athleteHeight = context.getResources().getDimensionPixelSize(R.dimen._94px);
			int recordHeight = context.getResources().getDimensionPixelSize(R.dimen._64px);
			int bottomSpace = context.getResources().getDimensionPixelSize(R.dimen._60px);
			int lineHeight = context.getResources().getDimensionPixelSize(R.dimen._2px);
			
			height = bottomSpace;
			if(eventInfo != null) {
				if(eventInfo.records != null) {
					height += titleHeight + (athleteHeight * 2) + (recordHeight * 2) + (lineHeight * 5);
				}
			}
		}
		return height;
	}
	
	/**
	 * Only the on/off flag is used; group and the view are ignored. The null check covers holders
	 * whose layout has no alert icon.
	 */
	@Override
	public void onSuccess(boolean isOn, int group, View v) {
		if(alertImage != null) {
			if(isOn) {
				alertImage.setBackgroundResource(R.drawable.rio_ic_list_alert_on);
			} else {
				alertImage.setBackgroundResource(R.drawable.rio_ic_list_alert_off);
			}
		}
	}

	/**
	 * Does nothing, so after a failed toggle the icon keeps its previous drawable.
	 */
	@Override
	public void onFail(String errMsg) {
	}
}
