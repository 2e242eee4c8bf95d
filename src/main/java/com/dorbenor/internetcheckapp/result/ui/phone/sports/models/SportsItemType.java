/*
 * Row kinds for the sports list; MainSportsListAdapter uses each constant's ordinal as its view
 * type.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports.models;

public enum SportsItemType {
	Header,
	Item,
	Category,
	FavoriteList
}
