/*
 * Holds two string option keys for superscript HTML open and close tags, and hands out instances
 * only through a static factory.
 */
package com.ValtaRa.misHh.styles;

import com.ValtaRa.misHh.registry.InstanceRegistry;
import com.norvazo.core.mapping.keys.Key;
import com.norvazo.core.options.Options;
import com.ValtaRa.misHh.subscribe.Subscriber;

public class SuperscriptStyles implements Subscriber, Options.Provider {
    /**
     * Both keys are built with a null second argument.
     */
    public static final Key<String> superscriptOpen = new Key<>("SUPERSCRIPT_STYLE_HTML_OPEN", null);
    public static final Key<String> superscriptClose = new Key<>("SUPERSCRIPT_STYLE_HTML_CLOSE", null);

    /**
     * The private constructor forces callers through create(), which returns the instance typed as
     * InstanceRegistry by way of Subscriber.
     */
    private SuperscriptStyles() {}

    public static InstanceRegistry create() {
        return new SuperscriptStyles();
    }
}
