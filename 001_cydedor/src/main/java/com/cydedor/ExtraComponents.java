/*
 * Adds Android widgets built at run time, namely switches and spinning or horizontal progress
 * bars, into a HorizontalArrangement's view, and restyles or rewires existing TextBox, CheckBox
 * and Button views. Each Create method gives its view a generated id, adds the view and returns
 * that id. The toggle and progress methods take the id back and look the view up with
 * activity.findViewById, so an id must come from an earlier Create call in the same activity.
 * Switch changes and Enter presses reach the blocks through EventDispatcher as events that carry
 * the id.
 */
package com.cydedor;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.CheckBox;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.TextBox;

@DesignerComponent(version = 1,
        description = "An extension which adds more components than those in the designer palette. " +
                "Made by Alex Mercer",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "http://extensions.example/uploads/2/6/9/3/26936205/extra.png")
@SimpleObject(external = true)
@UsesPermissions(permissionNames = "android.permission.WRITE_EXTERNAL_STORAGE, android.permission.READ_EXTERNAL_STORAGE")

public final class ExtraComponents extends AndroidNonvisibleComponent implements Component {

    private static final String LOG_TAG = "ExtraComponents";
    private ComponentContainer container;
    private Context context;
    /**
     * Holds only the switch made by the latest CreateToggle call; earlier switches are reached
     * through their returned ids.
     */
    public Switch toggle;
    private final Activity activity;
    private final Handler handler;
    private Boolean theme;

