package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

/**
 * Holds one list per named key. Each list stays null when unset. Unlike its neighbours, this class
 * has no base class.
 */
public class TorchVenuesDescriptionElement {
	public ArrayList<TorchVenuesDescriptionElement$VenuesDescription> Deodoro = null;
	public ArrayList<TorchVenuesDescriptionElement$VenuesDescription> Maracana = null;
	public ArrayList<TorchVenuesDescriptionElement$VenuesDescription> Copacabana = null;
	public ArrayList<TorchVenuesDescriptionElement$VenuesDescription> Barra = null;
	public ArrayList<TorchVenuesDescriptionElement$VenuesDescription> Football = null;
}
