// Stand-in for App Inventor's runtime, the host that loads the extension: only what the extension and a screen use.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/** A screen: its content view holds the views of the visible components made on it. */
public class Form extends Activity implements ComponentContainer {
    private LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        setContentView(content);
    }

    @Override
    public Activity $context() {
        return this;
    }

    @Override
    public Form $form() {
        return this;
    }

    void $add(View view) {
        content.addView(view);
    }

    /** Runs the app's handler of an event; returns whether there was one. An app's screen overrides it. */
    public boolean dispatchEvent(Component component, String eventName, Object[] args) {
        return false;
    }
}
