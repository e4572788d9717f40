/*
 * Animator listener used with a circular reveal widget. When the animation ends, it reads the
 * widget's RevealInfo, sets the radius to Float.MAX_VALUE and writes it back with setRevealInfo.
 * The behavior argument is accepted but never stored.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

import com.google.android.material.circularreveal.CircularRevealWidget;

public class RevealEndListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget revealView;

    public RevealEndListener(FabTransformationBehavior fabTransformationBehavior, CircularRevealWidget revealView) {
        this.revealView = revealView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clears the clip radius once the animation has finished.
        CircularRevealWidget.RevealInfo info = this.revealView.getRevealInfo();
        info.radius = Float.MAX_VALUE;
        this.revealView.setRevealInfo(info);
    }
}
