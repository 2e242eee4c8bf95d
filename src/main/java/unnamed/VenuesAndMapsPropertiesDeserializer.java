/*
 * A Gson deserializer that builds a VenuesAndMapsProperties from a JSON object. deserialize hands
 * off to parseProperties, which creates a new properties object. It then fills cluster locations,
 * zoom levels and venue priorities. Each value is read from the same JSON object through a static
 * helper on VenuesAndMapsPropertiesParser, given the stored parser.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.model.VenuesAndMapsProperties;
import com.dorbenor.internetcheckapp.spectators.parser.VenuesAndMapsPropertiesParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Declared on the raw JsonDeserializer type, so deserialize returns Object.
 */
public class VenuesAndMapsPropertiesDeserializer implements JsonDeserializer{
	final VenuesAndMapsPropertiesParser parser;

	public VenuesAndMapsPropertiesDeserializer(VenuesAndMapsPropertiesParser parser){
		this.parser = parser;
	}

	@Override
	public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
		return parseProperties(json, type, context);
	}

	public VenuesAndMapsProperties parseProperties(JsonElement json, Type type, JsonDeserializationContext context) {
		// Gson's getAsJsonObject throws IllegalStateException when the element is not a JSON
		// object, such as an array or a JSON null.
		JsonObject jsonObject = json.getAsJsonObject();
		VenuesAndMapsProperties properties = new VenuesAndMapsProperties();
		properties.setClusterLocations(VenuesAndMapsPropertiesParser.clusterLocationsOf(parser, jsonObject));
		properties.setZoomLevelToLoadMap(VenuesAndMapsPropertiesParser.zoomLevelToLoadMapOf(parser, jsonObject));
		properties.setZoomLevelToOpenCloseCluster(VenuesAndMapsPropertiesParser.zoomLevelToOpenCloseClusterOf(parser, jsonObject));
		properties.setZoomLevelToLoadMiniMap(VenuesAndMapsPropertiesParser.zoomLevelToLoadMiniMapOf(parser, jsonObject));
		properties.setZoomLevelsToLoadIndoorMap(VenuesAndMapsPropertiesParser.zoomLevelsToLoadIndoorMapOf(parser, jsonObject));
		properties.setVenuesPriorities(VenuesAndMapsPropertiesParser.venuesPrioritiesOf(parser, jsonObject));
		return properties;
	}
}
