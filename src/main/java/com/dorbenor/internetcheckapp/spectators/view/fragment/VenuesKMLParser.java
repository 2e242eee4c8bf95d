/*
 * Parses a KML stream into a tree of KML model objects, draws that tree on the Google map held by
 * the given map view and reports the outcome to the controller. The single method builds a table
 * of tag names to classes and hands it to XMLParser. If a Kml root comes back, it adds the content
 * to the map, collects its bounds and point count, notifies the presenter and reveals the layers
 * container. A null result goes to the presenter's error callback instead. Parser and I/O
 * exceptions are thrown to the caller without reaching the presenter.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.controller.VenuesKMLMapController;
import com.dorbenor.internetcheckapp.spectators.view.DetailsMapView;
import com.dorbenor.internetcheckapp.spectators.view.util.XMLParser;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.BalloonStyle;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.Document;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.Folder;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.Icon;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.IconStyle;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.Kml;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.LabelStyle;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.LineString;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.LineStyle;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.LinearRing;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.OuterBoundaryIs;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.Pair;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.Placemark;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.Point;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.PolyStyle;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.Polygon;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.Style;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.StyleMap;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * The Class VenuesKMLParser.
 * The class responsible to parse and extract the Venue KML layer from a given <code>InputStream</code>.
 */
public class VenuesKMLParser {
	
	/**
	 * Parses the KML content, adds it to the map and reports the result to the controller.
	 */
	public void parse(InputStream is, VenuesKMLMapController presenter, View layersContainer, DetailsMapView mapView) throws IOException, ParserConfigurationException, SAXException {
		
		// Each KML tag name is paired with the model class XMLParser is given for it; the keys are
		// exact strings in a HashMap, so their casing must follow the KML tags, e.g.
		// "outerBoundaryIs" and "LinearRing".
		Map<String, Class<?>> elementsToParse = new HashMap<String, Class<?>>();
		elementsToParse.put("kml", Kml.class);
		elementsToParse.put("Document", Document.class);
		elementsToParse.put("Folder", Folder.class);
		elementsToParse.put("Placemark", Placemark.class);
		elementsToParse.put("Polygon", Polygon.class);
		elementsToParse.put("outerBoundaryIs", OuterBoundaryIs.class);
		elementsToParse.put("LinearRing", LinearRing.class);
		elementsToParse.put("Point", Point.class);
		elementsToParse.put("LineString", LineString.class);
		elementsToParse.put("Style", Style.class);
		elementsToParse.put("StyleMap", StyleMap.class);
		elementsToParse.put("Pair", Pair.class);
		elementsToParse.put("IconStyle", IconStyle.class);
		elementsToParse.put("Icon", Icon.class);
		elementsToParse.put("LineStyle", LineStyle.class);
		elementsToParse.put("LabelStyle", LabelStyle.class);
		elementsToParse.put("BalloonStyle", BalloonStyle.class);
		elementsToParse.put("PolyStyle", PolyStyle.class);
		XMLParser xmlParser = new XMLParser(elementsToParse);

		// The root object is cast to Kml, so a document whose root maps to another class ends in a
		// ClassCastException rather than the error callback.
		Kml kmlContent = (Kml) xmlParser.unmarshall(is);
		
		if (kmlContent != null) {
			
			kmlContent.addToGoogeMap(mapView.getGoogleMapAPI());
			
			// The builder is filled by getBounds, whose return value is the number of points it
			// added; the built bounds and that count go to the presenter together.
			LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
			int pointsCount = kmlContent.getBounds(boundsBuilder);
			
			presenter.onKMLLayerBuildingSuccess(boundsBuilder.build() , pointsCount);
			// The layers container is made visible only on this success path.
			layersContainer.setVisibility(View.VISIBLE);
		} else {
			presenter.onKMLLayerError();
		}
	}
}
