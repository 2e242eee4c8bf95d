/*
 * PolyStyle fixed at color zero; its attribute and child setters do nothing, so any parsed values
 * are discarded and the defaults stay.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.util.XMLTag;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.PolyStyle;

public final class EmptyPolyStyle extends PolyStyle {
	
	public EmptyPolyStyle() {
		super();
		this.color = 0x000000L;
	}

	@Override public void setAttributeValue(String name, String value) {}
	// Child tags are ignored
	@Override public void addChild(XMLTag child) {}

}
