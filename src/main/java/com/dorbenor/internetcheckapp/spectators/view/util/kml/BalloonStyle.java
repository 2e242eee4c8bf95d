/*
 * Adds nothing to XMLTag; Style only keeps a reference to it.
 */
package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import com.dorbenor.internetcheckapp.spectators.view.util.XMLTag;

public class BalloonStyle extends XMLTag {
}
