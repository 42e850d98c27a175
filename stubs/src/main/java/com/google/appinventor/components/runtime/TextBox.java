// Stand-in for App Inventor's runtime, the host that loads the extension: only what the extension and a screen use.
package com.google.appinventor.components.runtime;

import android.widget.EditText;

public class TextBox extends AndroidViewComponent {
    public TextBox(ComponentContainer container) {
        super(container, new EditText(container.$context()));
    }
}
