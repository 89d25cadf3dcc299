/*
 * Discovers initializer classes listed in a metadata Bundle, creates each one by reflection and
 * caches what it produces. discoverInitializers collects the matching class names into
 * initializing, then calls initializeComponent for each. initializeComponent builds the
 * dependencies depth-first before calling create with the application context. Results are stored
 * in components, so a class reached twice is created once, and a shared in-progress set detects
 * cycles. getInstance lazily creates one shared instance.
 */
package app.init;

import exceptions.UnknownAttributionTypeException;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.bumptech.glide.f_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
	public final HashMap components = new HashMap();
	public final Context appContext;
	public final HashSet initializing = new HashSet();

	public static final Object LOCK = new Object();
	/**
	 * Volatile so the double-checked read in getInstance sees a fully constructed object from
	 * another thread.
	 */
	public static volatile AppInitializer instance;


	/**
	 * If A lists B and B lists A, the nested call for A finds A in initializingSet and throws
	 * IllegalStateException, which B's frame and then A's frame each wrap in
	 * UnknownAttributionTypeException.
	 */
	public final Object initializeComponent(Class componentClass, HashSet initializingSet) {
		if (f_2.v())
			Trace.beginSection(f_2.F(componentClass.getSimpleName()));

		try {
			if (initializingSet.contains(componentClass)) {
				throw new IllegalStateException("Cannot initialize " + componentClass.getName() + ". Cycle detected.");
			}
			if (components.containsKey(componentClass)) {
				return components.get(componentClass);
			}
			initializingSet.add(componentClass);
			try {
				// Needs a no-argument constructor; reflection failures are wrapped like any other
				// error.
				Initializer initializer = (Initializer) componentClass.getDeclaredConstructor().newInstance();
				List dependencies = initializer.dependencies();
				if (!dependencies.isEmpty()) {
					Iterator it = dependencies.iterator();
					while (it.hasNext()) {
						Class dependency = (Class) it.next();
						if (!components.containsKey(dependency)) {
							initializeComponent(dependency, initializingSet);
						}
					}
				}
				Object component = initializer.create(appContext);
				initializingSet.remove(componentClass);
				components.put(componentClass, component);
				return component;
			} catch (Throwable th) {
				throw new UnknownAttributionTypeException(th);
			}
		} finally {
			Trace.endSection();
		}
	}

	public final void discoverInitializers(Bundle bundle) {
		// Resource string that marks initializer entries in the metadata bundle
		String markerValue = appContext.getString(2132017203);
		try {
			if (bundle != null) {
				HashSet initializingSet = new HashSet();
				for (String key : bundle.keySet()) {
					// getString returns null for absent or non-string values, so such keys never
					// match the marker.
					if (markerValue.equals(bundle.getString(key, null))) {
						Class<?> initializerClass = Class.forName(key);
						if (Initializer.class.isAssignableFrom(initializerClass)) {
							initializing.add(initializerClass);
						}
					}
				}
				// All entries share one initializingSet, so cycle detection covers the whole run;
				// components that already exist come from the cache.
				Iterator it = this.initializing.iterator();
				while (it.hasNext()) {
					initializeComponent((Class) it.next(), initializingSet);
				}
			}
		} catch (ClassNotFoundException e) {
			throw new UnknownAttributionTypeException(e);
		}
	}

	public AppInitializer(Context context) {
		this.appContext = context.getApplicationContext();
	}

	/**
	 * Only the first caller's context is used; later contexts are ignored once instance is set.
	 */
	public static AppInitializer getInstance(Context context) {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new AppInitializer(context);
				}
			}

		}
		return instance;
	}

}
