/*
 * Locates the androidx ViewPager class and its page transformer type through reflection, then
 * finds and makes accessible the private fields that hold a pager's scroll state and page
 * transformer. The static initializer resolves the two classes once per class load. Each
 * constructor call then looks up the fields against those classes and records in available whether
 * the lookup went through. A missing ViewPager class leaves available false and both fields null.
 */
package com.soltefen.mobile.view;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.lang.reflect.Field;

public final class ViewPagerReflector {
    public static final Logger logger = LoggerFactory.getLogger(ViewPagerReflector.class);
    public static final Class<?> viewPagerClass;
    public static final Class<?> transformerClass;
    public Field pageTransformerField;
    public final Object lock;
    public boolean available;
    public Field scrollStateField;
    /**
     * Stands for "no page transformer" when the pager's transformer can't be read.
     */
    public final Object noopTransformer = new Object();

    static
    {
        // Any Throwable from the lookup, such as ClassNotFoundException when the library is
        // absent, leaves the class null instead of failing class initialization.
        Class<?> pagerClass;
        try {
            Object resolved = Class.forName("androidx.viewpager.widget.ViewPager");
            pagerClass = resolved instanceof Class ? (Class<?>) resolved : null;
        } catch (Throwable t) {
            pagerClass = null;
        }
        viewPagerClass = pagerClass;

        Class<?> transformer = null;
        try {
            Object resolved = Class.forName("androidx.viewpager.widget.ViewPager$PageTransformer");
            if (resolved instanceof Class) {
                transformer = (Class<?>) resolved;
            }
        } catch (Throwable t) {
            // the transformer class is optional
        }
        transformerClass = transformer;
    }

    public ViewPagerReflector() {
        scrollStateField = null;
        pageTransformerField = null;
        lock = new Object();
        available = false;
        if (viewPagerClass != null)
        {
            // available is set early here and is cleared only by a failed type-based transformer
            // lookup or a thrown error below, so a missing mScrollState alone still leaves it
            // true.
            available = true;
            // Reflection gives access to the ViewPager internals.
            try {
                Field scrollStateField;
                try {
                    scrollStateField = viewPagerClass.getDeclaredField("mScrollState");
                } catch (NoSuchFieldException e) {
                    logger.log('e', "Exception field: %s not found", "mScrollState", e);
                    scrollStateField = null;
                }
                this.scrollStateField = scrollStateField;
                if (scrollStateField != null)
                    scrollStateField.setAccessible(true);


                Field pageTransformer;
                try {
                    pageTransformer = viewPagerClass.getDeclaredField("mPageTransformer");
                } catch (NoSuchFieldException e) {
                    logger.log('e', "Exception field: %s not found", "mPageTransformer", e);
                    pageTransformer = null;
                }
                this.pageTransformerField = pageTransformer;
                if (pageTransformer != null)
                    pageTransformer.setAccessible(true);
                else if (transformerClass != null)
                {
                    // if we don't have direct access to the field by name, look it up by its type
                    for (Field field : viewPagerClass.getDeclaredFields())
                    {
                        // Matches the exact declared type only, so a field declared as a subtype
                        // or supertype of PageTransformer is not picked; the first match in
                        // declaration order wins.
                        if (field.getType().equals(transformerClass))
                        {
                            pageTransformerField = field;
                            break;
                        }
                    }

                    if (pageTransformerField == null)
                    {
                        // we failed
                        available = false;
                        return;
                    }

                    pageTransformerField.setAccessible(true);
                }
            }
            catch (Throwable t)
            {
                // Covers failures such as setAccessible throwing, leaving available false while
                // any field already assigned keeps its value.
                available = false;
                logger.logException('e', "Error trying Initialize Reflection ViewPager class", t);
            }
        }

    }
}
