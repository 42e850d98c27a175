// Stand-in for App Inventor's runtime, the host that loads the extension: only what the extension and a screen use.
package com.google.appinventor.components.runtime;

/** A component with no view, held by a screen. */
public abstract class AndroidNonvisibleComponent implements Component {
    protected final Form form;

    protected AndroidNonvisibleComponent(Form form) {
        this.form = form;
    }
}
