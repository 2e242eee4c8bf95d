/*
 * Runnable that clears the profile view's image and then updates it, in that order, so the update
 * starts with no image set.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;

public class ProfileImageResetTask implements Runnable {

    final ProfileImageView profileView;

    public ProfileImageResetTask(ProfileImageView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void run() {
        ProfileImageView.clearProfileImage(profileView);
        ProfileImageView.updateProfileImage(profileView);
    }
}
