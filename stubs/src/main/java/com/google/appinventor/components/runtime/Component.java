// Stand-in for App Inventor's runtime, the host that loads the extension: only what the extension and a screen use.
package com.google.appinventor.components.runtime;

/** What an app puts on a screen. */
public interface Component {
}
