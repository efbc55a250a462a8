/*
 * Marker interface that adds nothing beyond InstanceRegistry and its shared static collections.
 */
package com.ValtaRa.misHh.subscribe;

import com.ValtaRa.misHh.registry.InstanceRegistry;

public interface Subscriber extends InstanceRegistry {}
