package app.reveal;

import revealwidget.TransformBehaviorBase;

/**
 * Declares no members; all behavior comes from TransformBehaviorBase.
 */
public class FabTransformBehavior extends TransformBehaviorBase {
}
