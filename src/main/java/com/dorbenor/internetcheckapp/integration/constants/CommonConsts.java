/*
 * Holds the fixed codes the app compares against its data: two favourite-count limits and a set of
 * enums. Most enums pair each constant with a string code read through getStatus() or getType();
 * ReminderRespectiveType uses an int, TorchServerAPI a pair of path strings read through
 * getPrefix() and getPostfix(), and RightNowScheduleType has no code at all. Only two enums carry
 * logic. ScheduleStatus sorts a raw status code into not started, running or finished, and turns
 * some codes into localized labels. AthleteNTeamStatus tells a team code from a numeric one.
 */
package com.dorbenor.internetcheckapp.integration.constants;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;

public class CommonConsts {

	public static final int SPORTS_MAX_COUNT	= 3;	// 관람스포츠 즐겨찾기 개수
	public static final int ATHLETES_MAX_COUNT	= 5;	// 응원선수 즐겨찾기 개수

	/**
	 * Status codes of a game are 1 to 11 and 21 to 28; 12 to 20 are not used. The three is...Game
	 * checks split all nineteen codes so that exactly one of them is true for any listed code.
	 * Null or an unlisted code makes all three false, because each test calls equals on the
	 * constant's code with the argument, and that never throws on null.
	 */
	public static enum ScheduleStatus {
		CANCELLED("1"),
		DELAYED("2"),
		FINISHED("3"),
		GETTING_READY("4"),
		INTERRUPTED("5"),
		POSTPONED("6"),
		RESCHEDULED("7"),
		RUNNING("8"),
		SCHEDULED("9"),
		SCHEDULED_BREAK("10"),
		UNSCHEDULED("11"),
		INTERMEDIATE("21"),
		LIVE("22"),
		OFFICIAL("23"),
		PARTIAL("24"),
		PROTESTED("25"),
		START_LIST("26"),
		UNCONFIRMED("27"),
		UNOFFICIAL("28");

		private String status;

		private ScheduleStatus(String status) {
			this.status = status;
		}

		public String getStatus() {
			return this.status;
		}

		/**
		 * Status의 코드값으로 시작되지 않은 경기인지 판단하는 메소드
		 *
		 * @param status    경기 상태 코드값
		 * @return 시작되지 않은 경기이면 true
		 */
		public static boolean isReadyGame(String status) {
			// Eight codes count as not started, including CANCELLED, POSTPONED and START_LIST
			// ("26"). For example, "9" gives true and "8" gives false.
			return CANCELLED.getStatus().equals(status) ||
					DELAYED.getStatus().equals(status) ||
					GETTING_READY.getStatus().equals(status) ||
					POSTPONED.getStatus().equals(status) ||
					RESCHEDULED.getStatus().equals(status) ||
					SCHEDULED.getStatus().equals(status) ||
					UNSCHEDULED.getStatus().equals(status) ||
					START_LIST.getStatus().equals(status);
		}

		/**
		 * Status의 코드값으로 경기 진행 중인지 판단하는 메소드
		 *
		 * @param status    경기 상태 코드값
		 * @return 진행 중인 경기이면 true
		 */
		public static boolean isRunningGame(String status) {
			// Five codes count as in progress, including a break (SCHEDULED_BREAK, "10") and an
			// interruption ("5"). For example, "22" gives true.
			return INTERRUPTED.getStatus().equals(status) ||
					RUNNING.getStatus().equals(status) ||
					SCHEDULED_BREAK.getStatus().equals(status) ||
					INTERMEDIATE.getStatus().equals(status) ||
					LIVE.getStatus().equals(status);
		}

		/**
		 * Status의 코드값으로 경기 종료 여부를 판단하는 메소드
		 *
		 * @param status    경기 상태 코드값
		 * @return 종료된 경기이면 true
		 */
		public static boolean isFinishGame(String status) {
			// The remaining six codes count as finished, so a protested ("25") or unconfirmed
			// ("27") result already counts as finished here.
			return FINISHED.getStatus().equals(status) ||
					OFFICIAL.getStatus().equals(status) ||
					PARTIAL.getStatus().equals(status) ||
					PROTESTED.getStatus().equals(status) ||
					UNCONFIRMED.getStatus().equals(status) ||
					UNOFFICIAL.getStatus().equals(status);
		}

