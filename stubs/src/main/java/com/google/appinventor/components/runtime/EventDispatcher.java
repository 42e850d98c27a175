// Stand-in for App Inventor's runtime, the host that loads the extension: only what the extension and a screen use.
package com.google.appinventor.components.runtime;

public final class EventDispatcher {
    private EventDispatcher() {
    }

    /** Hands the event to the screen that holds the component; returns whether it was handled. */
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        // Nonvisible only, unlike App Inventor's dispatcher.
        return ((AndroidNonvisibleComponent) component).form.dispatchEvent(component, eventName, args);
    }
}
