// Stand-in for App Inventor's runtime, the host that loads the extension: only what the extension and a screen use.
package com.google.appinventor.components.runtime;

import android.app.Activity;

/** Where components are made: the screen, or a part of it. */
public interface ComponentContainer {
    Activity $context();

    Form $form();
}
