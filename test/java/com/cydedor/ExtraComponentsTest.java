/*
 * Each test starts a fresh Screen under Robolectric and calls ExtraComponents the way an app's
 * blocks would. It then checks the Android views the extension created or changed, and the events
 * it sent. Colour checks compare a PorterDuffColorFilter built from the same string and mode
 * against what Screen.filterOf finds on the drawable, or read a tint list's default colour where
 * the extension tints. Events are checked as the strings Screen.dispatchEvent records: the event
 * name, then the argument list.
 */
package com.cydedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The functions and events of ExtraComponents, run on a screen as an App Inventor app runs them. */
@RunWith(RobolectricTestRunner.class)
public class ExtraComponentsTest {
    private Screen screen;
    private ExtraComponents extra;

    /**
     * Runs before each test, so every test gets its own screen with an empty event list.
     */
    @Before
    public void startScreen() {
        screen = Robolectric.buildActivity(Screen.class).setup().get();
        extra = screen.extra;
    }

    /**
     * Builds the expected filter from the same colour string the test passes to the extension, so
     * both sides parse the colour the same way.
     */
    private static ColorFilter filter(String colour, PorterDuff.Mode mode) {
        return new PorterDuffColorFilter(Color.parseColor(colour), mode);
    }

    /**
     * There are three cases: both colours set, an empty thumb colour with a track colour, and an
     * empty track colour. The empty-thumb case expects neither part to be coloured, even though a
     * track colour was given. With only a thumb colour, only the thumb is coloured.
     */
    @Test
    public void createToggleAddsASwitchColouredOnlyWhenAThumbColourIsGiven() {
        int id = extra.CreateToggle("#FF0000", "#00FF00", screen.arrangement);
        Switch coloured = screen.findViewById(id);
        assertSame(screen.arrangement.getView(), coloured.getParent());
        assertEquals(filter("#FF0000", PorterDuff.Mode.MULTIPLY), Screen.filterOf(coloured.getThumbDrawable()));
        assertEquals(filter("#00FF00", PorterDuff.Mode.MULTIPLY), Screen.filterOf(coloured.getTrackDrawable()));

        Switch plain = screen.findViewById(extra.CreateToggle("", "#00FF00", screen.arrangement));
        assertNull(Screen.filterOf(plain.getThumbDrawable()));
        assertNull(Screen.filterOf(plain.getTrackDrawable()));

        Switch thumbOnly = screen.findViewById(extra.CreateToggle("#FF0000", "", screen.arrangement));
        assertEquals(filter("#FF0000", PorterDuff.Mode.MULTIPLY), Screen.filterOf(thumbOnly.getThumbDrawable()));
        assertNull(Screen.filterOf(thumbOnly.getTrackDrawable()));
    }

    /**
     * The switch starts unchecked, so the tap records true and the following Toggle records false.
     * Each entry carries the checked state and then the switch's id.
     */
    @Test
    public void flippingASwitchByTapOrToggleTellsTheScreen() {
        int id = extra.CreateToggle("", "", screen.arrangement);
        screen.<Switch>findViewById(id).performClick();
        extra.Toggle(id);
        assertEquals(List.of("ToggleClicked[true, " + id + "]", "ToggleClicked[false, " + id + "]"), screen.events);
    }

    @Test
    public void toggleDisableAndEnableActOnTheSwitchWithThatId() {
        int id = extra.CreateToggle("", "", screen.arrangement);
        Switch toggle = screen.findViewById(id);
        extra.Toggle(id);
        assertTrue(toggle.isChecked());
        extra.DisableToggle(id);
        assertFalse(toggle.isEnabled());
        extra.EnableToggle(id);
        assertTrue(toggle.isEnabled());
    }

    @Test
    public void changeToggleColourRecolours() {
        int id = extra.CreateToggle("", "", screen.arrangement);
        extra.ChangeToggleColour("#123456", "#654321", id);
        Switch toggle = screen.findViewById(id);
        assertEquals(filter("#123456", PorterDuff.Mode.MULTIPLY), Screen.filterOf(toggle.getThumbDrawable()));
        assertEquals(filter("#654321", PorterDuff.Mode.MULTIPLY), Screen.filterOf(toggle.getTrackDrawable()));
    }

