/*
 * Builds a VenuesAndMapsProperties object from a JSON string using Gson. parse creates a Gson that
 * has a VenuesAndMapsPropertiesDeserializer, bound to this parser, registered for that type. The
 * static ...Of accessors expose the private field parsers; each one takes the parser instance and
 * the top-level JsonObject. Each field parser reads one key named by the constants below. A fresh
 * Gson is built on each parse call, so no Gson state carries over between calls.
 */
package com.dorbenor.internetcheckapp.spectators.parser;

import com.dorbenor.internetcheckapp.spectators.model.ClusterLocation;
import com.dorbenor.internetcheckapp.spectators.model.VenuesAndMapsProperties;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PropertiesFloatMapToken;
import unnamed.VenuesAndMapsPropertiesDeserializer;

public class VenuesAndMapsPropertiesParser {

	/**
	 * JSON keys read from the top-level object. Renaming one makes that field quietly fall back to
	 * its empty or zero default.
	 */
	private static final String CLUSTERS_LOCATION = "clusters_location";
	private static final String VENUES_PRIORITY = "venues_priority";

	private static final String ZOOM_LEVEL_TO_LOAD_MAP	= "zoom_level_to_load_map";
	private static final String ZOOM_LEVEL_TO_OPEN_CLOSE_CLUSTER = "zoom_level_to_open_close_cluster";
	private static final String ZOOM_LEVEL_TO_LOAD_MINI_MAP = "zoom_level_to_load_mini_map";
	private static final String ZOOM_LEVEL_TO_LOAD_INDOOR_MAP = "zoom_level_to_load_indoor_map";

	// Accessors used by VenuesAndMapsPropertiesDeserializer to reach the private parsing methods.
	public static List<ClusterLocation> clusterLocationsOf(VenuesAndMapsPropertiesParser parser, JsonObject jsonObject) {
		return parser.parseClusterLocations(jsonObject);
	}

	public static float zoomLevelToLoadMapOf(VenuesAndMapsPropertiesParser parser, JsonObject jsonObject) {
		return parser.parseZoomLevelToLoadMap(jsonObject);
	}

	public static float zoomLevelToOpenCloseClusterOf(VenuesAndMapsPropertiesParser parser, JsonObject jsonObject) {
		return parser.parseZoomLevelToOpenCloseCluster(jsonObject);
	}

	public static float zoomLevelToLoadMiniMapOf(VenuesAndMapsPropertiesParser parser, JsonObject jsonObject) {
		return parser.parseZoomLevelToLoadMiniMap(jsonObject);
	}

	public static Map<String, Float> zoomLevelsToLoadIndoorMapOf(VenuesAndMapsPropertiesParser parser, JsonObject jsonObject) {
		return parser.parseZoomLevelsToLoadIndoorMap(jsonObject);
	}

	public static List<String> venuesPrioritiesOf(VenuesAndMapsPropertiesParser parser, JsonObject jsonObject) {
		return parser.parseVenuesPriorities(jsonObject);
	}

	/**
	 * Gson returns null for a null input string, so callers must be ready for a null result.
	 */
	public VenuesAndMapsProperties parse(String venuesAndMapsPropertiesJson) {
		Gson gson = getVenuesAndMapsPropertiesGson();
		return gson.fromJson(venuesAndMapsPropertiesJson, VenuesAndMapsProperties.class);
	}

