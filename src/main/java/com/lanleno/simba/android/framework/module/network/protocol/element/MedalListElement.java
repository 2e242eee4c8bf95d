/*
 * Medal table response: body wraps a MedalRank whose medalsList holds Medal rows, each giving a
 * NOC code with its medal counts and rank values, all kept as strings.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

import java.util.ArrayList;

public class MedalListElement extends ResServerProtocolBase{
	public ResBodyElement body = null;
	
	/**
	 * Non-static inner class, so instances need an enclosing MedalListElement instance.
	 */
	public class ResBodyElement extends BaseElement{
		public MedalRank medalRank = null;
	}

	public class MedalRank extends BaseElement{
		public ArrayList<Medal> medalsList = null;
	}

	public static class Medal extends BaseElement{
		public String rank;
		public String rank_tot;
		public String noc_code;
		public String me_gold;
		public String me_silver;
		public String me_bronze;
		public String me_tot;
		public String sort_rank;
		public String sort_rank_tot;
	}
}
