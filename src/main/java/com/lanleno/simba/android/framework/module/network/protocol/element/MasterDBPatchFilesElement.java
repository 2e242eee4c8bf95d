/*
 * Carries patch file contents grouped under patchFile as three lists of athletes, athlete
 * disciplines and teams. The lists use the database module's AthleteTable, AthleteDisciplineTable
 * and TeamTable types directly as their row types.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;
import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

import java.util.ArrayList;

public class MasterDBPatchFilesElement extends ResServerProtocolBase {
	public PatchFileList patchFile = null;
	public static class PatchFileList extends BaseElement {
		public ArrayList<AthleteTable> athleteList = null;
		public ArrayList<AthleteDisciplineTable> athleteDisciplineList = null;
		public ArrayList<TeamTable> teamList = null;
	}
}
