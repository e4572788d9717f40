/*
 * Manages the caption row under a TextInputLayout: an error caption and a helper caption share one
 * frame, and other indicator views sit beside it. addIndicator builds the row on first use and
 * counts views; removeIndicator hides the frame or row when its count reaches zero.
 * switchIndicatorState moves between caption states, either with a fade-and-slide animation or
 * instantly, and records the result in captionDisplayedState. hideError chooses the state to fall
 * back to. The appearance, color and typeface setters store the value and apply it to a view when
 * one exists.
 */
package app.textfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.R;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.animation.AnimatorSetCompat;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public final class IndicatorViewController {

    /**
     * Horizontal row added to the layout on the first addIndicator call; null until then.
     */
    public LinearLayout indicatorArea;
    /**
     * Number of views in the row, including those inside errorViewContainer; at zero the row is
     * hidden.
     */
    public int indicatorViewsCount;
    /**
     * Frame that stacks the error and helper captions in one slot at the row's start.
     */
    public FrameLayout errorViewContainer;
    /**
     * Number of captions in the frame; at zero the frame is GONE.
     */
    public int errorViewsCount;

    /**
     * Running caption AnimatorSet, cleared when it ends, so cancelCaptionAnimator can stop one
     * still in progress.
     */
    public Animator currentAnimator;
    /**
     * Distance a new caption slides down from, read from the Material dimension resource.
     */
    public final float captionTranslationYPx;

    public final Context context;
    public final TextInputLayout textInputLayout;

    public boolean errorEnabled;
    public TextView errorView;
    public int errorTextAppearance;
    public CharSequence errorText;

    public boolean helperTextEnabled;
    public TextView helperTextView;
    public int helperTextAppearance;
    public CharSequence helperText;

    public ColorStateList errorViewTextColor;
    public ColorStateList helperViewTextColor;

    /**
     * State currently shown; updated only when a switch completes.
     */
    public int captionDisplayedState;
    /**
     * State that should be shown; hideError sets it and passes it as the switch target.
     */
    public int errorDisplayedState;

    public Typeface errorTypeface;

    public IndicatorViewController(TextInputLayout textInputLayout) {
        this.context = textInputLayout.getContext();
        this.textInputLayout = textInputLayout;
        this.captionTranslationYPx = this.context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    /**
     * True only when the error state is current and the error view exists with non-empty text.
     */
    public boolean isErrorShowing() {
        return this.errorDisplayedState == 1
                && this.errorView != null
                && !TextUtils.isEmpty(this.errorText);
    }

    // State 1 is the error caption, state 2 the helper text; any other state has no view.
    public final TextView getIndicatorView(int indicatorState) {
        switch (indicatorState) {
            case 1:
                return this.errorView;
            case 2:
                return this.helperTextView;
            default:
                return null;
        }
    }

    /**
     * Aligns the captions with the edit text by copying its start and end padding. Does nothing
     * before the row or the edit text exists.
     */
    public void adjustIndicatorPadding() {
        if (this.indicatorArea != null && this.textInputLayout.getEditText() != null) {
            ViewCompat.setPaddingRelative(this.indicatorArea,
                    ViewCompat.getPaddingStart(this.textInputLayout.getEditText()),
                    0,
                    ViewCompat.getPaddingEnd(this.textInputLayout.getEditText()),
                    0);
        }
    }

    public final void switchIndicatorState(final int oldState, final int newState, boolean animate) {
        if (animate) {
            // A new set is created for each switch and stored so a later change can cancel it.
            final AnimatorSet s = new AnimatorSet();
            this.currentAnimator = s;
            final List<Animator> animators = new ArrayList<>();
            // Each caption gets animators only if it is enabled and takes part in this switch, so
            // a switch between states with no views produces an empty set.
            this.createCaptionAnimators(animators, this.helperTextEnabled, this.helperTextView, 2, oldState, newState);
            this.createCaptionAnimators(animators, this.errorEnabled, this.errorView, 1, oldState, newState);
            AnimatorSetCompat.playTogether(s, animators);

            // Captured before the animation starts so the end handler acts on this switch's views.
            final TextView oldView = this.getIndicatorView(oldState);
            final TextView newView = this.getIndicatorView(newState);

            s.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The new caption becomes visible at the start so it can fade in from its
                    // current alpha.
                    if (newView != null) {
                        newView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The state is committed only when the animation ends. Cancelling also
                    // triggers onAnimationEnd, so a cancelled switch commits too.
                    IndicatorViewController.this.captionDisplayedState = newState;
                    IndicatorViewController.this.currentAnimator = null;
                    if (oldView != null) {
                        oldView.setVisibility(View.INVISIBLE);
                        // Error text is cleared after it fades out, so it does not reappear if the
                        // view is shown again.
                        if (oldState == 1 && IndicatorViewController.this.errorView != null) {
                            IndicatorViewController.this.errorView.setText(null);
                        }

                        if (newView != null) {
                            // Resets the slide and fade so the new caption ends fully shown even
                            // if the animation was cancelled midway.
                            newView.setTranslationY(0.0F);
                            newView.setAlpha(1.0F);
                        }
                    }
                }
            });
            s.start();
        } else if (oldState != newState) {
            if (newState != 0) {
                TextView newView = this.getIndicatorView(newState);
                if (newView != null) {
                    newView.setVisibility(View.VISIBLE);
                    newView.setAlpha(1.0F);
                }
            }

            if (oldState != 0) {
                TextView oldView = this.getIndicatorView(oldState);
                if (oldView != null) {
                    oldView.setVisibility(View.INVISIBLE);
                    if (oldState == 1) {
                        oldView.setText(null);
                    }
                }
            }

            this.captionDisplayedState = newState;
        }

        // Refreshed in both branches so the layout's drawable state follows the new caption.
        this.textInputLayout.refreshDrawableState();
    }

    /**
     * For one caption, adds a 167 ms linear fade: to 1 if it is becoming shown, to 0 if it is
     * leaving. The incoming caption also gets a 217 ms slide from -captionTranslationYPx to 0. A
     * caption that is disabled, has no view or takes no part in the switch adds nothing. Example:
     * switching 1 to 2 fades the error out while the helper fades and slides in.
     */
    public final void createCaptionAnimators(List<Animator> animators, boolean captionEnabled, TextView captionView, int captionState, int captionDisplayedState, int captionToBeDisplayedState) {
        if (captionView != null && captionEnabled && (captionState == captionToBeDisplayedState || captionState == captionDisplayedState)) {
            boolean captionShown = captionState == captionToBeDisplayedState;
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(captionView, View.ALPHA, captionShown ? 1.0F : 0.0F);
            alphaAnimator.setDuration(167L);
            alphaAnimator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
            animators.add(alphaAnimator);
            if (captionToBeDisplayedState == captionState) {
                ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y, -this.captionTranslationYPx, 0.0F);
                translationAnimator.setDuration(217L);
                translationAnimator.setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
                animators.add(translationAnimator);
            }
        }
    }

    /**
     * Index 0 or 1 puts the view in the shared caption frame, where later views stack over earlier
     * ones. Any other index inserts it into the row at that position. The row, the frame and a
     * weighted spacer are built on the first call.
     */
    public void addIndicator(TextView indicatorView, int index) {
        if (this.indicatorArea == null && this.errorViewContainer == null) {
            this.indicatorArea = new LinearLayout(this.context);
            this.indicatorArea.setOrientation(LinearLayout.HORIZONTAL);
            this.textInputLayout.addView(this.indicatorArea, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.errorViewContainer = new FrameLayout(this.context);
            FrameLayout.LayoutParams hGroupLayoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The frame comes first, and the weight-1 spacer after it takes the free width. Views
            // added at index 2 or higher therefore sit after the spacer, at the row's end.
            this.indicatorArea.addView(this.errorViewContainer, -1, hGroupLayoutParams);
            Space s = new Space(this.context);
            LinearLayout.LayoutParams spaceLayoutParams =
                    new LinearLayout.LayoutParams(0, 0, 1.0F);
            this.indicatorArea.addView(s, spaceLayoutParams);
            if (this.textInputLayout.getEditText() != null) {
                this.adjustIndicatorPadding();
            }
        }
        boolean errorOrHelperText = index == 0 || index == 1;
        if (errorOrHelperText) {
            this.errorViewContainer.setVisibility(View.VISIBLE);
            this.errorViewContainer.addView(indicatorView);
            // Counted in both errorViewsCount and indicatorViewsCount so removeIndicator can hide
            // each container separately.
            ++this.errorViewsCount;
        } else {
            this.indicatorArea.addView(indicatorView, index);
        }
        this.indicatorArea.setVisibility(View.VISIBLE);
        ++this.indicatorViewsCount;
    }

    public void removeIndicator(TextView indicatorView, int index) {
        // There is nothing to remove before any indicator has been added.
        if (this.indicatorArea == null) {
            return;
        }
        boolean errorOrHelperText = index == 0 || index == 1;
        if (errorOrHelperText && this.errorViewContainer != null) {
            --this.errorViewsCount;
            // The frame is hidden once its last caption is removed.
            if (this.errorViewsCount == 0) {
                this.errorViewContainer.setVisibility(View.GONE);
            }
            this.errorViewContainer.removeView(indicatorView);
        } else {
            this.indicatorArea.removeView(indicatorView);
        }
        --this.indicatorViewsCount;
        if (this.indicatorViewsCount == 0) {
            this.indicatorArea.setVisibility(View.GONE);
        }
    }

    /**
     * Animates only a laid-out, enabled layout, and only when the displayed state changes, the
     * caption view is absent, or its text differs from the new text. For example, replacing an
     * error with identical text switches without animating.
     */
    public final boolean canAnimateCaption(TextView currentCaptionView, CharSequence newCaptionText) {
        return ViewCompat.isLaidOut(this.textInputLayout)
                && this.textInputLayout.isEnabled()
                && (this.errorDisplayedState != this.captionDisplayedState
                || currentCaptionView == null
                || !TextUtils.equals(currentCaptionView.getText(), newCaptionText));
    }

    /**
     * Cancelling still runs the set's end handler, which commits the target state.
     */
    public void cancelCaptionAnimator() {
        if (this.currentAnimator != null) {
            this.currentAnimator.cancel();
        }
    }

    public void hideError() {
        // The stored text is cleared first, so isErrorShowing turns false at once.
        this.errorText = null;
        this.cancelCaptionAnimator();
        // The target changes only when the error is the shown caption: to the helper if it is
        // enabled and has text, otherwise to none. In other cases the current target is kept.
        if (this.captionDisplayedState == 1) {
            if (!this.helperTextEnabled || TextUtils.isEmpty(this.helperText)) {
                this.errorDisplayedState = 0;
            } else {
                this.errorDisplayedState = 2;
            }
        }
        // The check compares against null text, so a non-empty error view always counts as changed
        // and animates when the layout is laid out and enabled.
        this.switchIndicatorState(this.captionDisplayedState, this.errorDisplayedState, this.canAnimateCaption(this.errorView, null));
    }

    public void setErrorTextAppearance(int resId) {
        // Stored even when there is no view; applied immediately only if the error view exists.
        this.errorTextAppearance = resId;
        if (this.errorView != null) {
            TextViewCompat.setTextAppearance(this.errorView, resId);
        }
    }

    public void setErrorViewTextColor(ColorStateList textColor) {
        this.errorViewTextColor = textColor;
        // A null color is stored but not applied, which leaves the view's current color.
        if (this.errorView != null && textColor != null) {
            this.errorView.setTextColor(textColor);
        }
    }

    public void setHelperViewTextColor(ColorStateList textColor) {
        this.helperViewTextColor = textColor;
        if (this.helperTextView != null && textColor != null) {
            this.helperTextView.setTextColor(textColor);
        }
    }

    /**
     * Returns -1 when there is no error view.
     */
    public int getErrorViewCurrentTextColor() {
        return this.errorView != null
                ? this.errorView.getCurrentTextColor()
                : -1;
    }

    public void setHelperTextAppearance(int resId) {
        this.helperTextAppearance = resId;
        if (this.helperTextView != null) {
            TextViewCompat.setTextAppearance(this.helperTextView, resId);
        }
    }

    /**
     * A null view is skipped.
     */
    public final void updateViewTypeface(TextView view, Typeface typeface) {
        if (view != null) {
            view.setTypeface(typeface);
        }
    }
}
