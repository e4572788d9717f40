/*
 * Turns the TextInputLayout end icon into a password visibility toggle. setUpEndIcon sets the eye
 * icon and a click handler that switches the edit text between masked and plain display. It also
 * registers two layout listeners: one syncs the icon's checked state and installs a text watcher
 * when an edit text is attached, and one restores masking when the icon is switched away. The icon
 * is checked when the text is shown unmasked.
 */
package app.textfield;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import com.google.android.material.R;

import resources.cache.ColorResources;

public class PasswordToggleEndIconDelegate extends EndIconDelegate {

    /**
     * Shows the icon and syncs its checked state with masking. The watcher is removed before it is
     * added, so a repeated attach does not register it twice.
     */
    public final TextInputLayout.OnEditTextAttachedListener onEditTextAttachedListener = new TextInputLayout.OnEditTextAttachedListener() {
        @Override
        public void onEditTextAttached(TextInputLayout textInputLayout) {
            EditText editText = textInputLayout.getEditText();

            textInputLayout.setEndIconVisible(true);
            PasswordToggleEndIconDelegate.this.endIconView.setChecked((!PasswordToggleEndIconDelegate.isPasswordTransformed(PasswordToggleEndIconDelegate.this)));
            editText.removeTextChangedListener(PasswordToggleEndIconDelegate.this.editTextWatcher);
            editText.addTextChangedListener(PasswordToggleEndIconDelegate.this.editTextWatcher);
        }
    };

    /**
     * When the end icon changes from the password toggle, masking is put back on the field.
     */
    public final TextInputLayout.OnEndIconChangedListener onEndIconChangedListener = new TextInputLayout.OnEndIconChangedListener() {
        // Uses the shared PasswordTransformationMethod instance, so the field returns to masked
        // even if it was showing plain text.
        public void onEndIconChanged(TextInputLayout textInputLayout, int previousIcon) {
            EditText editText = textInputLayout.getEditText();
            if (editText != null && previousIcon == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    };

    public final TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Re-syncs the icon before each edit, so a masking change made elsewhere shows on the
            // next keystroke.
            PasswordToggleEndIconDelegate.this.endIconView.setChecked((!PasswordToggleEndIconDelegate.isPasswordTransformed(PasswordToggleEndIconDelegate.this)));
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public PasswordToggleEndIconDelegate(TextInputLayout endLayout) {
        super(endLayout);
    }

    @Override
    public void setUpEndIcon() {
        // The icon drawable and its accessibility description come from Material resources.
        this.textInputLayout.setEndIconDrawable(ColorResources.loadDrawable(this.context, R.drawable.design_password_eye));
        this.textInputLayout.setEndIconContentDescription(this.textInputLayout.getResources().getText(R.string.password_toggle_content_description));
        this.textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EditText editText = textInputLayout.getEditText();
                if (editText == null) {
                    return;
                }
                // The cursor end is saved here and restored after the transformation changes, so
                // the cursor stays put. getSelectionEnd returns -1 when there is no selection, and
                // that case is skipped.
                int selection = editText.getSelectionEnd();
                // Masked text becomes plain and plain text becomes masked.
                if (isPasswordTransformed(PasswordToggleEndIconDelegate.this)) {
                    editText.setTransformationMethod(null);
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                if (selection >= 0) {
                    editText.setSelection(selection);
                }
            }
        });
        this.textInputLayout.addOnEditTextAttachedListener(this.onEditTextAttachedListener);
        this.textInputLayout.addOnEndIconChangedListener(this.onEndIconChangedListener);
    }

    /**
     * True only when an edit text is attached and masked by a PasswordTransformationMethod or a
     * subclass; false when no edit text is attached.
     */
    public static boolean isPasswordTransformed(PasswordToggleEndIconDelegate delegate) {
        EditText editText = delegate.textInputLayout.getEditText();
        return (editText != null && (editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
