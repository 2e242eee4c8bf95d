package unnamed;

import com.dorbenor.internetcheckapp.spectators.parser.VenuesAndMapsPropertiesParser;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * <p>Breaks the compile time discovery of the type and forces a runtime discovery based on the reflection.
 */

public class PropertiesFloatMapToken extends TypeToken<Map<String, Float>> {


	final VenuesAndMapsPropertiesParser propertiesParser;

	public PropertiesFloatMapToken(VenuesAndMapsPropertiesParser parser)
	{
		this.propertiesParser = parser;
	}


}
