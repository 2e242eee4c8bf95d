/*
 * Adds nothing to XMLTag, and Style's addChild does not keep it.
 */
package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import com.dorbenor.internetcheckapp.spectators.view.util.XMLTag;

public class LabelStyle extends XMLTag {
}
