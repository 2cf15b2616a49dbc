/*
 * Lazily creates a value through a Factory and caches it only through a weak reference.
 */
package com.soltefen.mobile.context;

import com.soltefen.mobile.exceptions.ProcessingException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.lang.ref.WeakReference;

public class WeakLazyHolder<T> {

	public static final Logger LOG = LoggerFactory.getLogger(WeakLazyHolder.class);
	public Factory<T> factory;
	public WeakReference<T> cachedValue;

	/**
	 * The first call asks the factory. A ProcessingException is logged and, like a null result,
	 * ends in an IllegalStateException naming the generic superclass. While cachedValue is set,
	 * later calls return its referent without calling the factory.
	 */
	public final T get() {
		if (cachedValue != null) {
			T target = cachedValue.get();
			return target;
		}
		T value = null;
		try {
			value = factory.getInstance();
		} catch (ProcessingException e) {
			LOG.log('e', e.getMessage(), new Object[0]);
		}
		if (value == null) {
			throw new IllegalStateException("Could not retrieve " + getClass().getGenericSuperclass().toString() + " object");
		}
		cachedValue = new WeakReference<T>(value);
		return cachedValue.get();
	}

	public WeakLazyHolder() {
		throw null;
	}

	public WeakLazyHolder(int i) {
	}

	/**
	 * Creates the held value.
	 */
	public interface Factory<T> {
		T getInstance() throws ProcessingException;
	}
}
