/*
 * Static null-tolerant helpers over collections and maps: emptiness checks, last element,
 * equality, bracketed joining, and a stream mapping that drops failed, null and empty-text
 * results.
 */
package com.soltefen.mobile.utils;

import android.annotation.TargetApi;
import android.os.Build;


import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

@TargetApi(Build.VERSION_CODES.N)
public final class CollectionUtils {

    @TargetApi(Build.VERSION_CODES.N)
    public static <S, D> Collection<D> mapNonNull(Collection<S> strings, Function<S, D> filter) {
        // A null input or a null function yields null rather than an empty collection.
        if (strings == null || filter == null) {
            return null;
        }

        // Empty input keeps its list-or-not shape: an immutable empty list for lists, an immutable
        // empty set otherwise.
        if (strings.isEmpty()) {
            if (strings instanceof List) {
                return Collections.emptyList();
            } else {
                return Collections.emptySet();
            }
        }

        // SafeFunction turns a throwing mapping into null, and the filter then drops nulls and
        // empty CharSequences; non-empty input always comes back as a List, even when it was a
        // Set.
        return (Collection) ((java.util.Collection<?>) strings).stream()
                .map(new SafeFunction(filter))
                .filter(value -> value != null && !(value instanceof CharSequence
                        && android.text.TextUtils.isEmpty((CharSequence) value)))
                .collect(Collectors.toList());
    }

    public static <S, D> boolean isMapEmpty(Map<S, D> map) {
        return map == null || map.isEmpty();
    }

    public static <D> D lastOrNull(List<D> list) {
        if(isNullOrEmpty(list)){
            return null;
        }

        return list.get(list.size()-1);
    }

    public static <D> boolean sameElements(Collection<D> a, Collection<D> b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a.isEmpty() && b.isEmpty()) {
            return true;
        }
        // Different sizes give false without calling equals; otherwise a.equals(b) decides, so a
        // List and a Set with the same members compare unequal.
        if (a.size() != b.size()) {
            return false;
        }
        return a.equals(b);
    }

    public static <D> boolean isNullOrEmpty(Collection<D> full) {
        return (full == null || full.isEmpty());
    }

    public static <D> String joinElements(Collection<D> extraParameters) {
        if (isNullOrEmpty(extraParameters)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (D e: extraParameters) {
           sb.append(e);
           sb.append(", ");
        }
        // Drops the trailing comma and space left by the loop, so two elements print as [1, 2].
        sb.delete(sb.length()-2, sb.length());
        sb.append("]");
        return sb.toString();
    }
}