    @Test
    public void createIndeterminateProgressAddsAColouredSpinner() {
        ProgressBar spinner = screen.findViewById(extra.CreateIndeterminateProgress("#0000FF", screen.arrangement));
        assertSame(screen.arrangement.getView(), spinner.getParent());
        assertTrue(spinner.isIndeterminate());
        assertEquals(filter("#0000FF", PorterDuff.Mode.MULTIPLY), Screen.filterOf(spinner.getIndeterminateDrawable()));
    }

    /**
     * Checks the maximum, starting progress and tint given to the create call. It then checks that
     * CurrentProgress reads back what UpdateProgress set, here 30 and then 150.
     */
    @Test
    public void determinateProgressIsCreatedUpdatedAndRead() {
        int id = extra.CreateDeterminateProgress("#00FF00", screen.arrangement, 200, 30);
        ProgressBar bar = screen.findViewById(id);
        assertFalse(bar.isIndeterminate());
        assertEquals(200, bar.getMax());
        assertEquals(Color.GREEN, bar.getProgressTintList().getDefaultColor());
        assertEquals(30, extra.CurrentProgress(id));
        extra.UpdateProgress(150, id);
        assertEquals(150, extra.CurrentProgress(id));
    }

    @Test
    public void changeInputTypeMapsEachCodeAndFallsBackToText() {
        int[] expected = {
                InputType.TYPE_CLASS_TEXT,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                InputType.TYPE_CLASS_NUMBER,
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD,
                InputType.TYPE_CLASS_DATETIME,
                InputType.TYPE_CLASS_TEXT};
        EditText input = (EditText) screen.textBox.getView();
        for (int code = 1; code <= expected.length; code++) {
            // The type is reset before each call, so a code that left it untouched cannot pass on
            // the value set in the previous iteration.
            input.setInputType(InputType.TYPE_NULL);
            extra.ChangeInputType(screen.textBox, code);
            // expected[code - 1] puts code 1 at the first entry. Code 8 is past the mapped codes
            // and expects plain text, the same as code 1.
            assertEquals("code " + code, expected[code - 1], input.getInputType());
        }
    }

    @Test
    public void editorActionTellsTheScreenThatEnterWasPressed() {
        // The number given here comes back as the event's only argument, recorded as
        // InputEnterPressed[7].
        extra.AddEnterPressListener(screen.textBox, 7);
        ((EditText) screen.textBox.getView()).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(List.of("InputEnterPressed[7]"), screen.events);
    }

    @Test
    public void hardwareEnterCountsOnKeyDownOnly() {
        extra.AddEnterPressListener(screen.textBox, 3);
        EditText input = (EditText) screen.textBox.getView();
        // The key-down must be reported as handled, and the key-up that follows must add no second
        // event.
        assertTrue(input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(List.of("InputEnterPressed[3]"), screen.events);
    }

    @Test
    public void textBoxCheckBoxAndButtonAreRecoloured() {
        extra.ChangeTextBoxColour(screen.textBox, "#FF0000");
        extra.ChangeCheckBoxColour(screen.checkBox, "#00FF00");
        extra.ChangeButtonBackground(screen.button, "#0000FF");
        // The text box background is expected to carry a SRC_ATOP filter, unlike the MULTIPLY
        // filters on switches and spinners. The check box and button are checked through their
        // tint lists rather than filters.
        assertEquals(filter("#FF0000", PorterDuff.Mode.SRC_ATOP), Screen.filterOf(screen.textBox.getView().getBackground()));
        assertEquals(Color.GREEN, ((android.widget.CheckBox) screen.checkBox.getView()).getButtonTintList().getDefaultColor());
        assertEquals(Color.BLUE, screen.button.getView().getBackgroundTintList().getDefaultColor());
    }
}
