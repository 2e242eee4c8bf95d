/*
 * Shows the detail screen for either a team or a single athlete, picked from the host activity's
 * "teamcode" or "athletecode" intent extra. onCreate reads the starting tab and builds the detail
 * request. onCreateCollapsingView then sets the detail type and code, wires the request to this
 * listener, sets up the toolbar and binds the views of the layout for that type. onBaseViewCreated
 * posts a delayed loader or refresher and fills the athlete header from the local database.
 * Network replies arrive in onDataCompleted or onDataFailed, which drop replies whose reserve key
 * does not match mCurrentTime, update the medal views and forward everything to the pager adapter.
 * The static accessors at the end hand private fields to helper classes in another package.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingMainFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.CollapsingCacheFragmentStatePagerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.AthleteDetailPagerAdapter;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.MedalCountElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.OATDetailElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBString;

import unnamed.AthleteCountryDataListener;
import unnamed.AthleteDetailLoader;
import unnamed.AthleteDetailRefresher;
import unnamed.AthleteFavouriteClickListener;
import unnamed.AthleteShareClickListener;

/**
 * Implementing OnDataListener lets the detail request, whose listener is set in
 * onCreateCollapsingView, deliver its replies straight to this fragment.
 */
public class AthletesDetailFragment extends BaseCollapsingMainFragment implements OnDataListener {
	/**
	 * Marks which kind of detail is shown; its string form is also compared with reqData.reserve
	 * to route oatDetail replies to the team or the athlete header.
	 */
	public final static int ATHLETE_DETAIL_TEAM = 5317;
	public final static int ATHLETE_DETAIL_ATHLETE = 15693;
	private AthleteDetailPagerAdapter pagerAdapter;
	private AthleteTeamDetailRequest detailRequest;
	/**
	 * Set from the "tab" argument; it stays 0 when there are no arguments.
	 */
	private int defaultTab;
	private int detailType;
	private String code;
	private final String TAG = AthletesDetailFragment.class.getSimpleName();
	/**
	 * Assigned by setupToolbar; it stays null when the fragment has no toolbar.
	 */
	private View favoriteIcon;

	private FlagImageView countryFlag;
	private CustomTextView countryName;
	private ImageView disciplineIcon;
	private CustomTextView disciplineName;
	private CustomTextView sexText;
	private ImageView sexPic;
	private ProfileImageView profileImage;
	private CustomTextView nameText;
	/**
	 * Bound only for the athlete layout, so these stay null on the team screen.
	 */
	private CustomTextView goldIcon, silverIcon, bronzeIcon;
	private LinearLayout goldContainer, silverContainer, bronzeContainer;
	/**
	 * Bound only for the team layout.
	 */
	private CustomTextView medalIcon;
	private CustomTextView medalTotal;

	private final String emptyKey = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The progress indicator is hidden again in onDataCompleted or onDataFailed.
		showProgress();

		Bundle mBundle = getArguments();
		if (mBundle != null) {
			String temp = mBundle.getString("tab");

			// A missing or empty value means the first tab. Any other value must be numeric, or
			// parseInt throws NumberFormatException.
			if (TextUtils.isEmpty(temp)) {
				defaultTab = 0;
			} else {
				defaultTab = Integer.parseInt(temp);
			}
		}

