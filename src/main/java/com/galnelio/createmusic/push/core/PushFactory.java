/*
 * Builds IPush implementations from fully qualified class names by reflection. NewInstanceFactory
 * calls the public no-argument constructor. DefaultFactory first tries a constructor that takes a
 * Context and passes it the context it was built with. Reflection failures are rethrown as a
 * RuntimeException that carries the class name.
 */
package com.galnelio.createmusic.push.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class PushFactory {

    public PushFactory() {
    }

    public static class NewInstanceFactory implements PushFactory.Factory {
        public NewInstanceFactory() {
        }

        @Override
        public <T extends IPush> T create(String key) {
            try {
                // The casts are unchecked, so a loaded class that is not an IPush is still
                // instantiated and fails with ClassCastException only where the caller assigns the
                // result.
                Class<? extends IPush> ret = (Class<? extends IPush>) Class.forName(key);
                return (T) ret.newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + key, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + key, e);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("Cannot create an instance of " + key, e);
            }
        }
    }

    public static class DefaultFactory extends PushFactory.NewInstanceFactory {
        private Context mContext;

        public DefaultFactory(@NonNull Context context) {
            this.mContext = context;
        }

        @Override
        public <T extends IPush> T create(String key) {
            Class clazz = null;
            try {
                clazz = Class.forName(key);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // For an IPush class, a missing Context constructor throws instead of falling back;
            // the no-argument path is reached only when the class does not implement IPush.
            if (IPush.class.isAssignableFrom(clazz)) {
                try {
                    Constructor mConstructor = clazz.getConstructor(Context.class);
                    return (T) mConstructor.newInstance(mContext);
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException("Cannot create an instance of " + key, e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Cannot create an instance of " + key, e);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Cannot create an instance of " + key, e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Cannot create an instance of " + key, e);
                }
            }
            return super.create(key);
        }
    }

    public interface Factory {
        <T extends IPush> T create(String key);
    }
}
