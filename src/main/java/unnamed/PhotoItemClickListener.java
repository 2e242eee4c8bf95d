/*
 * Opens PhotoDetailActivity for a tapped photo list row and passes the image's id as the "photoId"
 * extra. The intent is started from the adapter's fragment, and the tap is ignored when
 * ViewUtils.isCanClick returns false.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.photoimage.PhotoDetailActivity;
import com.lanleno.simba.android.framework.module.network.protocol.element.PhotoListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class PhotoItemClickListener implements View.OnClickListener {

    final PhotosAdapter adapter;
    final PhotoListElement.PhotoImage image;

    PhotoItemClickListener(PhotosAdapter adapter, PhotoListElement.PhotoImage image) {
        this.adapter = adapter;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        if(ViewUtils.isCanClick()) {
            Intent intent = new Intent(v.getContext(), PhotoDetailActivity.class);
            intent.putExtra("photoId", this.image.id);
            this.adapter.fragment.startActivity(intent);
        }
    }
}