    public ExtraComponents(ComponentContainer container) {
        super(container.$form());
        this.container = container;
        this.context = container.$context();
        activity = container.$context();
        this.handler = new Handler();
    }
    /**
     * Each call makes a fresh Switch and id, so one extension instance can manage several
     * switches; the returned id is what Toggle, EnableToggle, DisableToggle and ChangeToggleColour
     * expect.
     */
    @SimpleFunction(description = "Creates a toggle button")
    public int CreateToggle(String thumbColour, String trackColour, HorizontalArrangement horizontalArrangement) {
        RelativeLayout layout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams lpr = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        toggle = new Switch(activity);
        // generateViewId is a static View method that yields an id not clashing with resource ids;
        // it is kept final so the listener below can capture it.
        final int viewId = toggle.generateViewId();
        // The track tint is nested, so an empty thumbColour skips both tints: ("", "#FF0000")
        // leaves the default colours. MULTIPLY keeps the drawable's shading under the new colour.
        if (!"".equals(thumbColour)) {
            toggle.getThumbDrawable().setColorFilter(Color.parseColor(thumbColour), PorterDuff.Mode.MULTIPLY);
            if (!"".equals(trackColour)) {
                toggle.getTrackDrawable().setColorFilter(Color.parseColor(trackColour), PorterDuff.Mode.MULTIPLY);
            }
        }
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The captured viewId lets the event say which switch changed when several exist;
                // isChecked becomes switchedOn.
                if(isChecked){
                    ToggleClicked(true,viewId);
                }else{
                    ToggleClicked(false,viewId);
                }
            }
        });
        toggle.setId(viewId);
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        RelativeLayout.LayoutParams tpr = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tpr.addRule(RelativeLayout.CENTER_IN_PARENT);
        ViewGroup ha = (ViewGroup) horizontalArrangement.getView();
        ha.addView(toggle,tpr);
        // Returns the same id set on the switch above, the handle for later lookups.
        return toggle.getId();
    }

    /**
     * Fires on every checked change, including ones caused by Toggle(id), not only user taps.
     */
    @SimpleEvent(description = "Event invoked when a toggle has been clicked.")
    public void ToggleClicked(boolean switchedOn, int id) {
        EventDispatcher.dispatchEvent(this, "ToggleClicked", switchedOn,id);
    }

    @SimpleFunction(description = "Toggles the specified switch.")
    public void Toggle(int id) {
        // The generic findViewById casts to Switch, so the id must belong to a switch created by
        // CreateToggle.
        Switch switcher = activity.findViewById(id);
        // toggle() goes through setChecked, which runs the listener and so raises ToggleClicked.
        switcher.toggle();
    }

    @SimpleFunction(description = "Enables the specified toggle button.")
    public void EnableToggle(int id) {
        Switch switcher = activity.findViewById(id);
        switcher.setEnabled(true);
    }

    @SimpleFunction(description = "Disabled the specified toggle button.")
    public void DisableToggle(int id) {
        Switch switcher = activity.findViewById(id);
        switcher.setEnabled(false);
    }

    @SimpleFunction(description = "Changes the colour of the specified switch.")
    public void ChangeToggleColour(String thumbColour, String trackColour, int id) {
        Switch switcher = activity.findViewById(id);
        // setColorFilter replaces any earlier filter, so a new colour replaces the old tint rather
        // than compounding with it. Unlike CreateToggle, both colours are required here.
        switcher.getThumbDrawable().setColorFilter(Color.parseColor(thumbColour), PorterDuff.Mode.MULTIPLY);
        switcher.getTrackDrawable().setColorFilter(Color.parseColor(trackColour), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Returns the spinner's id; UpdateProgress has no visible effect on it because ProgressBar
     * ignores progress while indeterminate.
     */
    @SimpleFunction(description = "Creates a spinning progressbar on the screen.")
    public int CreateIndeterminateProgress(String colour, HorizontalArrangement horizontalArrangement) {
        ProgressBar progress = new ProgressBar(activity);
        int viewId = progress.generateViewId();
        progress.setId(viewId);
        progress.setIndeterminate(true);
        progress.getIndeterminateDrawable().setColorFilter(Color.parseColor(colour), PorterDuff.Mode.MULTIPLY);
        RelativeLayout.LayoutParams ppr = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ppr.addRule(RelativeLayout.CENTER_IN_PARENT);
        ViewGroup ha = (ViewGroup) horizontalArrangement.getView();
        ha.addView(progress, ppr);
        return progress.getId();
    }


    @SimpleFunction(description = "Creates a horizontal progressbar on the screen.")
    public int CreateDeterminateProgress(String colour, HorizontalArrangement horizontalArrangement, int maxVal, int currentVal) {
        ProgressBar progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        int viewId = progress.generateViewId();
        progress.setId(viewId);
        progress.setIndeterminate(false);
        // setMax must come before setProgress because progress is clamped to the current max: with
        // maxVal 500 and currentVal 250, reversing the order would clamp 250 to the default max of
        // 100.
        progress.setMax(maxVal);
        progress.setProgress(currentVal);
        // A tint list colours only the progress layer, leaving the bar's background track in its
        // default colour.
        progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor(colour)));
        // MATCH_PARENT width stretches the bar across the arrangement.
        RelativeLayout.LayoutParams ppr = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ppr.addRule(RelativeLayout.ALIGN_TOP);
        ViewGroup ha = (ViewGroup) horizontalArrangement.getView();
        ha.addView(progress, ppr);
        return progress.getId();
    }

    /**
     * ProgressBar clamps the value to 0..max: with max 200, a value of 250 shows as 200.
     */
    @SimpleFunction(description = "Updates the value of the specified progressbar.")
    public void UpdateProgress(int value, int id) {
        ProgressBar progress = activity.findViewById(id);
        progress.setProgress(value);
    }

    /**
     * Returns the stored, already clamped value, not the value last passed in.
     */
    @SimpleFunction(description = "Returns the current value of the specified progressbar.")
    public int CurrentProgress(int id) {
        ProgressBar progress = activity.findViewById(id);
        return progress.getProgress();
    }

    /**
     * Maps 1 to plain text, 2 to text password, 3 to person name, 4 to email, 5 to number, 6 to
     * numeric password and 7 to date/time; any other number falls back to plain text. setInputType
     * replaces the whole type, so switching from 2 to 5 drops the password masking.
     */
    @SimpleFunction(description = "Change the type of a text input.")
    public void ChangeInputType(TextBox textBox, int type) {
        EditText input = (EditText) textBox.getView();
        if (type == 1) {
            input.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (type == 2) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (type == 3) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        } else if (type == 4) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (type == 5) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if(type == 6){
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else if(type == 7){
            input.setInputType(InputType.TYPE_CLASS_DATETIME);
        } else {
            input.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * The id is a label chosen by the caller, not a view id. Setting a listener replaces the
     * TextBox's previous one, so only the last id given for a box is reported.
     */
    @SimpleFunction(description = "Adds an Enter clicked listener to a text input.")
    public void AddEnterPressListener(TextBox textBox,final int id) {
        EditText input = (EditText) textBox.getView();
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // A hardware Enter key reports IME_NULL; only react to its key-down event
                if (actionId == EditorInfo.IME_NULL && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    // Returning false leaves the key-up unhandled, so one physical press raises a
                    // single event.
                    return false;
                }
                // Other action ids, such as Done or Go from the soft keyboard, also reach this
                // call.
                InputEnterPressed(id);
                // Returning true consumes the action, so the editor's default handling for it does
                // not run.
                return true;
            }
        });
    }
    @SimpleEvent
    public void InputEnterPressed(int id){
        EventDispatcher.dispatchEvent(this,"InputEnterPressed",id);
    }

    @SimpleFunction(description = "Change the colour of a text input.")
    public void ChangeTextBoxColour(TextBox textBox, String colour){
        EditText input = (EditText) textBox.getView();
        // SRC_ATOP paints the colour over only the opaque pixels of the background drawable,
        // keeping its shape.
        input.getBackground().setColorFilter(Color.parseColor(colour),PorterDuff.Mode.SRC_ATOP);
    }

    @SimpleFunction(description = "Change the colour of a checkbox.")
    public void ChangeCheckBoxColour(CheckBox checkBox, String colour){
        android.widget.CheckBox check = (android.widget.CheckBox) checkBox.getView();
        // The button tint colours the check box square, not the label text.
        check.setButtonTintList(ColorStateList.valueOf(Color.parseColor(colour)));
    }

    @SimpleFunction(description = "Change the colour of a button.")
    public void ChangeButtonBackground(Button button, String colour){
        android.widget.Button btn = (android.widget.Button) button.getView();
        // A background tint keeps the button's existing background shape while recolouring it.
        btn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colour)));
    }

}
