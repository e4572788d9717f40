package app.reveal;

import com.google.android.material.transformation.FabTransformationSheetBehavior;

/**
 * Declares no members; all behavior comes from FabTransformationSheetBehavior.
 */
public class FabTransformBehavior extends FabTransformationSheetBehavior {
}
