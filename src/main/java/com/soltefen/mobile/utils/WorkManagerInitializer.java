/*
 * Holds only a static initializer, which runs once when the class is first used. Its body is
 * guarded by comparing the class object with the boxed integer 1, and every throwable inside it is
 * caught.
 */
package com.soltefen.mobile.utils;

import com.soltefen.mobile.async.NoOpStoppable;

public final class WorkManagerInitializer {

    static {
        boolean x = WorkManagerInitializer.class.equals(1);
        if(x) {
            try {
                Object logger = NoOpStoppable.LOG;
                try {
                    // Throwing null raises a NullPointerException, which the handler below
                    // receives and logs.
                    throw null;
                } catch (Throwable th) {
                    NoOpStoppable.LOG.log('s', "error initializing work manager", th);
                }
            } catch (Throwable ignored) {
            }
            try {
                // A failed class lookup is ignored.
                Class.forName("com.glassbox.mobile.voc.GlassboxVoc");
            } catch (Throwable ignored1) {
            }
        }
    }

}
