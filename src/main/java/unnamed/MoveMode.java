/*
 * Enumerates three modes, Default, Move and Expand, as plain constants without fields.
 */
package unnamed;

public enum MoveMode {
	Default,
	Move,
	Expand;
}
