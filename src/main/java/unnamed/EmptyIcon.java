/*
 * Icon with an empty href whose attribute setter is a no-op, so parsing never changes it.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.util.kml.Icon;

public final class EmptyIcon extends Icon {
	
	public EmptyIcon() {
		href = "";
	}

	// Attributes are ignored
	@Override public void setAttributeValue(String name, String value) {}
}