	private Gson getVenuesAndMapsPropertiesGson() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		// The deserializer receives this parser instance, which the static accessors above require
		// as their first argument.
		gsonBuilder.registerTypeAdapter(VenuesAndMapsProperties.class, new VenuesAndMapsPropertiesDeserializer(this));
		return gsonBuilder.create();
	}

	/**
	 * Reads the clusters_location array and turns each entry into a ClusterLocation. A missing
	 * name or venue_code becomes an empty string, and a missing latitude or longitude becomes 0. A
	 * null object or an absent key yields an empty list. A value that is not an array makes Gson's
	 * getAsJsonArray throw.
	 */
	private List<ClusterLocation> parseClusterLocations(JsonObject venuesAndMapsPropertiesJsonObject) {
		List<ClusterLocation> clusterLocations = new ArrayList<>();
		if(venuesAndMapsPropertiesJsonObject != null) {
			JsonElement clusterLocationsJsonElement = venuesAndMapsPropertiesJsonObject.get(CLUSTERS_LOCATION);
			if(clusterLocationsJsonElement != null) {
				JsonArray clusterLocationsJsonArray = clusterLocationsJsonElement.getAsJsonArray();
				// Keeps the JSON index order. For example, {"name":"A","latitude":1.5} gives name
				// A, latitude 1.5, longitude 0 and an empty venue code.
				for(int i = 0; i < clusterLocationsJsonArray.size(); i++) {
					JsonElement clusterLocationJsonElement = clusterLocationsJsonArray.get(i);
					JsonObject clusterLocationJsonObject = clusterLocationJsonElement.getAsJsonObject();
					JsonElement nameJsonElement = clusterLocationJsonObject.get("name");
					String name = nameJsonElement == null ? "" : nameJsonElement.getAsString();
					JsonElement latitudeJsonElement = clusterLocationJsonObject.get("latitude");
					double latitude = latitudeJsonElement == null ? 0 : latitudeJsonElement.getAsDouble();
					JsonElement longitudeJsonElement = clusterLocationJsonObject.get("longitude");
					double longitude = longitudeJsonElement == null ? 0 : longitudeJsonElement.getAsDouble();
					JsonElement venueCodeJsonElement = clusterLocationJsonObject.get("venue_code");
					String venueCode = venueCodeJsonElement == null ? "" : venueCodeJsonElement.getAsString();
					clusterLocations.add(new ClusterLocation(name, latitude, longitude, venueCode));
				}
			}
		}
		return clusterLocations;
	}

	private float parseZoomLevelToLoadMap(JsonObject venuesAndMapsPropertiesJsonObject) {
		return googleMapZoomLevelPropertyOf(venuesAndMapsPropertiesJsonObject, ZOOM_LEVEL_TO_LOAD_MAP);
	}

	private float parseZoomLevelToOpenCloseCluster(JsonObject venuesAndMapsPropertiesJsonObject) {
		return googleMapZoomLevelPropertyOf(venuesAndMapsPropertiesJsonObject, ZOOM_LEVEL_TO_OPEN_CLOSE_CLUSTER);
	}

	private float parseZoomLevelToLoadMiniMap(JsonObject venuesAndMapsPropertiesJsonObject) {
		return googleMapZoomLevelPropertyOf(venuesAndMapsPropertiesJsonObject, ZOOM_LEVEL_TO_LOAD_MINI_MAP);
	}

	/**
	 * Shared by the three zoom parsers. It converts the value only when the key holds a JSON
	 * primitive, so a null object, an absent key, or an object or array value all give 0. For
	 * example, {"zoom_level_to_load_map":14} yields 14.0f and {"zoom_level_to_load_map":[14]}
	 * yields 0. A numeric string such as "14.5" also converts.
	 */
	private float googleMapZoomLevelPropertyOf(JsonObject venuesAndMapsPropertiesJsonObject, String propertyName) {
		float googleMapZoomLevelProperty = 0;
		if(venuesAndMapsPropertiesJsonObject != null) {
			JsonElement googleMapZoomLevelPropertyJsonElement = venuesAndMapsPropertiesJsonObject.get(propertyName);
			if(googleMapZoomLevelPropertyJsonElement != null && googleMapZoomLevelPropertyJsonElement.isJsonPrimitive()) {
				googleMapZoomLevelProperty = googleMapZoomLevelPropertyJsonElement.getAsFloat();
			}
		}
		return googleMapZoomLevelProperty;
	}

	/**
	 * Converts the zoom_level_to_load_indoor_map object into a String-to-Float map, using a new
	 * Gson and the type that PropertiesFloatMapToken supplies. An absent or non-object value gives
	 * an empty HashMap rather than null. For example, {"a":17} maps key a to 17.0.
	 */
	private Map<String, Float> parseZoomLevelsToLoadIndoorMap(JsonObject venuesAndMapsPropertiesJsonObject) {
		Map<String, Float> zoomLevels;
		JsonElement zoomLevelsToLoadIndoorMapJsonElement = venuesAndMapsPropertiesJsonObject.get(ZOOM_LEVEL_TO_LOAD_INDOOR_MAP);
		if(zoomLevelsToLoadIndoorMapJsonElement != null && zoomLevelsToLoadIndoorMapJsonElement.isJsonObject()) {
			JsonObject zoomLevelsJsonObject = zoomLevelsToLoadIndoorMapJsonElement.getAsJsonObject();
			zoomLevels = new Gson().fromJson(zoomLevelsJsonObject, new PropertiesFloatMapToken(this).getType());
		} else {
			zoomLevels = new HashMap<>();
		}
		return zoomLevels;
	}

	/**
	 * Copies the venues_priority entries as strings, in array order and with duplicates kept. A
	 * null object or an absent key gives an empty list.
	 */
	private List<String> parseVenuesPriorities(JsonObject venuesAndMapsPropertiesJsonObject) {
		List<String> prioritiesList = new ArrayList<>();
		if (venuesAndMapsPropertiesJsonObject != null) {
			JsonElement prioritiesArrayJsonElement = venuesAndMapsPropertiesJsonObject.get(VENUES_PRIORITY);

			// A value that is not an array makes getAsJsonArray throw here instead of producing an
			// empty list.
			if (prioritiesArrayJsonElement != null) {
				JsonArray priorities = prioritiesArrayJsonElement.getAsJsonArray();

				for(int i=0; i<priorities.size(); i++){
					JsonElement priorityElement = priorities.get(i);
					if (priorityElement != null) {
						prioritiesList.add(priorityElement.getAsString());
					}
				}
			}
		}
		return prioritiesList;
	}

}
