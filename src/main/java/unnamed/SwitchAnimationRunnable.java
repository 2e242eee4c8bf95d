/*
 * One frame of a CustomSwitch animation that reposts itself until done: elapsed time becomes a
 * fraction of duration, is eased by the interpolator, and sets the progress between startProgress
 * and 1.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.customview.CustomSwitch;

// 스위치 모드 변경 애니메이션
public class SwitchAnimationRunnable implements Runnable {
    final CustomSwitch switchView;

    public SwitchAnimationRunnable(CustomSwitch switchView) {
        this.switchView = switchView;
    }

    @Override
    public void run() {
        // t reaches 1 once elapsed time is at least duration, and min keeps it from going past 1.
        float t = Math.min(1.0f, (System.currentTimeMillis() - switchView.startTime) / switchView.duration);
        float p = switchView.interpolator.getInterpolation(t);
        // Blends from startProgress toward 1, e.g. startProgress 0.2 and eased p 0.5 give 0.5 +
        // 0.2 * 0.5 = 0.6.
        CustomSwitch.setProgress(switchView, (p) + (switchView.startProgress * (1 - p)));
        if (t == 1.0f) {
            CustomSwitch.finishAnimation(switchView);
        } else {
            // If running was cleared elsewhere, the frames just stop without calling
            // finishAnimation.
            if(switchView.running) {
                if(switchView.getHandler() != null) {
                    switchView.getHandler().post(CustomSwitch.getAnimationRunnable(switchView));
                } else {
                    // With no Handler, as when the view is not attached, the animation is finished
                    // at once instead of being left partway.
                    CustomSwitch.finishAnimation(switchView);
                }
            }
        }
    }
}
