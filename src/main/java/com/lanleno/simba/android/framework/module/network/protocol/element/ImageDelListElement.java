/*
 * Holds one image sequence value as a string, starting as null.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

public class ImageDelListElement extends BaseElement {

	public String image_seq = null;

}
