/*
 * Shows an overlay drawable on a circular reveal widget only while an animation runs. The drawable
 * is set when the animation starts and cleared to null when it ends. The widget and drawable are
 * fixed at construction; the behavior argument is not stored.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.transformation.FabTransformationBehavior;

import com.google.android.material.circularreveal.CircularRevealWidget;

public class RevealOverlayListener extends AnimatorListenerAdapter {
    public final Drawable overlay;
    public final CircularRevealWidget revealView;

    public RevealOverlayListener(FabTransformationBehavior fabTransformationBehavior, CircularRevealWidget revealView, Drawable overlay) {
        this.revealView = revealView;
        this.overlay = overlay;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator also calls onAnimationEnd after a cancel, so the overlay is removed even when
        // the animation is cancelled.
        this.revealView.setCircularRevealOverlayDrawable(null);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.revealView.setCircularRevealOverlayDrawable(this.overlay);
    }
}
