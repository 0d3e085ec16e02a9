/*
 * Reads the meta-data declared on the ServiceDiscovery component and keeps the entries whose value
 * is the registrar marker string. It orders their class names by priority, lowest first. Each
 * class that implements ServiceRegistrar is instantiated through its no-argument constructor and
 * initialized. The service lists the registrars return are joined in that order. Lookup, parse and
 * instantiation failures are swallowed and the affected entry is skipped, so the result can be
 * empty but is never null.
 */
package com.huawei.agconnect.core.instance;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;

import com.huawei.agconnect.core.ServiceDiscovery;
import com.huawei.agconnect.core.ServiceRegistrar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServiceRegistrarLoader {

    public final Context context;

    /**
     * @param context 用于获取PackageManger等
     */
    public ServiceRegistrarLoader(Context context) {
        this.context = context;
    }

    /**
     * @return ArrayList<Service> 返回服务列表
     */
    public final ArrayList loadRegistrars() {
        ArrayList sortedList = new ArrayList<>();
        BaseBundle metadata = null;
        // A null package manager, or a component with no meta-data, leaves metadata null and
        // yields an empty list.
        PackageManager packageManager = this.context.getPackageManager();

        if (packageManager != null) {
            try {
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(this.context, ServiceDiscovery.class), PackageManager.GET_META_DATA);
                if (serviceInfo != null) {
                    metadata = serviceInfo.metaData;
                }
            } catch (PackageManager.NameNotFoundException exception) {
                exception.getLocalizedMessage();
            }
        }


        if (metadata != null) {
            // Keyed by class name, so if one class appears twice, for example as X and X:5,
            // whichever key the bundle iterates later wins.
            HashMap<String, Integer> sortMap = new HashMap<>(10);
            Iterator keys = metadata.keySet().iterator();
            while (keys.hasNext()) {
                String name = (String) keys.next();
                if ("com.huawei.agconnect.core.ServiceRegistrar".equals(metadata.getString(name))) {
                    // key is "className" or "className:priority", default priority 1000
                    String[] parts = name.split(":");
                    // Examples: X:5 gets priority 5; X: becomes one part, because split drops
                    // trailing empty strings, and gets 1000; X:abc fails to parse and is skipped,
                    // not defaulted; X:1:2 has three parts and is ignored.
                    if (parts.length == 2) {
                        try {
                            sortMap.put(parts[0], Integer.valueOf(parts[1]));
                        } catch (NumberFormatException exception) {
                            exception.getMessage();
                        }
                    } else if (parts.length == 1) {
                        sortMap.put(parts[0], 1000);
                    }
                }
            }
            ArrayList<java.util.Map.Entry<String, Integer>> entries = new ArrayList(sortMap.entrySet());
            // Sorts in ascending priority, so A:5, B and C:2000 give A, B, C; the sort is stable,
            // so equal priorities keep the hash map's unspecified order.
            Collections.sort(entries, new ServiceRegistrarLoader.PriorityComparator());
            Iterator entryIterator = entries.iterator();

            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                sortedList.add(((Map.Entry) entry).getKey());
            }
        }


        ArrayList registryList = new ArrayList();
        Iterator classNames = sortedList.iterator();

        while (classNames.hasNext()) {
            String className = (String) classNames.next();
            ServiceRegistrar registry = null;

            try {
                Class registrarClass = ServiceRegistrar.class;
                Class candidateClass = Class.forName(className);
                // Classes that do not implement ServiceRegistrar are skipped; a missing class or a
                // failed instantiation leaves registry null, so that entry adds nothing.
                if (registrarClass.isAssignableFrom(candidateClass)) {
                    registry = (ServiceRegistrar) Class.forName(className).newInstance();
                } else {
                    candidateClass.toString();
                }
            } catch (ClassNotFoundException notFound) {
                notFound.getMessage();
            } catch (IllegalAccessException | InstantiationException instantiationFailure) {
                instantiationFailure.getLocalizedMessage();
            }

            if (registry != null) {
                // Each registrar is initialized before its list is read; a null list adds nothing,
                // and the output keeps registrar priority order, then each registrar's own order.
                registry.initialize();
                List registered = registry.a();
                if (registered != null) {
                    registryList.addAll(registered);
                }
            }
        }

        registryList.size();
        return registryList;
    }

    public static class PriorityComparator implements Serializable, Comparator {

        @Override
        public final int compare(Object first, Object second) {
            Map.Entry firstEntry = (Map.Entry) first;
            Map.Entry secondEntry = (Map.Entry) second;
            int firstPriority = (Integer) ((Map.Entry) firstEntry).getValue();
            int secondPriority = (Integer) ((Map.Entry) secondEntry).getValue();
            // Negative when the first entry's priority is lower: 5 against 1000 returns -995, so
            // the priority-5 entry sorts first.
            return firstPriority - secondPriority;
        }
    }
}
