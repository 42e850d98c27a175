// Stand-in for App Inventor's runtime, the host that loads the extension: only what the extension and a screen use.
package com.google.appinventor.components.runtime;

import android.view.View;

/** A visible component: its Android view is added to the screen it is made on. */
public abstract class AndroidViewComponent implements Component {
    private final View view;

    protected AndroidViewComponent(ComponentContainer container, View view) {
        this.view = view;
        container.$form().$add(view);
    }

    public View getView() {
        return view;
    }
}
