/*
 * Row kinds that a sports list item can be marked with.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators.model;

public enum TorchSportsItemType {
    Header(),
    Item(),
    Category(),
    FavoriteList()
}
