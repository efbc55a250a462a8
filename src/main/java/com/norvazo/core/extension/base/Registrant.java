/*
 * Marker interface that adds nothing beyond InstanceRegistry and its shared static collections.
 */
package com.norvazo.core.extension.base;

import com.ValtaRa.misHh.registry.InstanceRegistry;

public interface Registrant extends InstanceRegistry {}