		// Built here so onCreateCollapsingView can set its type and listener before any request is
		// made.
		detailRequest = new AthleteTeamDetailRequest(getActivity());
	}

	@Override
	@Nullable
	public View onCreateCollapsingView(LayoutInflater inflater, @Nullable ViewGroup container) {

		// A non-empty team code takes precedence, and only without one is the athlete code read.
		if(mActivity != null && mActivity.getIntent() != null){
			code = getActivity().getIntent().getStringExtra("teamcode");
			if (SBString.isEmpty(code)) {
				detailType = ATHLETE_DETAIL_ATHLETE;
				code = getActivity().getIntent().getStringExtra("athletecode");
			} else {
				detailType = ATHLETE_DETAIL_TEAM;
			}

			// With no code of either kind the host activity is closed; the later null checks on
			// code cover the rest of this method, which still runs.
			if(code == null){
				getActivity().finish();
			}
		}

		// The request needs the type chosen above and this fragment as its listener before it can
		// report back.
		if (detailRequest != null) {
			detailRequest.setDetailType(detailType);
			detailRequest.setDataListener(this);
		}

		// This must run before the favourite check below, because it is what assigns favoriteIcon.
		setupToolbar();

		View rootView;
		if (detailType == ATHLETE_DETAIL_TEAM) {
			rootView = inflater.inflate(R.layout.fragment_athletes_detail_team, container, false);
		} else {
			rootView = inflater.inflate(R.layout.fragment_athletes_detail_athlete, container, false);
		}

		if (favoriteIcon != null) {
			favoriteIcon.setVisibility(View.VISIBLE);
			if (code != null) {
				favoriteIcon.setSelected(isFavouriteAthlete(code));
			}

		}

		// These views exist in both layouts.
		countryFlag = (FlagImageView) rootView.findViewById(R.id.athlete_detail_country_flag);
		countryName = (CustomTextView) rootView.findViewById(R.id.athlete_detail_country_name);
		sexPic = (ImageView) rootView.findViewById(R.id.athlete_detail_sex_pic);
		sexText = (CustomTextView) rootView.findViewById(R.id.athlete_detail_sex);

		// Only the views of the inflated layout are bound; the rest stay null, which is why later
		// code null-checks them.
		if (detailType == ATHLETE_DETAIL_TEAM) {
			disciplineIcon = (ImageView) rootView.findViewById(R.id.athlete_detail_discipline);
			disciplineName = (CustomTextView) rootView.findViewById(R.id.athlete_detail_dicipline_name);
			medalIcon = (CustomTextView) rootView.findViewById(R.id.detail_medal_icon);
			medalTotal = (CustomTextView) rootView.findViewById(R.id.medal_total_medal);
		} else {
			profileImage = (ProfileImageView) rootView.findViewById(R.id.athlete_detail_pic);
			nameText = (CustomTextView) rootView.findViewById(R.id.detail_name);
			goldIcon = (CustomTextView) rootView.findViewById(R.id.detail_gold_icon);
			silverIcon = (CustomTextView) rootView.findViewById(R.id.detail_silver_icon);
			bronzeIcon = (CustomTextView) rootView.findViewById(R.id.detail_bronze_icon);
			goldContainer = (LinearLayout) rootView.findViewById(R.id.detail_gold_container);
			silverContainer = (LinearLayout) rootView.findViewById(R.id.detail_silver_container);
			bronzeContainer = (LinearLayout) rootView.findViewById(R.id.detail_bronze_container);

		}
		setCollapsingBackgroundColorRes(R.color.color_5fbb46);
		setCollapsingOverlayColorRes(R.color.color_5fbb46);
		setVisibleCollapsingHeader(true);
		setCustomTabStyle(R.color.color_f3f3f3, R.color.color_5fbb46, R.color.text_color_nor_995fbb46_sel_pre_5fbb46_dim_665fbb46);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.ATHLETES_TEAMS_DETAIL.getPageName());
	}

	/**
	 * An empty code returns false without reading preferences; otherwise the code is looked up in
	 * the wizard athletes stored by PreferenceHelper.
	 */
	private boolean isFavouriteAthlete(String code) {
		if (TextUtils.isEmpty(code)) {
			return false;
		}

		return FavouriteUtil.isFavourite(PreferenceHelper.getInstance().getWizardAthletes(), code);
	}

	private void requestCountryName() {
		// An 11-character code carries the discipline, gender and NOC codes at fixed positions
		if(code != null && code.length() == 11) {
			String disciplineCode = code.substring(0, 2);
			String sex = code.substring(2, 3);
			String nocCode = code.substring(6, 9);
			SBDebugLog.d(TAG, new StringBuffer("DisaplineCode : ").append(disciplineCode).append(", GenderCode : ").append(sex).append(", NocCode : ").append(nocCode).toString());

			// The country lookup reports to AthleteCountryDataListener, which is given the parsed
			// parts along with this fragment.
			CountriesUtil.getCountryFullName(nocCode, new AthleteCountryDataListener(this, disciplineCode, nocCode, sex));
		}
	}
	
	@Override
	public void onBaseViewCreated(View view, Bundle savedInstanceState) {
		// Team screens only post AthleteDetailLoader after 50 ms. Athlete screens return early on
		// an empty code; otherwise they post AthleteDetailRefresher and fill the header from the
		// local table.
		if (detailType == ATHLETE_DETAIL_TEAM) {
			if(view != null) {
				view.postDelayed(new AthleteDetailLoader(this), 50);
			}
		} else {
			if (SBString.isEmpty(code)) {
				return;
			} else {
				if(view != null) {
					view.postDelayed(new AthleteDetailRefresher(this), 50);
				}
			}

			// Uses the local database, not the network. A null result leaves the header as
			// inflated.
			AthleteTable athleteData = new AthleteCmd().getAthleteData(code);
			if (athleteData != null) {

				profileImage.setProFileImage(ServerApiConst.makeAthleteImageUrl(athleteData.athlete_url));

				// A null gender leaves the sex views untouched. MEN or WOMEN shows the matching
				// icon and text. Any other value hides both with INVISIBLE, which keeps their
				// layout space.
				if (athleteData.gender_code != null) {
					if (CommonConsts.GenderType.MEN.getType().equals(athleteData.gender_code)) {
						sexPic.setVisibility(View.VISIBLE);
						sexText.setVisibility(View.VISIBLE);
						sexPic.setBackgroundResource(R.drawable.rio_ic_info_men);
						sexText.setText(R.string.men);
					} else if (CommonConsts.GenderType.WOMEN.getType().equals(athleteData.gender_code)) {
						sexPic.setVisibility(View.VISIBLE);
						sexText.setVisibility(View.VISIBLE);
						sexPic.setBackgroundResource(R.drawable.rio_ic_info_women);
						sexText.setText(R.string.women);
					} else {
						sexPic.setVisibility(View.INVISIBLE);
						sexText.setVisibility(View.INVISIBLE);
					}
				}

				if (nameText != null) {
					nameText.setText(athleteData.tv_name);
				}

				setToolbarTitle(athleteData.tv_name);

				if (countryFlag != null) {
					countryFlag.setFlagImage(athleteData.noc_code);
				}

				if (countryName != null) {
					countryName.setText(athleteData.noc_code);
				}
			}
		}
	}

	private void setToolbarTitle(String title) {
		// The host activity must be a SubActivity, or this cast throws ClassCastException.
		if(getActivity() != null) {
			((SubActivity) getActivity()).getToolbar().setTitle(title);
		}
	}

	@Override
	public CollapsingCacheFragmentStatePagerAdapter getViewPagerAdapter() {
		// The tab titles are read on every call, but the adapter is built only once, with the
		// detailType and code current at that time. The tab position is reapplied on every call.
		String[] tabs = RioBaseApplication.getContext().getResources().getStringArray(R.array.athlete_detail_tab_list);

		if (pagerAdapter == null) {
			pagerAdapter = new AthleteDetailPagerAdapter(getChildFragmentManager(), detailType, code, tabs);
		}

		setCurrentPosition(defaultTab);
		setDefaultTabPosition(defaultTab);
		return pagerAdapter;
	}

	private void setupToolbar() {
		// Without a toolbar no favourite or share icons are added, and favoriteIcon stays null.
		Toolbar toolbar = getToolbar();
		if (toolbar != null) {
			Resources resources = RioBaseApplication.getContext().getResources();
			toolbar.setBackgroundColor(resources.getColor(R.color.transparency));
			setTitleAlphaAnimFlag(true);
			favoriteIcon = toolbar.setRightIcon(R.drawable.rio_ac_ic_fav_selector);

			// The right icon's selected state mirrors whether the code is in the favourites list.
			if (isFavouriteAthlete(code)) {
				toolbar.getRightIcon().setSelected(true);
			} else {
				toolbar.getRightIcon().setSelected(false);
			}

			toolbar.setRightOnClickListener(new AthleteFavouriteClickListener(this));
			toolbar.addRightSubIcon(R.drawable.rio_ac_ic_share_selector, new AthleteShareClickListener(this));
		}
	}

	@Override
	public void onDataCompleted(RequestDataBase reqData, ProtocolBase protocol) {

		// Replies with missing data, or arriving while mCurrentTime is null, are dropped before
		// hideProgress runs.
		if (reqData == null || protocol == null || mCurrentTime == null)
			return;

		SBDebugLog.d(TAG, "onDataCompleted(" + reqData.uuid + ", " + pagerAdapter + mCurrentTime + ")");

		// Replies whose reserve key differs from mCurrentTime are dropped as belonging to an older
		// load.
		if (mCurrentTime.equals(getReserveKey(reqData.reserve)) == false)
			return;

		// Only the value part of reserve is kept, and this is what the type check below and the
		// pager adapter see.
		reqData.reserve = getReserveValue(reqData.reserve);

		// Only oatDetail replies update the header; all others go straight to the pager adapter.
		if ("/athlete/oatDetail".equals(reqData.uuid)) {
			OATDetailElement detailElement = (OATDetailElement) protocol;

			if (String.valueOf(ATHLETE_DETAIL_TEAM).equals(reqData.reserve)) {
				if(detailElement.body != null && detailElement.body.medalCount != null) {

					MedalCountElement medalCount = detailElement.body.medalCount;
					if (medalIcon != null) {
						// Only one medal is shown, the first non-empty, non-zero count in gold,
						// silver, bronze order. For example gold "0" and silver "2" show "2" with
						// the silver label and background. Counts are trimmed first, so " 0 "
						// counts as zero.
						if (!SBString.isEmpty(medalCount.medal_gold_cnt) && !"0".equals(medalCount.medal_gold_cnt.trim())) {

							if (medalIcon.getVisibility() != View.VISIBLE) {
								medalTotal.setVisibility(View.VISIBLE);
								medalIcon.setVisibility(View.VISIBLE);
							}
							medalTotal.setText(getString(R.string.g));
							medalTotal.setBackgroundResource(R.drawable.rio_ic_medals_g_bg);
							medalIcon.setText(medalCount.medal_gold_cnt);

						} else if (!SBString.isEmpty(medalCount.medal_silver_cnt) && !"0".equals(medalCount.medal_silver_cnt.trim())) {

							if (medalIcon.getVisibility() != View.VISIBLE) {
								medalTotal.setVisibility(View.VISIBLE);
								medalIcon.setVisibility(View.VISIBLE);
							}
							medalTotal.setText(getString(R.string.s));
							medalTotal.setBackgroundResource(R.drawable.rio_ic_medals_s_bg);
							medalIcon.setText(medalCount.medal_silver_cnt);
						} else if (!SBString.isEmpty(medalCount.medal_bronze_cnt) && !"0".equals(medalCount.medal_bronze_cnt.trim())) {

							if (medalIcon.getVisibility() != View.VISIBLE) {
								medalTotal.setVisibility(View.VISIBLE);
								medalIcon.setVisibility(View.VISIBLE);
							}
							medalTotal.setText(getString(R.string.b));
							medalTotal.setBackgroundResource(R.drawable.rio_ic_medals_b_bg);
							medalIcon.setText(medalCount.medal_bronze_cnt);

						} else {
							// With no medal counted, both views are hidden with INVISIBLE, which
							// keeps their space.
							if (medalIcon.getVisibility() != View.INVISIBLE) {
								medalTotal.setVisibility(View.INVISIBLE);
								medalIcon.setVisibility(View.INVISIBLE);
							}
						}
					}
				}

			} else {
				if(detailElement.body != null && detailElement.body.medalCount != null) {

					MedalCountElement medalCount = detailElement.body.medalCount;

					// Each medal is decided on its own. For example gold "1", silver "0" and a
					// null bronze show the gold container with "1" and set the silver and bronze
					// containers to GONE.
					if (!SBString.isEmpty(medalCount.medal_gold_cnt) && goldIcon != null && !"0".equals(medalCount.medal_gold_cnt.trim())) {
						if(goldContainer != null && goldContainer.getVisibility() == View.GONE) {
							goldContainer.setVisibility(View.VISIBLE);
						}
						goldIcon.setText(medalCount.medal_gold_cnt);
					} else {

						if(goldContainer != null && goldContainer.getVisibility() == View.VISIBLE) {
							goldContainer.setVisibility(View.GONE);
						}
					}

					if (!SBString.isEmpty(medalCount.medal_silver_cnt) && silverIcon != null && !"0".equals(medalCount.medal_silver_cnt.trim())) {
						if(silverContainer != null && silverContainer.getVisibility() == View.GONE) {
							silverContainer.setVisibility(View.VISIBLE);
						}
						silverIcon.setText(medalCount.medal_silver_cnt);
					} else {
						if(silverContainer != null && silverContainer.getVisibility() == View.VISIBLE) {
							silverContainer.setVisibility(View.GONE);
						}
					}

					if (!SBString.isEmpty(medalCount.medal_bronze_cnt) && bronzeIcon != null && !"0".equals(medalCount.medal_bronze_cnt.trim())) {
						if(bronzeContainer != null && bronzeContainer.getVisibility() == View.GONE) {
							bronzeContainer.setVisibility(View.VISIBLE);
						}
						bronzeIcon.setText(medalCount.medal_bronze_cnt);
					} else {
						if(bronzeContainer != null && bronzeContainer.getVisibility() == View.VISIBLE) {
							bronzeContainer.setVisibility(View.GONE);
						}
					}
				}
			}
		}

		// Every accepted reply is forwarded, including oatDetail ones, after reserve has been
		// rewritten.
		if (pagerAdapter != null) {
			pagerAdapter.onDataCompleted(reqData, protocol);
		}

		hideProgress();
	}

	@Override
	public void onDataFailed(RequestDataBase reqData, ProtocolBase protocol) {

		if (reqData != null) {
			// With an empty mCurrentTime the key check is skipped and the failure is still
			// forwarded. A null reqData only hides the progress indicator.
			if (TextUtils.isEmpty(mCurrentTime) == false && mCurrentTime.equals(getReserveKey(reqData.reserve)) == false)
				return;

			reqData.reserve = getReserveValue(reqData.reserve);

			if (pagerAdapter != null) {
				pagerAdapter.onDataFailed(reqData, protocol);
			}
		}
		hideProgress();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Activity results are passed on to the pager adapter once it exists.
		super.onActivityResult(requestCode, resultCode, data);

		if (pagerAdapter != null) {
			pagerAdapter.onActivityResult(requestCode, resultCode, data);
		}
	}

    /**
     * These static accessors return the private fields as they are, so callers get null for views
     * the current detail type did not bind.
     */
    public static CustomTextView getDisciplineName(AthletesDetailFragment owner) {
        return owner.disciplineName;
    }

    public static ImageView getDisciplineIcon(AthletesDetailFragment owner) {
        return owner.disciplineIcon;
    }

    public static CustomTextView getCountryName(AthletesDetailFragment owner) {
        return owner.countryName;
    }

    public static FlagImageView getCountryFlag(AthletesDetailFragment owner) {
        return owner.countryFlag;
    }

    public static ImageView getSexPic(AthletesDetailFragment owner) {
        return owner.sexPic;
    }

    public static CustomTextView getSexText(AthletesDetailFragment owner) {
        return owner.sexText;
    }

    public static String getCode(AthletesDetailFragment owner) {
        return owner.code;
    }

    public static AthleteTeamDetailRequest getDetailRequest(AthletesDetailFragment owner) {
        return owner.detailRequest;
    }

    public static AthleteDetailPagerAdapter getPagerAdapter(AthletesDetailFragment owner) {
        return owner.pagerAdapter;
    }

    public static int getDetailType(AthletesDetailFragment owner) {
        return owner.detailType;
    }

    public static CustomTextView getNameText(AthletesDetailFragment owner) {
        return owner.nameText;
    }

    public static ProfileImageView getProfileImage(AthletesDetailFragment owner) {
        return owner.profileImage;
    }

	/**
	 * Lets outside helpers set the toolbar title, which uses the same SubActivity cast as
	 * setToolbarTitle.
	 */
	public static void setTitleOf(AthletesDetailFragment owner, String title) {
		owner.setToolbarTitle(title);
	}

	/**
	 * Runs requestCountryName, which does nothing unless the code is 11 characters long.
	 */
	public static void triggerCountryLoad(AthletesDetailFragment owner) {
		owner.requestCountryName();
	}
}
