/*
 * Looks up a single venue row by its code through the venue DAO that the base class supplies as
 * mOlympicOrmLiteHelper. handleCommand does no work of its own: for any non-null request it
 * returns the inherited mResponseData unchanged, and for a null request it returns null.
 */
package com.lanleno.simba.android.framework.module.database.command;

import android.text.TextUtils;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.tb.VenueTable;

import java.sql.SQLException;
import java.util.List;

public class VenueCmd extends BaseCmd {
	
    @Override
    protected DBResponseData handleCommand(DBRequestData requestData) {
        if (requestData == null) {
            return null;
        }

        return mResponseData;
    }

    /**
     * Returns null when the helper is missing, the code is null or empty, no row matches, or the
     * query throws SQLException.
     */
    public VenueTable getVenueData(String venueCode) {
        VenueTable venueData = null;
        if (mOlympicOrmLiteHelper == null || TextUtils.isEmpty(venueCode)) {
            return venueData;
        }

        QueryBuilder<VenueTable, Integer> venueQb = mOlympicOrmLiteHelper.getVenueDao().queryBuilder();
        try {
            Where<VenueTable, Integer> venueWhere = venueQb.where();
            // The filter string is the mapped column name, not the Java field name, so it has to
            // match the columnName in VenueTable's annotation.
            venueWhere.eq("VENUE_CODE", venueCode);

            List<VenueTable> list = venueQb.query();

            // the last matching row is returned
            for (VenueTable table : list) {
                venueData = table;
            }
        } catch (SQLException e) {
            // The exception is only printed and venueData keeps its last value, which is null
            // unless the loop already assigned a row.
            e.printStackTrace();
        }
        return venueData;
    }
}
