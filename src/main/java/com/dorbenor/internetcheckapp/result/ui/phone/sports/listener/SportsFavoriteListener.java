/*
 * Single callback that receives the SportsData item of a favourite click.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports.listener;

import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;

public interface SportsFavoriteListener {
	void onFavoriteClick(SportsData item);
}
