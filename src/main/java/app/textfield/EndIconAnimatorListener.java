/*
 * When an end-icon animation finishes, applies the layout's pending checked state to the icon view
 * and then starts the layout's end-icon animator.
 */
package app.textfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EndIconAnimatorListener extends AnimatorListenerAdapter {
    public final EndIconLayout endLayout;

    public EndIconAnimatorListener(EndIconLayout endIconLayout) {
        this.endLayout = endIconLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.endLayout.endIconView.setChecked(this.endLayout.endIconChecked);
        this.endLayout.endIconAnimator.start();
    }
}
