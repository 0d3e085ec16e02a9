package com.huawei.agconnect.core.instance;

import com.huawei.agconnect.core.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Builds its services map from the given list, keyed by each service's interface. A null list
 * leaves the map empty.
 */
public final class ServiceRegistry {

    static {
        new HashMap();
        new HashMap();
    }

    public final HashMap services;

    public ServiceRegistry(ArrayList serviceList) {
        this.services = new HashMap();
        new HashMap();
        if (serviceList != null) {
            Iterator iterator = serviceList.iterator();

            while(iterator.hasNext()) {
                Service item = (Service)iterator.next();
                item.getClass();
                this.services.put(item.getInterface(), item);
            }
        }
    }
}
