/*
 * Parcelable creator for CollapsingRecyclerView.SavedState: it rebuilds a state through its Parcel
 * constructor and makes arrays of the requested size with every entry null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorbenor.internetcheckapp.integration.customview.CollapsingRecyclerView;

public final class SavedStateCreator implements Parcelable.Creator<CollapsingRecyclerView.SavedState> {
    @Override
    public CollapsingRecyclerView.SavedState createFromParcel(Parcel in) {
        return new CollapsingRecyclerView.SavedState(in);
    }

    @Override
    public CollapsingRecyclerView.SavedState[] newArray(int size) {
        return new CollapsingRecyclerView.SavedState[size];
    }
}
