package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;

/**
 * Listener of the fade-in that ImageManager starts on a view; the finished animation is taken off
 * the view.
 */
public class FadeInListener implements Animation.AnimationListener {
    final ImageManager manager;
    final View imageView;

    public FadeInListener(ImageManager manager, View imageView) {
        this.manager = manager;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        imageView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
