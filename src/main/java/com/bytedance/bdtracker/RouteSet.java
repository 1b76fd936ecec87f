package com.bytedance.bdtracker;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Every method locks the instance. Insertion order is kept, and adding a duplicate changes
 * nothing.
 */
public final class RouteSet {
    public final Set<ConnectionRoute> routes = new LinkedHashSet();

    public synchronized void remove(ConnectionRoute route) {
        this.routes.remove(route);
    }

    public synchronized void add(ConnectionRoute route) {
        this.routes.add(route);
    }

    public synchronized boolean contains(ConnectionRoute route) {
        return this.routes.contains(route);
    }
}
