/*
 * Tests the text-field helpers against a real TextInputLayout: the password toggle delegate, the
 * no-icon delegate, IndicatorViewController's caption switching and indicator area, and
 * EndIconAnimatorListener. IndicatorViewController's fields are set directly, so the tests decide
 * which captions exist and which state is current without going through the layout's setters.
 */
package app.textfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextFieldPiecesTest {
    private Context ctx;
    private TextInputLayout til;
    private EditText edit;

    @Before
    public void setUp() {
        // TextInputLayout needs a MaterialComponents theme; without this wrapper its constructor
        // fails.
        ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);
        til = new TextInputLayout(ctx);
        edit = new EditText(ctx);
        til.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
    }

    @Test
    public void passwordToggleMasksAndUnmasksKeepingCursor() {
        // The delegate is set up before the EditText is added. With no masking on the field yet,
        // the icon is expected to start checked.
        new PasswordToggleEndIconDelegate(til).setUpEndIcon();
        til.addView(edit);
        CheckableImageButton icon = til.findViewById(R.id.text_input_end_icon);
        assertTrue(til.isEndIconVisible() && icon.isChecked());
        edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        edit.setText("secret");
        // Changing the text is expected to refresh the icon from the field, which is now masked.
        assertFalse(icon.isChecked());
        edit.setSelection(3);

        icon.performClick();
        // Unmasking clears the transformation but must keep the cursor where setSelection put it.
        assertNull(edit.getTransformationMethod());
        assertEquals(3, edit.getSelectionEnd());
        edit.append("!");
        assertTrue(icon.isChecked());
        icon.performClick();
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void noEndIconClearsIcon() {
        // Password toggle mode is set first, so there is a drawable and a description for
        // NoEndIconDelegate to clear.
        til.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
        new NoEndIconDelegate(til).setUpEndIcon();
        assertNull(til.getEndIconDrawable());
        assertNull(til.getEndIconContentDescription());
    }

    @Test
    public void captionsSwitchAndHideErrorFallsBack() {
        IndicatorViewController c = new IndicatorViewController(til);
        TextView err = new TextView(ctx);
        TextView help = new TextView(ctx);
        TextView counter = new TextView(ctx);
        // Error and helper text are both enabled and given text, so either caption can be shown
        // and hiding the error has something to fall back to.
        c.errorEnabled = c.helperTextEnabled = true;
        c.errorView = err;
        c.helperTextView = help;
        c.helperText = "help";
        c.addIndicator(err, 0);
        c.addIndicator(help, 1);
        c.addIndicator(counter, 2);
        assertEquals(View.VISIBLE, c.indicatorArea.getVisibility());

        c.errorText = "bad";
        err.setText("bad");
        c.errorDisplayedState = 1;
        // Moves from state 0 to state 1 with no animation; state 1 is the one that shows err.
        c.switchIndicatorState(0, 1, false);
        assertTrue(c.isErrorShowing());
        assertEquals(View.VISIBLE, err.getVisibility());
        // With helperText still set, hiding the error is expected to fall back to the helper
        // caption.
        c.hideError();
        assertFalse(c.isErrorShowing());
        assertEquals(View.VISIBLE, help.getVisibility());
        assertEquals(View.INVISIBLE, err.getVisibility());

        c.errorDisplayedState = 1;
        // Animated this time; 300 ms of idling lets the switch from 2 to 1 finish before the
        // visibilities are read.
        c.switchIndicatorState(2, 1, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, c.captionDisplayedState);
        assertEquals(View.VISIBLE, err.getVisibility());
        assertEquals(View.INVISIBLE, help.getVisibility());
        c.helperText = null;
        // With no helper text there is nothing to fall back to, so the state drops to 0.
        c.hideError();
        assertEquals(0, c.captionDisplayedState);
        assertEquals(View.INVISIBLE, err.getVisibility());

        c.removeIndicator(counter, 2);
        c.removeIndicator(help, 1);
        // The area stays visible while err is still in it, and goes GONE only once the last
        // indicator is removed.
        assertEquals(View.VISIBLE, c.indicatorArea.getVisibility());
        c.removeIndicator(err, 0);
        assertEquals(View.GONE, c.indicatorArea.getVisibility());
    }

    @Test
    public void endIconAnimatorListenerAppliesCheckedAndStartsNext() {
        EndIconLayout l = new EndIconLayout();
        l.endIconView = til.findViewById(R.id.text_input_end_icon);
        l.endIconChecked = true;
        ValueAnimator next = ValueAnimator.ofFloat(0, 1);
        l.endIconAnimator = next;
        ValueAnimator first = ValueAnimator.ofFloat(0, 1).setDuration(100);
        first.addListener(new EndIconAnimatorListener(l));
        // When first ends, the listener is expected to copy endIconChecked onto endIconView and
        // start endIconAnimator. That is why next has reached its end after the idle.
        first.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(l.endIconView.isChecked());
        assertEquals(1f, next.getAnimatedFraction(), 0f);
    }
}
