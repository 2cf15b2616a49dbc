/*
 * Keeps a fixed number of slots behind the List interface: add(E) writes at writeIndex modulo
 * capacity, so once the ring is full each add overwrites the oldest element, and every index-based
 * call wraps its index with the same modulo. Removing only nulls a slot and nothing shifts, so
 * size(), isEmpty() and toArray() scan for non-null slots instead of keeping a length. Iterators
 * share the backing array and start at writeIndex, which after wrapping is the oldest element, and
 * walk all capacity slots, nulls included.
 */
package com.soltefen.mobile.utils;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class CircularList<E> implements List<E> {

    /**
     * Created by reflection with the component type passed to the constructor; its length is
     * capacity and null marks an empty slot.
     */
    public final E[] elements;
    public final int capacity;
    /**
     * Counts add(E) calls since the last clear() without wrapping, so the slot is writeIndex %
     * capacity; capacity 3 and writeIndex 7 write slot 1.
     */
    public int writeIndex = 0;
    /**
     * Walks the list's array from the start offset, wrapping with modulo. next() reads slot
     * (start + cursor) % length, so start = 5 and length = 3 begin at slot 2.
     */
    public static final class CircularListIterator<T> implements ListIterator<T> {

        public final T[] elements;
        public int cursor;
        public final int length;
        public final int start;

        public CircularListIterator(T[] elements, int startPosition, int capacity, int startLocation) {
            cursor = startPosition;
            this.elements = elements;
            length = capacity;
            start = startLocation;
        }

        @Override // java.util.ListIterator
        public final void add(T e) {
            // The slot next() would read is overwritten, as add(int, E) overwrites, and the cursor
            // moves past it.
            cursor++;
            int pos = (start + cursor - 1) % length;
            elements[pos] = e;
        }

        @Override // java.util.ListIterator
        public final boolean hasNext() {
            // Counting from position 0, a full pass visits length slots, empty ones included.
            return cursor < length;
        }

        @Override // java.util.ListIterator
        public final boolean hasPrevious() {
            return cursor > 0;
        }

        @Override // java.util.ListIterator
        public final T next() {
            int i = cursor;
            cursor = i + 1;
            return elements[(start + i) % length];
        }

        @Override // java.util.ListIterator
        public final int nextIndex() {
            return cursor + 1;
        }

        @Override // java.util.ListIterator
        public final T previous() {
            // Moves the cursor back and reads the element it now points at.
            cursor--;
            return elements[(start + cursor) % length];
        }

        @Override // java.util.ListIterator
        public final int previousIndex() {
            return cursor - 1;
        }

        @Override // java.util.ListIterator
        public final void remove() {
            // Clears the slot that next() returned last, in the list that created the iterator.
            elements[(start + cursor - 1) % length] = null;
        }

        @Override // java.util.ListIterator
        public final void set(T e) {
            // Replaces the element last returned by next(), the slot just behind the cursor.
            elements[(start + cursor - 1) % length] = e;
        }
    }

    /**
     * Capacity must be at least 1; anything else throws before an array is created.
     */
    public CircularList(int capacity, Class componentType) {
        if (capacity > 0) {
            this.capacity = capacity;
            this.elements = (E[]) Array.newInstance((Class<?>) componentType, capacity);
            clear();
            return;
        }
        throw new IllegalArgumentException("Expecting capacity larger then 0");
    }

    @Override // java.util.List
    public final boolean add(E e) {
        // Never refuses: capacity 2 after adding a, b and c holds c in slot 0 and b in slot 1.
        this.elements[this.writeIndex++ % this.capacity] = e;
        return true;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean addAll(Collection<? extends E> c) {
        // Each element goes through add(E), so a collection larger than capacity leaves only its
        // last capacity elements.
        Iterator<? extends E> it = c.iterator();
        while (it.hasNext()) {
            add(it.next());
        }
        return true;
    }

    @Override // java.util.List, java.util.Collection
    public final void clear() {
        for (int i = 0; i < this.capacity; i++) {
            this.elements[i] = null;
        }
        this.writeIndex = 0;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean contains(Object o) {
        return indexOf(o) > -1;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean containsAll(Collection<?> c) {
        for (Object o : c) {
            if (indexOf(o) == -1) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.List
    public final E get(int index) {
        // The index is a slot number, not a position from the oldest element, and wraps: with
        // capacity 4, get(6) reads slot 2.
        return this.elements[index % this.capacity];
    }

    @Override // java.util.List
    public final int indexOf(Object o) {
        // Scans slots in array order, not insertion order, calling equals on the argument.
        for (int i = 0; i < this.capacity; i++) {
            if (o.equals(this.elements[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override // java.util.List, java.lang.Iterable
    public final Iterator<E> iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object o) {
        for (int i = this.capacity - 1; i >= 0; i--) {
            if (o.equals(this.elements[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.util.List
    public final ListIterator<E> listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean remove(Object o) {
        int index = indexOf(o);
        if (index <= -1) {
            return false;
        }
        // Only this slot is cleared and writeIndex stays put, so the freed slot is refilled by
        // add(E) only when the ring reaches it.
        this.elements[index] = null;
        return true;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean removeAll(Collection<?> c) {
        Iterator<?> it = c.iterator();
        boolean result = true;
        while (it.hasNext()) {
            Object o = it.next();
            // After the first element that is not found, && skips the remaining remove calls, and
            // the result is true only if every element was found.
            result = result && remove(o);
        }
        return result;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean retainAll(Collection<?> c) {
        boolean result = false;
        for (int i = 0; i < this.capacity; i++) {
            result = !c.contains(this.elements[i]);
            if (result) {
                this.elements[i] = null;
            }
        }
        return result;
    }

    @Override // java.util.List
    public final E set(int index, E element) {
        // add(int, E) overwrites the same wrapped slot rather than inserting, so the old value is
        // read first and returned.
        E e = get(index);
        add(index, element);
        return e;
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        // Counts non-null slots over the whole array, so the result never exceeds capacity.
        E[] eArr = this.elements;
        int index = 0;
        for (E element : eArr) {
            if (element != null) {
                index++;
            }
        }
        return index;
    }

    @Override // java.util.List
    public final List<E> subList(int fromIndex, int toIndex) {
        int cap = this.capacity;
        return Arrays.asList((E[]) Arrays.copyOfRange(this.elements, fromIndex % cap, toIndex % (cap + 1)));
    }

    @Override // java.util.List, java.util.Collection
    public final Object[] toArray() {
        // Packs the non-null elements in slot order, closing gaps; the length comes from size().
        Object[] result = new Object[size()];
        E[] eArr = this.elements;
        int i = 0;
        for (E element : eArr) {
            if (element != null) {
                result[i] = element;
                i++;
            }
        }
        return result;
    }

    @Override // java.util.List
    public final void add(int index, E element) {
        // Overwrites instead of inserting and shifting, and leaves writeIndex unchanged.
        this.elements[index % this.capacity] = element;
    }

    @Override // java.util.List
    public final ListIterator<E> listIterator(int pos) {
        int i = this.capacity;
        // The iterator works on the list's own array, so writes made through it reach the list.
        // writeIndex becomes the start offset, which makes iteration begin at the oldest slot once
        // the buffer has wrapped.
        return new CircularListIterator(this.elements, pos, i, this.writeIndex);
    }

    @Override // java.util.List
    public final boolean addAll(int index, Collection<? extends E> c) {
        throw new UnsupportedOperationException("addAll(int index, Collection<? extends E> c)");
    }

    @Override // java.util.List
    public final E remove(int index) {
        E e = get(index);
        this.elements[index % this.capacity] = null;
        return e;
    }

    @Override // java.util.List, java.util.Collection
    public final <T> T[] toArray(T[] array) {
        Object[] items = toArray();
        if (array.length < items.length) {
            // A too-small array is replaced by a new one of its runtime type, sized to the
            // elements.
            return (T[]) Arrays.copyOf(items, items.length, array.getClass());
        }
        System.arraycopy(items, 0, array, 0, items.length);
        if (array.length > items.length) {
            array[items.length] = null;
        }
        return array;
    }
}
