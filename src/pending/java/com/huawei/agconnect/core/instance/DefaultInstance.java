/*
 * Keeps a process-wide map of AGConnectInstance objects, keyed by each options object's a() value
 * and guarded by a static lock. initialize picks a context and registers two JSON path processors.
 * It loads the registrar service list once into the shared static services, force-creates the
 * instance for the given config, then calls every queued init-finish callback. Each
 * DefaultInstance builds one registry from that shared list and a second from the services that
 * the options carry when they are a b, while getInstance only reads the map.
 */
package com.huawei.agconnect.core.instance;

import android.content.Context;

import com.huawei.agconnect.AGCInitFinishManager;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.AGConnectOptions;
import com.huawei.agconnect.JsonProcessingFactory;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.impl.a_2;
import com.huawei.agconnect.config.impl.b;
import com.huawei.agconnect.config.impl.AGConnectServicesConfigImpl;
import com.huawei.agconnect.core.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultInstance extends AGConnectInstance {

    /**
     * Guards instances in getOrCreateInstance and getInstance; initialize synchronizes on the
     * class instead, so these are two distinct locks.
     */
    public static final Object lock = new Object();

    public static final HashMap instances = new HashMap();

    public static String defaultInstanceName;

    /**
     * Null until the first initialize call, so instances constructed before it get a registry with
     * an empty map.
     */
    public static ArrayList services = null;

    public final AGConnectOptions options;

    public final ServiceRegistry registry;

    public final ServiceRegistry optionsRegistry;

    /**
     * @param options 构造DefaultInstance参数
     */
    public DefaultInstance(AGConnectOptions options) {
        this.options = options;
        this.registry = new ServiceRegistry(services);
        ServiceRegistry copy = new ServiceRegistry(null);
        this.optionsRegistry = copy;
        if (options instanceof b) {
            ArrayList serviceSet = ((b) options).h;
            if (serviceSet != null) {
                Iterator iterator = serviceSet.iterator();

                while(iterator.hasNext()) {
                    Service item = (Service)iterator.next();
                    // A null element throws a NullPointerException here before anything is put; a
                    // later service with the same interface replaces an earlier one in the map.
                    item.getClass();
                    copy.services.put(item.getInterface(), item);
                }
            }
        }
    }

    /**
     * @param context 应用上下文会优先使用
     * @param options 构建AGConnectInstance需要的参数
     */
    public static synchronized void initialize(Context context, AGConnectServicesConfig options) {
        Context appContext = context.getApplicationContext();
        // Falls back to the passed context when it reports no application context.
        if (appContext == null) {
            appContext = context;
        }

        JsonProcessingFactory.a.put("/agcgw/url", new UrlProcessor());
        JsonProcessingFactory.a.put("/agcgw/backurl", new BackUrlProcessor());
        a_2.a(appContext);

        // Loaded only on the first call; later initialize calls reuse the list already loaded.
        if (services == null) {
            services = (new ServiceRegistrarLoader(appContext)).loadRegistrars();
        }
        // forceCreate is true, so a repeated initialize replaces any instance already stored under
        // the same key.
        getOrCreateInstance(options, true);
        defaultInstanceName = "DEFAULT_INSTANCE";
        // The cast throws ClassCastException unless options is an AGConnectServicesConfigImpl.
        int resultCode = ((AGConnectServicesConfigImpl)options).c().a;

        CopyOnWriteArrayList<AGCInitFinishManager.AGCInitFinishCallback> callbacks = InitFinishCallbacks.callbacks;
        Iterator iterator = callbacks.iterator();

        // Callbacks run synchronously on this thread, in list order, while the class lock is held;
        // the copy-on-write list iterates a snapshot, so callbacks added meanwhile are not called.
        while(iterator.hasNext()) {
            AGCInitFinishManager.AGCInitFinishCallback callback = (AGCInitFinishManager.AGCInitFinishCallback)iterator.next();
            callback.onFinish();
        }

    }

    /**
     * @param options 构造DefaultInstance参数
     * @param forceCreate 是否强制创建
     * @return AGConnectInstance
     */
    public static AGConnectInstance getOrCreateInstance(AGConnectOptions options, boolean forceCreate) {
        synchronized (lock) {
            AGConnectInstance instance = (AGConnectInstance) instances.get(options.a());
            // Example: with key K absent, a call creates and stores an instance; a second call
            // with forceCreate false returns that same object; a call with forceCreate true builds
            // a new one and replaces it.
            if (instance == null || forceCreate) {
                instance = new DefaultInstance(options);
                instances.put(options.a(), instance);
            }
            return instance;
        }
    }

    /**
     * @return AGConnectInstance
     */
    public static AGConnectInstance getInstance(String name) {
        AGConnectInstance instance;
        synchronized (lock) {
            // Returns null when nothing is stored under name.
            instance = (AGConnectInstance) instances.get(name);
            if (instance == null && "DEFAULT_INSTANCE".equals(name)) {
            }
        }
        return instance;
    }

    @Override
    public final Context a() {
        return this.options.getContext();
    }

    @Override
    public final AGConnectOptions b() {
        return this.options;
    }
}
