/*
 * Keeps a set of OkHttp routes in insertion order, with each operation synchronized on this
 * instance. Adding a route that is already present changes nothing.
 */
package com.bytedance.bdtracker;

import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Route;

public final class RouteSet {
    public final Set<Route> routes = new LinkedHashSet();

    public synchronized void remove(Route route) {
        this.routes.remove(route);
    }

    public synchronized void add(Route route) {
        this.routes.add(route);
    }

    public synchronized boolean contains(Route route) {
        return this.routes.contains(route);
    }
}
