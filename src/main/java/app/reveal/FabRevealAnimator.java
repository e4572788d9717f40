package app.reveal;

import revealanim.RevealAnimator;

/**
 * Declares no members; all behavior comes from RevealAnimator.
 */
public class FabRevealAnimator extends RevealAnimator {
}
