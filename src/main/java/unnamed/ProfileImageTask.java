/*
 * Runnable that calls ProfileImageView.updateProfileImage on its view without clearing it first,
 * so the update can be posted for later.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;

public class ProfileImageTask implements Runnable {

    final ProfileImageView profileView;

    public ProfileImageTask(ProfileImageView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void run() {
        ProfileImageView.updateProfileImage(profileView);
    }
}
