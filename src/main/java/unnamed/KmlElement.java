package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.util.XMLTag;

/**
 * Base of the KML tags that read their own attributes and children (Placemark, Style, LineString ...).
 */
public abstract class KmlElement extends XMLTag {
}
