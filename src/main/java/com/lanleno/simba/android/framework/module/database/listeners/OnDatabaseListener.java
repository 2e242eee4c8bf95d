/*
 * Callback that is handed the finished command object itself, not only its response data.
 */
package com.lanleno.simba.android.framework.module.database.listeners;

import com.lanleno.simba.android.framework.module.database.command.BaseCmd;

public interface OnDatabaseListener {
	public void onDBResponse(BaseCmd baseCmd);
}
