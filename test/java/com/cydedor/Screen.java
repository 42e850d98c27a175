/*
 * Sets up the screen that the tests and the example run on. onCreate makes the components the
 * extension works on, and every event the extension raises is stored as text in events for
 * comparison. filterOf follows a drawable's wrappers down to the one that holds the colour filter.
 */
package com.cydedor;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.CheckBox;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.TextBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An app's screen with the components that the extension works on; its event handler writes down each event. */
public class Screen extends Form {
    HorizontalArrangement arrangement;
    TextBox textBox;
    CheckBox checkBox;
    Button button;
    ExtraComponents extra;
    final List<String> events = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This call must come first: Form.onCreate creates the content layout that each visible
        // component adds its view to while it is being constructed.
        super.onCreate(savedInstanceState);
        // Views are added in construction order, so the arrangement comes first in the screen's
        // vertical layout.
        arrangement = new HorizontalArrangement(this);
        textBox = new TextBox(this);
        checkBox = new CheckBox(this);
        button = new Button(this);
        // Made after the components that the tests hand to it.
        extra = new ExtraComponents(this);
    }

    @Override
    public boolean dispatchEvent(Component component, String eventName, Object[] args) {
        // Each event is stored as its name followed by its arguments; for example, ToggleClicked
        // with true and id 5 becomes ToggleClicked[true, 5].
        events.add(eventName + Arrays.toString(args));
        // Every event is reported as handled.
        return true;
    }

    /** The colour filter of what the drawable draws: containers hand it down, a nine-patch keeps it in its Paint. */
    static ColorFilter filterOf(Drawable drawable) {
        // Recurses until it reaches a drawable of none of these kinds. A LayerDrawable is followed
        // through its first layer only, and a null drawable would throw at the last line.
        if (drawable instanceof DrawableContainer) {
            return filterOf(drawable.getCurrent());
        } else if (drawable instanceof DrawableWrapper) {
            return filterOf(((DrawableWrapper) drawable).getDrawable());
        } else if (drawable instanceof LayerDrawable) {
            return filterOf(((LayerDrawable) drawable).getDrawable(0));
        } else if (drawable instanceof NinePatchDrawable) {
            return ((NinePatchDrawable) drawable).getPaint().getColorFilter();
        }
        return drawable.getColorFilter();
    }
}

