/*
 * Returns one cached service object per requested class, creating it through ServiceFactory on the
 * first request and storing it under the class's canonical name. The shared locator lives in a
 * holder class, so the JVM builds it when getInstance first touches that class.
 */
package com.bytedance.bdtracker;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {
    public ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return InstanceHolder.getInstance();
    }

    private static class InstanceHolder {
        public final static ServiceLocator instance = new ServiceLocator();

        public static ServiceLocator getInstance() {
            return instance;
        }
    }

    public final Map<String, Object> serviceCache = new HashMap<>();


    public <T> T getService(Class<T> stubClz) {
        Object service = serviceCache.get(stubClz.getCanonicalName());
        // A null result from createService is stored but not treated as a hit, so creation is
        // attempted again on the next request.
        if (service != null) {
            return (T) service;
        }

        service = createService(stubClz);
        serviceCache.put(stubClz.getCanonicalName(), service);
        return (T) service;
    }

    public final <T> T createService(Class<T> stubClz) {
        return ServiceFactory.getInstance().create(stubClz);
    }
}
