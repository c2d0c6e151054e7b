package com.pspdfkit.framework;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.Contract;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CollectionUtils {

    /**
     * Any Throwable from close() is swallowed, including Errors.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable t) {
            // ignore
        }
    }

    @Nullable
    @Contract("null -> null")
    public static <T> T firstOrNull(@Nullable List<T> list) {
        if (list == null) {
            return null;
        }
        return list.size() > 0 ? list.get(0) : null;
    }

    @Nullable
    @Contract("null, _ -> null")
    public static <T> T getOrNull(@Nullable List<T> list, int index) {
        if (list == null) {
            return null;
        }
        // Only an index that is too large yields null. A negative index reaches list.get and
        // throws.
        return list.size() > index ? list.get(index) : null;
    }

    @Contract("null -> null")
    @Nullable
    public static <T> HashSet<T> toHashSet(@Nullable Set<T> src) {
        if (src == null) {
            return null;
        }
        // An existing HashSet is returned as is, not copied, so later changes also affect the
        // caller's set.
        if (src instanceof HashSet) {
            return (HashSet<T>) src;
        }
        return new HashSet<>(src);
    }

    public static <T extends Enum<T>> void setEnumFlag(@NonNull EnumSet<T> enumSet, @NonNull T enumValue, boolean enable) {
        if (enable) {
            if (!enumSet.contains(enumValue)) {
                enumSet.add(enumValue);
            }
        } else {
            if (enumSet.contains(enumValue)) {
                enumSet.remove(enumValue);
            }
        }
    }

    @Nullable
    @Contract("null -> null")
    public static <T> ArrayList<T> toArrayList(@Nullable List<T> list) {
        if (list == null) {
            return null;
        }
        // An existing ArrayList is returned without copying, so the caller's list is shared.
        if (list instanceof ArrayList) {
            return (ArrayList<T>) list;
        }
        return new ArrayList<>(list);
    }

    @Nullable
    @Contract("null -> null")
    public static <T> ArrayList<T> singletonList(@Nullable T v) {
        // A null element yields a null list, not a list containing null.
        if (v == null) {
            return null;
        }
        ArrayList<T> list = new ArrayList<T>(1);
        list.add(v);
        return list;
    }

    @NonNull
    public static Float[] boxFloats(@NonNull float[] values) {
        final Float[] boxedValues = new Float[values.length];
        for (int i = 0; i < values.length; ++i) {
            boxedValues[i] = values[i];
        }
        return boxedValues;
    }

    @NonNull
    public static Long[] boxLongs(@NonNull long[] values) {
        final Long[] boxedValues = new Long[values.length];
        for (int i = 0; i < values.length; ++i) {
            boxedValues[i] = values[i];
        }
        return boxedValues;
    }

    @NonNull
    public static <T> List<T> emptyIfNull(@Nullable List<T> list) {
        // The empty fallback is immutable, so callers must not add to the result.
        return list != null ? list : Collections.<T>emptyList();
    }

    @Nullable
    @Contract("null -> null")
    public static <T> List<T> copyList(@Nullable List<T> src) {
        if (src == null) {
            return null;
        }
        // Shallow copy: the elements themselves are shared.
        return new ArrayList<>(src);
    }

    public static final class KeyValue<K, V> {
        @NonNull
        public final K key;
        @NonNull
        public final V value;

        @NonNull
        public static <K, V> KeyValue<K, V> of(@NonNull K key, @NonNull V value) {
            return new KeyValue<>(key, value);
        }

        public KeyValue(@NonNull K key, @NonNull V value) {
            this.key = key;
            this.value = value;
        }
    }

    @NonNull
    @SafeVarargs
    public static <K, V> Map<K, V> toMap(@NonNull KeyValue<K, V>... values) {
        Map<K, V> map = new HashMap<>(values.length);
        for (KeyValue<K, V> v : values) {
            // For duplicate keys the later entry wins.
            map.put(v.key, v.value);
        }
        // The returned map is unmodifiable.
        return Collections.unmodifiableMap(map);
    }

    @Nullable
    @Contract("null -> null")
    public static <K, V> HashMap<K, V> toHashMap(@Nullable Map<K, V> src) {
        if (src == null) {
            return null;
        }
        if (src instanceof HashMap) {
            return (HashMap<K, V>) src;
        }
        return new HashMap<>(src);
    }

    /**
     * A simpler {@link java.util.Comparator} for ints.
     *
     * @param <T> A type of comparable object.
     */
    public interface KeyComparator<T> {
        /**
         * Negative when a sorts before key, zero on a match, positive when a sorts after key.
         */
        int compare(@NonNull T a, int key);
    }

    /**
     * Searches the specified list for the specified key using the binary
     * search algorithm. The list must be sorted into ascending order
     * according to the specified comparator.
     *
     * @param <T>   the class of the objects in the list
     * @param list  the list to be searched
     * @param key   the key to search for
     * @param comp  the comparator by which the list is ordered
     * @return index of the search key, if it is contained in the list;
     * otherwise, <tt>(-(<i>insertion point</i>) - 1)</tt>.  The
     * <i>insertion point</i> is defined as the point at which the
     * key would be inserted into the list: the index of the first
     * element greater than the key, or <tt>list.size()</tt> if all
     * elements in the list are less than the specified key.  Note
     * that this guarantees that the return value will be &gt;= 0 if
     * and only if the key is found.
     * @see java.util.Collections
     */
    public static <T> int binarySearch(@NonNull List<T> list, int key, @NonNull KeyComparator<T> comp) {
        // -1 encodes insertion point 0.
        if (list.isEmpty()) {
            // Simple use of the same return value as binarySearch.
            return -1;
        }
        // Without random access, a linear scan avoids repeated O(n) get calls. It stops at the
        // first element greater than the key.
        if (!(list instanceof RandomAccess)) {
            ListIterator<T> it = list.listIterator();
            while (true) {
                if (!it.hasNext()) {
                    // Every element is less than the key, so the insertion point is size.
                    return -list.size() - 1;
                }
                T o = it.next();
                int cmp = comp.compare(o, key);
                if (cmp == 0) {
                    return it.previousIndex();
                } else if (cmp > 0) {
                    // After next(), previousIndex() is the index of o, which is where the key
                    // would be inserted.
                    return -it.previousIndex() - 1;
                }
            }
        } else {
            int lo = 0;
            int hi = list.size() - 1;
            int cmp = 1;
            // The list is non-empty here, so the loop runs at least once and overwrites both
            // initial values.
            int mid = list.size();

            while (lo <= hi) {
                // The unsigned shift keeps the midpoint correct even if lo + hi overflows int.
                mid = (lo + hi) >>> 1;
                cmp = comp.compare(list.get(mid), key);

                if (cmp < 0) {
                    lo = mid + 1;
                } else if (cmp == 0) {
                    return mid;
                } else {
                    hi = mid - 1;
                }
            }
            // The last probe decides the insertion point. For keys [10,20,30] and key 25, the last
            // probe is mid 2 with 30 > 25, giving -3 (insertion point 2). For key 35 it ends with
            // 30 < 35, giving -2 - 2 = -4 (insertion point 3).
            if (cmp > 0) {
                return -mid - 1;
            }
            return -mid - 2;
        }
    }

    /**
     * Remove first element in collection that will match the predicate. Returns true when matching element was found, otherwise false.
     *
     * @param collections Collection for search.
     * @param predicate   The predicate to use.
     * @param <T>         The element type.
     * @return true if any of the elements matched the predicate, otherwise false.
     */
    public static <T> boolean removeFirstMatch(@NonNull Collection<? extends T> collections, @NonNull Predicate<? super T> predicate) {
        final Iterator<? extends T> it = collections.iterator();
        while (it.hasNext()) {
            try {
                // Only the first match is removed. The collection's iterator must support
                // remove().
                if (predicate.test(it.next())) {
                    it.remove();
                    return true;
                }
            } catch (Exception e) {
                // Rethrows, wrapping checked exceptions in a RuntimeException, so the scan stops
                // here.
                Exceptions.propagate(e);
            }
        }
        return false;
    }

    /**
     * This method does the same as the default implementation of the String equals method, but it supports null values for either value.
     *
     * @return true if the parameters are equal (null == "" for this method), false otherwise.
     */
    public static boolean equalsNullSafe(@Nullable String value1, @Nullable String value2) {
        // if both values are not set return true (also empty string "" and null are considered the same)
        // if one is set but other is not, return false
        return (TextUtils.isEmpty(value1) && TextUtils.isEmpty(value2)) || (value1 != null && value1.equals(value2));
    }

    @NonNull
    public static <T> T lastElementOr(@NonNull Set<T> set, @NonNull T defaultValue) {
        // The last element in iteration order is returned. For unordered sets that order is
        // unspecified. The loop visits every element.
        if (set.isEmpty()) {
            return defaultValue;
        }
        T element = null;
        for (T t : set) {
            element = t;
        }
        return element;
    }

    /**
     * Null until the first check. After that it caches the result.
     */
    @Nullable
    public static AtomicBoolean espressoDetected;

    /**
     * Detects if we are running through espresso tests.
     *
     * @return true if Espresso framework is present, false otherwise.
     */
    public static synchronized boolean isEspressoPresent() {
        if (espressoDetected == null) {
            boolean detected = false;
            try {
                // Looked up by name, so there is no compile-time dependency on the test library.
                Class.forName("androidx.test.espresso.Espresso");
                detected = true;
            } catch (ClassNotFoundException ignored) {
            }
            espressoDetected = new AtomicBoolean(detected);
        }

        return espressoDetected.get();
    }
}
