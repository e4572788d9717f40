/*
 * End-icon delegate that removes the layout's end icon by clearing its click listener, drawable
 * and content description.
 */
package app.textfield;

import com.google.android.material.textfield.TextInputLayout;

public class NoEndIconDelegate extends EndIconDelegate {
    public NoEndIconDelegate(TextInputLayout endLayout) {
        super(endLayout);
    }

    @Override
    public void setUpEndIcon() {
        this.textInputLayout.setEndIconOnClickListener(null);
        this.textInputLayout.setEndIconDrawable(null);
        this.textInputLayout.setEndIconContentDescription(null);
    }
}
