/*
 * Wraps a schedule entry as a favourite list item by copying its fields into a subclass instance
 * and adding a favourite type.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.favorites.adapters;

import com.lanleno.simba.android.framework.module.network.protocol.element.EventScheduleElement;

public class FavouriteItemData extends EventScheduleElement.Schedule {

    public int favouriteType;

    /**
     * Fields are copied one by one, but competitorList is assigned by reference, so both objects
     * share that same list object. The superclass's no-argument constructor runs first, before
     * these assignments.
     */
    public FavouriteItemData(EventScheduleElement.Schedule scheduleData, int favouriteType) {
        start_datetime = scheduleData.start_datetime;
        schedule_status = scheduleData.schedule_status;
        schedule_status_nm = scheduleData.schedule_status_nm;
        is_medal = scheduleData.is_medal;
        document_code = scheduleData.document_code;
        gender_code = scheduleData.gender_code;
        gender_nm = scheduleData.gender_nm;
        discipline_code = scheduleData.discipline_code;
        discipline_nm = scheduleData.discipline_nm;
        event_code = scheduleData.event_code;
        event_nm = scheduleData.event_nm;
        phase_code = scheduleData.phase_code;
        phase_nm = scheduleData.phase_nm;
        unit_nm = scheduleData.unit_nm;
        unit_code = scheduleData.unit_code;
        game_play_type = scheduleData.game_play_type;
        emptyText = scheduleData.emptyText;
        competitorList = scheduleData.competitorList;
        this.favouriteType = favouriteType;
    }

}
