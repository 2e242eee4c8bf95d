/*
 * Adds a favourites type, a value and a competition code to the shared server response base.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

public class FavouriteElement extends ResServerProtocolBase {

	public String favorites_type = null;
	public String favorites_value = null; // 종목, 국가, 선수, 경기 코드
	public String competition_code = null;
}
