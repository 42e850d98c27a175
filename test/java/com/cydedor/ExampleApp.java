/*
 * Builds a screen under Robolectric and drives ExtraComponents through its functions in turn,
 * printing after each step what the call returned or changed on the views. The Screen records
 * every event the extension sends, and print reports and then clears that list, so each printed
 * line shows only the events caused since the line before it. Colours are read back through
 * Screen.filterOf, or through tint lists where the extension tints.
 */
package com.cydedor;

import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example: an App Inventor app whose screen calls every function of ExtraComponents as its blocks
 * would, and prints what each call gave and each event that reached the screen. Not part of the tests:
 * run it with mvn test -Dtest=ExampleApp.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {
    /**
     * Set at the start of run; print reads its event list, so print must not be called before
     * that.
     */
    private Screen screen;

    /**
     * Each line starts with the name of the working directory and ends with any events recorded
     * since the previous print; clearing the list afterwards keeps an event from showing up on two
     * lines.
     */
    private void print(String what, Object value) {
        System.out.println("[" + new File(System.getProperty("user.dir")).getName() + "] " + what + ": " + value
                + (screen.events.isEmpty() ? "" : "  events " + screen.events));
        screen.events.clear();
    }

    private static String colour(Drawable drawable) {
        // The cast expects a PorterDuffColorFilter or null; a colour filter of any other kind
        // would throw ClassCastException.
        PorterDuffColorFilter filter = (PorterDuffColorFilter) Screen.filterOf(drawable);
        return filter == null ? "none" : Integer.toHexString(filter.getColor()) + " " + filter.getMode();
    }

    @Test
    public void run() {
        // setup takes the activity through its creation, so Screen.onCreate has already built the
        // arrangement, text box, check box, button and extension.
        screen = Robolectric.buildActivity(Screen.class).setup().get();
        ExtraComponents extra = screen.extra;

        // The returned number is a view id, used to find the Switch and passed to every later
        // toggle call.
        int toggleId = extra.CreateToggle("#FF0000", "#00FF00", screen.arrangement);
        Switch toggle = screen.findViewById(toggleId);
        print("CreateToggle gave id", toggleId + ", a " + toggle.getClass().getSimpleName()
                + " in the arrangement: " + (toggle.getParent() == screen.arrangement.getView())
                + ", thumb filter " + colour(toggle.getThumbDrawable()));
        extra.Toggle(toggleId);
        print("Toggle, switch checked", toggle.isChecked());
        // A tap bypasses the extension's functions, so an event on this line shows that the
        // extension's listener is on the switch.
        toggle.performClick();
        print("tap on the switch, switch checked", toggle.isChecked());
        extra.DisableToggle(toggleId);
        print("DisableToggle, switch enabled", toggle.isEnabled());
        extra.EnableToggle(toggleId);
        print("EnableToggle, switch enabled", toggle.isEnabled());
        extra.ChangeToggleColour("#0000FF", "#FFFF00", toggleId);
        print("ChangeToggleColour, thumb and track filters",
                colour(toggle.getThumbDrawable()) + " " + colour(toggle.getTrackDrawable()));

        ProgressBar spinner = screen.findViewById(extra.CreateIndeterminateProgress("#0000FF", screen.arrangement));
        print("CreateIndeterminateProgress gave id", spinner.getId() + ", filter " + colour(spinner.getIndeterminateDrawable()));
        int barId = extra.CreateDeterminateProgress("#00FF00", screen.arrangement, 100, 25);
        print("CreateDeterminateProgress gave id", barId + ", CurrentProgress " + extra.CurrentProgress(barId) + ", tint "
                + Integer.toHexString(screen.<ProgressBar>findViewById(barId).getProgressTintList().getDefaultColor()));
        extra.UpdateProgress(80, barId);
        print("UpdateProgress(80), CurrentProgress", extra.CurrentProgress(barId));

        EditText input = (EditText) screen.textBox.getView();
        // Codes 1 to 8 are passed in turn, with each resulting input type printed in hex.
        for (int type = 1; type <= 8; type++) {
            extra.ChangeInputType(screen.textBox, type);
            print("ChangeInputType(" + type + "), input type", "0x" + Integer.toHexString(input.getInputType()));
        }

        // 42 comes back as the argument of the Enter event in the lines below.
        extra.AddEnterPressListener(screen.textBox, 42);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        print("editor action", "done");
        // Key-down and key-up are sent separately to show which of them produces an event.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        print("hardware Enter key-down", "done");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        print("hardware Enter key-up", "done");

        extra.ChangeTextBoxColour(screen.textBox, "#FF0000");
        print("ChangeTextBoxColour, background filter", colour(input.getBackground()));
        extra.ChangeCheckBoxColour(screen.checkBox, "#00FF00");
        print("ChangeCheckBoxColour, button tint", Integer.toHexString(
                ((android.widget.CheckBox) screen.checkBox.getView()).getButtonTintList().getDefaultColor()));
        extra.ChangeButtonBackground(screen.button, "#0000FF");
        print("ChangeButtonBackground, background tint",
                Integer.toHexString(screen.button.getView().getBackgroundTintList().getDefaultColor()));
    }
}
