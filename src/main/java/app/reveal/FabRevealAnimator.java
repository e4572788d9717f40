package app.reveal;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Declares no members; all behavior comes from CircularRevealEvaluator.
 */
public class FabRevealAnimator extends CircularRevealWidget.CircularRevealEvaluator {
}
