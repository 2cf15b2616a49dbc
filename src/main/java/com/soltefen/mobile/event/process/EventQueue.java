/*
 * Holds elements in one blocking deque per id, keyed by each element's getId, and hands them out
 * in batches limited by a BatchPolicy. Producers add through offerAll. Consumers call drainBatch
 * or drainAll, which move queued elements into a caller's list and push any overflow back to the
 * front of its own queue through requeueFirst, so order within an id survives a cut batch. Size,
 * byte totals and iteration cover only the per-id queues.
 */
package com.soltefen.mobile.event.process;

import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public final class EventQueue<Element extends ViewTarget> implements Iterable<Element>  {

    /**
     * Receives no elements in the shown code; drainBatch reads it only when no per-id queue is
     * found non-empty.
     */
    public final LinkedBlockingDeque<Element> defaultQueue;
    public final ConcurrentHashMap<String, BlockingQueue<Element>> queuesById;

    public static final Logger logger = LoggerFactory.getLogger(EventQueue.class);

    public EventQueue() {
        this.defaultQueue = new LinkedBlockingDeque<Element>();
        // Entries are only ever added to this map, so an id keeps its queue even after the queue
        // is emptied.
        queuesById = new ConcurrentHashMap<String, BlockingQueue<Element>>(16, 0.75F, 4);
    }

    /**
     * Drains the first non-empty queue (or the default queue when all are empty) to list while applying
     * the batching policy.
     *
     * @param list    to drain events to
     * @param policy  to limit size of each batch by
     */
    public void drainBatch(List<Element> list, BatchPolicy<Element> policy) {
        if (size() == 0) {
            return;
        }
        // Takes the first non-empty queue in the map's iteration order, which for
        // ConcurrentHashMap is not insertion order, so which id is served first is not fixed.
        BlockingQueue<Element> activeQueue = defaultQueue;
        for (BlockingQueue<Element> queue : queuesById.values()) {
            if (queue.isEmpty()) {
                continue;
            }
            activeQueue = queue;
            break;
        }

        drainQueue(activeQueue, list, policy);
    }

    /**
     * Appends every element of queue to list, then asks the policy how many leading list elements
     * fit; the policy sees the whole list, including anything that was already in it. A null list
     * or policy returns before anything is moved.
     */
    public void drainQueue(BlockingQueue<Element> queue, List<Element> list, BatchPolicy<Element> policy) {
        if (null == list || policy == null) {
            return;
        }
        queue.drainTo(list);

        if (list.isEmpty()) {
            return;
        }
        int fitCount = policy.countFittingEvents(list);

        // A zero count means even the first element is over the limit: that element is removed and
        // logged, the rest go back to their queues, and list ends empty.
        if (fitCount == 0) {
            logger.log('w', "Dropping event %s as the event alone breaks size policy", list.remove(0));
            requeueFirst(list);
            list.clear();
            return;
        }
        // Example: with 5 elements in list and a count of 3, the last two are removed from list
        // and pushed back to the front of their queues.
        if (fitCount < list.size()) {
            ArrayList<Element> remains = new ArrayList<>();
            int size = list.size();
            for (int i = fitCount; i < size; i++) {
                remains.add(list.get(i));
            }
            logger.log('w', "sending only %d events out of %s in current batch as total events size breaks size policy", fitCount, list.size());
            list.removeAll(remains);
            requeueFirst(remains);
        }
    }

    public boolean offerAll(Iterable<Element> elements) {
        if (elements == null) {
            return false;
        }
        boolean offered = true;
        // Once one offer fails, later elements are skipped and the method returns false.
        for (Element element : elements) {
            if (offered) {
                String id = element.getId();
                // The check only saves creating a queue; putIfAbsent keeps the first queue stored
                // for an id when concurrent callers race.
                if (!queuesById.containsKey(id)) {
                    BlockingQueue<Element> queue = new LinkedBlockingDeque<Element>();
                    queuesById.putIfAbsent(id, queue);
                }
                offered = queuesById.get(id).offer(element);
            }
        }
        return offered;
    }

    /**
     * Sums sizeOf over the per-id queues into an int; the default queue is not counted.
     */
    public int totalBytes() {
        int size = 0;
        for (Queue<Element> queue : queuesById.values()) {
            for (Element element : queue) {
                size += element.sizeOf();
            }
        }
        return size;
    }

    @Override
    public Iterator<Element> iterator() {
        final ArrayList<Iterator<Element>> iterators = new ArrayList<>();
        for (Queue<Element> queue : queuesById.values()) {
            iterators.add(queue.iterator());
        }
        return new QueueIterator<>(iterators);
    }

    /**
     * Chains the per-queue iterators, exhausting each before moving on. hasNext must be called
     * before next, because only hasNext skips iterators that start out empty.
     */
    public static final class QueueIterator<T> implements Iterator<T> {
        public final LinkedBlockingDeque<Iterator<T>> iterators;

        public QueueIterator(ArrayList<Iterator<T>> iterators) {
            this.iterators = new LinkedBlockingDeque<Iterator<T>>(iterators);
        }

        @Override
        public boolean hasNext() {
            // Drop iterators of queues that are already exhausted or empty
            while (!iterators.isEmpty() && !iterators.peekFirst().hasNext()) {
                iterators.removeFirst();
            }
            return !iterators.isEmpty();
        }

        @Override
        public T next() {
            // Take the next element from the first iterator
            T peek = iterators.peekFirst().next();

            // Remove it if it doesn't have next objects
            if (!iterators.peekFirst().hasNext()) {
                iterators.removeFirst();
            }
            return peek;
        }
    }

    /**
     * Walks list backwards and calls offerFirst for each element, so the original order is
     * restored at the queue heads: for [a, b, c] of one id, c goes in first, then b, then a,
     * leaving a, b, c at the front. After the first refused offer the rest are skipped and false
     * is returned.
     */
    public boolean requeueFirst(List<Element> list) {
        boolean offered = true;
        ListIterator<Element> iterator = list.listIterator(list.size());
        while (iterator.hasPrevious()) {
            Element element = iterator.previous();
            if (offered) {
                String id = element.getId();
                if (!queuesById.containsKey(id)) {
                    BlockingQueue<Element> queue = new LinkedBlockingDeque<Element>();
                    queuesById.putIfAbsent(id, queue);
                }
                // The cast holds for every queue this class puts into the map, since each one is
                // created as a LinkedBlockingDeque.
                offered = ((Deque<Element>) queuesById.get(id)).offerFirst(element);
            }
        }
        return offered;
    }

    /**
     * Drains each per-id queue into one shared list in turn; because the policy counts the shared
     * list, once the limit is reached each later queue's elements are drained and then pushed
     * straight back.
     */
    public ArrayList<Element> drainAll(BatchPolicy<Element> policy) {
        ArrayList<Element> list = new ArrayList<Element>(size());
        for (BlockingQueue<Element> queue : queuesById.values()) {
            drainQueue(queue, list, policy);
        }
        return list;
    }

    /**
     * Counts elements in the per-id queues only.
     */
    public int size() {
        int size = 0;
        for (Queue<Element> queue : queuesById.values()) {
            size += queue.size();
        }
        return size;
    }

}
