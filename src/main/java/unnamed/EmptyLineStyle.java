/*
 * LineStyle fixed at color zero and width 1 whose attribute and child setters are no-ops, so
 * parsed KML leaves it unchanged.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.util.XMLTag;
import com.dorbenor.internetcheckapp.spectators.view.util.kml.LineStyle;

public final class EmptyLineStyle extends LineStyle {
	
	public EmptyLineStyle() {
		super();
		this.color = 0x000000L;
		this.width = 1f;
	}

	@Override public void setAttributeValue(String name, String value) {}
	// Child tags are ignored
	@Override public void addChild(XMLTag child) {}
}
