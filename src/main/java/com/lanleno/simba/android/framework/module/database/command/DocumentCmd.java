/*
 * Builds document records from a document code by reading three tables for the current
 * competition. The code's leading characters are split into discipline, gender and event codes.
 * Those parts find the discipline and event rows, and the full code finds the event unit. The list
 * variant calls the single lookup once per code. handleCommand logs how long each command takes.
 */
package com.lanleno.simba.android.framework.module.database.command;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.DocumentTable;
import com.lanleno.simba.android.framework.module.database.tb.EventTable;
import com.lanleno.simba.android.framework.module.database.tb.EventUnitTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DocumentCmd extends BaseCmd {
	private final String TAG = DocumentCmd.class.getSimpleName();
	/**
	 * Only this pattern's length is used: a code shorter than its nine characters gives null for
	 * every part.
	 */
	private static final String DOCUMENT_CODE_FORMAT = "DDGEEEPUU";

	/**
	 * Elapsed time is the end millis minus the start millis, so a query that starts at ...000 ms
	 * and ends at ...045 ms logs 45ms.
	 */
	@Override
	protected DBResponseData handleCommand(final DBRequestData reqData) {

		if (reqData == null) {
			return null;
		}

		final int cmdId = reqData.cmdId;
		SBDebugLog.d(TAG, "handleCommand(" + cmdId + ")");
		
        Calendar cal = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat("yyyy년 MM월 dd일 HH:mm:ss SSS");

        SBDebugLog.d(TAG,"----------Start Time:::"+df.format(cal.getTime()) + " -----------");
		
		if (cmdId == CmdConst.DOCUMENT_DATA.GET_FROM_DOCCODE_DOCUMENT.ordinal()) {
			if (mResponseData != null) {
				mResponseData.documentTable = getDocumentData(reqData.documentCode);
			}
		} else if (cmdId == CmdConst.DOCUMENT_DATA.GET_FROM_DOCCODE_DOCUMENT_LIST.ordinal()) {
			if (mResponseData != null) {
				mResponseData.documentTableList = getDocumentList(reqData.documentCodeList);
			}
		}
		
		Calendar endCal = Calendar.getInstance();
		df = new SimpleDateFormat("yyyy년 MM월 dd일 HH:mm:ss SSS");
		SBDebugLog.d(TAG,"----------END Time:::"+df.format(endCal.getTime()) + " -----------");
		SBDebugLog.d(TAG,"----------걸린시간 :::"+(endCal.getTimeInMillis()-cal.getTimeInMillis()/*milli second*/) + "ms -----------");

		return mResponseData;
	}

	/**
	 * Document_Code를 이용하여 EventUnitTable를 select 후 Document_Code 구조를 이용하여 EventTable, DisciplineTable 또한 select 한다. 이후 DocumentTable class 에 세팅하여 Return 한다.
	 * @param documentCode
	 * @return EventUnitTable이 없으면 null
	 */
	public DocumentTable getDocumentData(String documentCode) {
		// The three queries run independently, each with its own catch. A failing discipline or
		// event query leaves only that part unset, while a missing event unit gives null for the
		// whole document.
		DocumentTable documentTable = null;
		EventUnitTable eventUnitTable = null;
		DisciplineTable disciplineTable = null;
		EventTable eventTable = null;

		if (mOlympicOrmLiteHelper != null) {
			QueryBuilder<EventUnitTable, Integer> eventUnitQb = mOlympicOrmLiteHelper.getEventUnitDao().queryBuilder();
			try {
				// The competition always comes from preferences, not from the request, so these
				// lookups only see the currently selected competition.
				eventUnitTable = eventUnitQb.where().eq("COMPETITION_CODE", PreferenceHelper.getInstance().getCurCompCode()).and().eq("DOCUMENT_CODE", documentCode).queryForFirst();
			} catch (SQLException e) {
				e.printStackTrace();
			}

			QueryBuilder<DisciplineTable, Integer> disciplineQb = mOlympicOrmLiteHelper.getDisciplineDao().queryBuilder();
			try {
				disciplineTable = disciplineQb.where().eq("COMPETITION_CODE", PreferenceHelper.getInstance().getCurCompCode()).and().eq("DISCIPLINE_CODE", getDisciplineCode(documentCode)).queryForFirst();
			} catch (SQLException e) {
				e.printStackTrace();
			}

			QueryBuilder<EventTable, Integer> eventQb = mOlympicOrmLiteHelper.getEventDao().queryBuilder();
			try {
				eventTable = eventQb.where().eq("COMPETITION_CODE", PreferenceHelper.getInstance().getCurCompCode()).and().eq("DISCIPLINE_CODE", getDisciplineCode(documentCode)).and().eq("GENDER_CODE", getGenderCode(documentCode)).and().eq("EVENT_CODE", getEventCode(documentCode)).queryForFirst();
			} catch (SQLException e) {
				e.printStackTrace();
			}

			if (eventUnitTable != null) {
				documentTable = new DocumentTable();
				
				documentTable.setEventUnitTable(eventUnitTable);

				if (disciplineTable != null) {
					documentTable.setDisciplineTable(disciplineTable);
				}

				if (eventTable != null) {
					documentTable.setEventTable(eventTable);
				}
			}
		}

		return documentTable;
	}

	/**
	 * String 형태로 들어온 documentCode를 가지고 있는 데이터를 ArrayList<DocumentTable> 형태로 추출하여 반환한다. 들어온 documentCode의 개수 만큼 추출된다.
	 * @param documentCodeList, documentCode를 가지고 있는 리스트
	 */
	public ArrayList<DocumentTable> getDocumentList(ArrayList<String> documentCodeList) {
		// Adds one entry per input code, including null entries for codes with no event unit, so
		// output positions match input positions.
		ArrayList<DocumentTable> documentTableList = new ArrayList<DocumentTable>();
		if (mOlympicOrmLiteHelper != null) {
			for (int i = 0; i < documentCodeList.size(); i++) {
				documentTableList.add(getDocumentData(documentCodeList.get(i)));
			}
		}

		return documentTableList;
	}

	/**
	 * Characters 0 to 1 are the discipline code. For "ABCDEFGHI" the parts are discipline "AB",
	 * gender "C" (index 2) and event "DEF" (indexes 3 to 5).
	 */
	public static String getDisciplineCode(String documentCode) {
		if (!TextUtils.isEmpty(documentCode) && documentCode.length() >= DOCUMENT_CODE_FORMAT.length()) {
			return documentCode.substring(0, 2);
		}

		return null;
	}

	public static String getGenderCode(String documentCode) {
		if (!TextUtils.isEmpty(documentCode) && documentCode.length() >= DOCUMENT_CODE_FORMAT.length()) {
			return documentCode.substring(2, 3);
		}

		return null;
	}

	public static String getEventCode(String documentCode) {
		if (!TextUtils.isEmpty(documentCode) && documentCode.length() >= DOCUMENT_CODE_FORMAT.length()) {
			return documentCode.substring(3, 6);
		}

		return null;
	}
}
