/*
 * Contract for turning a cursor row into text, running a query for a constraint, and reading or
 * replacing the current cursor.
 */
package unnamed;

import android.database.Cursor;

public interface CursorFilterClient {
    CharSequence convertToString(Cursor cursor);
    Cursor runQueryOnBackgroundThread(CharSequence constraint);
    Cursor getCursor();
    void changeCursor(Cursor cursor);
}
