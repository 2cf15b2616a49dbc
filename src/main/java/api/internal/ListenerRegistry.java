/*
 * Holds registrations in a weakly keyed set that doesn't keep its elements alive.
 */
package api.internal;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ListenerRegistry {
    public final Set registrations = Collections.newSetFromMap(new WeakHashMap());
}
