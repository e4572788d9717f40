package app.textfield;

import android.animation.Animator;

import com.google.android.material.internal.CheckableImageButton;

/**
 * The end icon state that EndIconAnimatorListener applies when an animation ends.
 */
public class EndIconLayout {
    public CheckableImageButton endIconView;
    public boolean endIconChecked;
    public Animator endIconAnimator;
}