		/**
		 * 경기의 상태 코드값으로 상태값 명칭를 얻어오는 메소드
		 *
		 * @param status    경기 상태 코드값
		 * @return 해당 경기 상태값 명칭
		 */
		public static String getScheduleStatusName(String status) {
			// Starts empty, so codes 21 to 28, null and unknown codes fall through every branch
			// and return an empty string rather than null.
			String statusName = "";

			if (CANCELLED.getStatus().equals(status)) {
				// Each label is read from the string resources of the context that
				// RioBaseApplication.getContext() returns, on every call, so the text comes from
				// that context's resources at call time.
				statusName = RioBaseApplication.getContext().getString(R.string.schedule_status_cancelled);
			} else if (DELAYED.getStatus().equals(status)) {
				statusName = RioBaseApplication.getContext().getString(R.string.schedule_status_delayed);
			} else if (FINISHED.getStatus().equals(status)) {
				statusName = RioBaseApplication.getContext().getString(R.string.schedule_status_finished);
			} else if (GETTING_READY.getStatus().equals(status)) {
				statusName = RioBaseApplication.getContext().getString(R.string.schedule_status_getting_ready);
			} else if (INTERRUPTED.getStatus().equals(status)) {
				statusName = RioBaseApplication.getContext().getString(R.string.schedule_status_interrupted);
			} else if (POSTPONED.getStatus().equals(status)) {
				statusName = RioBaseApplication.getContext().getString(R.string.schedule_status_postponed);
			} else if (RESCHEDULED.getStatus().equals(status)) {
				statusName = RioBaseApplication.getContext().getString(R.string.schedule_status_rescheduled);
			} else if (RUNNING.getStatus().equals(status)) {
				statusName = RioBaseApplication.getContext().getString(R.string.schedule_status_running);
			} else if (SCHEDULED.getStatus().equals(status)) {
				statusName = RioBaseApplication.getContext().getString(R.string.schedule_status_scheduled);
			} else if (SCHEDULED_BREAK.getStatus().equals(status)) {
				// A scheduled break ("10") shows the same label as RUNNING, so callers can't tell
				// the two apart from the text alone.
				statusName = RioBaseApplication.getContext().getString(R.string.schedule_status_running);	// 하나의 명칭으로
			} else if (UNSCHEDULED.getStatus().equals(status)) {
				statusName = RioBaseApplication.getContext().getString(R.string.schedule_status_unscheduled);
			}

			return statusName;
		}
	}

	public static enum GroupStatus {	// 경기타입
		SINGLE("S"),
		DOUBLE("D"),
		TEAM("T");

		private String status;

		private GroupStatus(String status) {
			this.status = status;
		}

		public String getStatus() {
			return this.status;
		}
	}

	public static enum WinLostStatus {	// 승패구분
	    WIN("W"),
	    LOST("L");

	    private String status;

	    private WinLostStatus(String status) {
	        this.status = status;
	    }

	    public String getStatus() {
	        return this.status;
	    }

	}

    /**
     * Each constant's code is identical to its name, so getStatus() and name() return the same
     * text.
     */
    public static enum FavouriteSaveStatus {	// 즐겨찾기 저장 결과 상태
        SAVE_SUCCESS("SAVE_SUCCESS"),		// 저장 성공
        ALREADY_HAVE("ALREADY_HAVE"),		// 이미 존재하는 항목
        NO_DATA("NO_DATA"),					// 빈 데이터
        OVER_MAX_COUNT("OVER_MAX_COUNT");	// 최대 허용치 초과

        private String status;

        FavouriteSaveStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return this.status;
        }
   }

	/**
	 * Uses the same codes as MedalType, but exposes them through getStatus(), while MedalType
	 * returns them from toString().
	 */
	public static enum MedalStatus {
		GOLD("ME_GOLD"),
		SILVER("ME_SILVER"),
		BRONZE("ME_BRONZE");

		private String status;

		private MedalStatus(String status) {
			this.status = status;
		}

		public String getStatus() {
			return this.status;
		}
	}

	public static enum MedalGameStatus {	// 메달결정전 여부 상태
		NOMEDALGAME("0"),	// 메달 결정전 아님
		GOLDMEDALGAME("1"),	// 금메달 결정전
		BRONZEMEDALGAME("2");	// 동메달 결정전

		private String status;

		private MedalGameStatus(String status) {
			this.status = status;
		}

		public String getStatus() {
			return this.status;
		}
	}

	/**
	 * Each constant holds a path prefix, which starts and ends with '/', and the file postfix that
	 * ends the request path. DISCIPLINE's postfix is only the ".json" extension.
	 */
	public static enum TorchServerAPI {	// 통신 URL 결정을 위함
		APPVERSION("/contents/torchrelay/", "intro.json"),
		TERM("/contents/torchrelay/", "/termsDown.json"),
		MATRIX("/contents/schedule/", "/matrix.json"),
		DISCIPLINE("/contents/schedule/", ".json");

		private String prefix, postfix;

		private TorchServerAPI(String prefix, String postfix) {
			this.prefix = prefix;
			this.postfix = postfix;
		}

		public String getPrefix() {
			return this.prefix;
		}
		public String getPostfix() {
			return this.postfix;
		}
	}

	public static enum AthleteNTeamStatus {
		ATHLETE("A"),
		DOUBLE("D"),
		TEAM("T");

		private String status;

		private AthleteNTeamStatus(String status) {
			this.status = status;
		}

		public String getStatus() {
			return this.status;
		}

		/**
		 * True only for a non-empty code that is not, as a whole, a whole number or decimal with
		 * an optional leading minus. "KOR" and "1.2.3" give true; "123", "-4" and "0.5" give
		 * false. Null and "" also give false, because TextUtils.isEmpty covers both.
		 */
		public static boolean isTeamCode(String code) {
			boolean isTeam = false;

			if (!TextUtils.isEmpty(code) && !code.matches("-?\\d+(\\.\\d+)?")) {	// 숫자인지 검사
				isTeam = true;
			}
			return isTeam;
		}
	}

	public static enum RankNMatchStatus {	// 선수랭킹 or 매치기록 구분
		RANK("R"),
		MATCH("M");

		private String status;

		private RankNMatchStatus(String status) {
			this.status = status;
		}

		public String getStatus() {
			return this.status;
		}
	}

	public static enum GenderType {	// 성별 구분
		MIXED("X"),
		MEN("M"),
		WOMEN("W");

		private String type;

		private GenderType(String type) {
			this.type = type;
		}

		public String getType() {
			return this.type;
		}
	}

	/**
	 * Uses int codes instead of strings: SCHUDLE is 1 and CULTURE is 2.
	 */
	public static enum ReminderRespectiveType {
		SCHUDLE(1),
		CULTURE(2);

		private int type;

		private ReminderRespectiveType(int type) {
			this.type = type;
		}

		public int getType() {
			return this.type;
		}
	}

	public static enum BookmarkType {
		SCHEDULE("012001"),	// 즐겨찾기한 일정
		VENUE("012002"),	// 즐겨찾기한 경기장
		EVENT("012003");	// 즐겨찾기 스포츠(명)

		private String type;

		private BookmarkType(String type) {
			this.type = type;
		}

		public String getType() {
			return this.type;
		}
	}

	/**
	 * Carries no code, so callers can only go by the constant itself, its name() or its ordinal.
	 */
	public static enum RightNowScheduleType {
		NOW,
		UPC;
	}

	public static enum OrderStatus {
		HOME("1"),	// 홈 순서
		AWAY("2");	// 어웨이 순서

		private String status;

		private OrderStatus(String status) {
			this.status = status;
		}

		public String getStatus() {
			return this.status;
		}
	}

	/**
	 * terms_type codes of the terms list (/intro/termsDown).
	 */
	public static enum TermsType {
		TERMS_OF_USE("1"),
		PRIVACY_POLICY("2");

		private String type;

		private TermsType(String type) {
			this.type = type;
		}

		public String getType() {
			return this.type;
		}
	}
}
