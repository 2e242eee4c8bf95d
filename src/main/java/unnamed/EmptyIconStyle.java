/*
 * IconStyle fixed at color zero, no scale and the shared Icon.NULL icon; its attribute and child
 * setters do nothing, so parsing cannot alter it.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.util.XMLTag;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.Icon;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.IconStyle;

public final class EmptyIconStyle extends IconStyle {

	public EmptyIconStyle() {
		color = 0x000000L;
		// A null scale makes MarkerIconListener use a downloaded icon at its original size.
		scale = null;
		icon = Icon.NULL;
	}
	
	@Override public void setAttributeValue(String name, String value) {}
	// Child tags are ignored
	@Override public void addChild(XMLTag child) {}
}
