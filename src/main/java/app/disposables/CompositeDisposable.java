/*
 * Holds a group of Disposable items and disposes them all at once, in one of two storage modes
 * fixed at construction. Kind 0 keeps items in an open-addressing ObjectHashSet, and any other
 * kind keeps them in a LinkedList; both live in the shared resources field. The volatile disposed
 * flag is read before locking and read again under the object's monitor, so add, remove and
 * dispose see a consistent state. After dispose, resources is null, add disposes each new item at
 * once, and remove reports false.
 */
package app.disposables;

import app.collections.ObjectHashSet;
import app.errors.ErrorHandling;
import app.exceptions.CompositeFailureException;
import app.functions.ObjectChecks;
import app.internal.ThrowableWrapper;
import app.tasks.DisposableTask;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable {

    /**
     * Selects the storage mode for every method's switch: 0 means the hash set, and every other
     * value means the linked list.
     */
    public final int kind;
    /**
     * Set only once, inside the lock, by dispose; it is volatile so the unlocked first check in
     * each method sees it.
     */
    public volatile boolean disposed;
    /**
     * Null until the first add, then an ObjectHashSet or a LinkedList according to kind; dispose
     * sets it back to null, and it is read or written only under the monitor.
     */
    public Object resources;

   public CompositeDisposable(int kind) {
        this.kind = kind;
    }

    /**
     * Returns true when the item is stored. If the container is already disposed, the item is
     * disposed right here and false is returned, so an item added late is not left undisposed.
     */
    public final boolean add(Disposable disposable) {
        switch (kind) {
            case 0:
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            ObjectHashSet set = (ObjectHashSet) resources;
                            if (set == null) {
                                set = new ObjectHashSet();
                                // Power-of-two table with a 0.75 load factor
                                int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                                // numberOfLeadingZeros(15) is 28, so capacity is 1 << 4 = 16,
                                // giving a mask of 15 and a threshold of 12.
                                set.mask = capacity - 1;
                                set.threshold = (int) (0.75F * capacity);
                                set.keys = new Object[capacity];
                                resources = set;
                            }
                            set.add(disposable);
                            return true;
                        }
                    }
                }
                // Reached only when disposed was seen as set, either before taking the lock or
                // after it.
                disposable.dispose();
                return false;
            default:
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            List<Disposable> list = (LinkedList<Disposable>) resources;
                            if (list == null) {
                                list = new LinkedList<>();
                                resources = list;
                            }
                            list.add(disposable);
                            return true;
                        }
                    }
                }
                disposable.dispose();
                return false;
        }
   }

    /**
     * Finds the item by equals and unlinks it without disposing it. Returns false when the item is
     * absent, when resources is still null, or when the container is already disposed; kind 0
     * rejects a null argument through ObjectChecks.requireNonNull.
     */
    public final boolean remove(Disposable disposable) {
        switch (kind) {
            case 0: {
                ObjectChecks.requireNonNull(disposable, "disposables is null");
                boolean removed = false;
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            ObjectHashSet set = (ObjectHashSet) resources;
                            if (set != null) {
                                Object[] keys = set.keys;
                                int mask = set.mask;
                                // The hash is multiplied by a fixed constant and its high half is
                                // then xored into the low half, so the start slot depends on all
                                // bits of the hash; with mask 15, only the low four bits of the
                                // mixed value pick the slot.
                                int hash = disposable.hashCode() * -1640531527;
                                int index = (hash ^ hash >>> 16) & mask;
                                Object current = keys[index];
                                if (current != null) {
                                    boolean found = current.equals(disposable);
                                    // Linear probing until the entry or an empty slot is reached
                                    while (!found) {
                                        // Wraps from the last slot back to slot 0, e.g. index 15
                                        // with mask 15 becomes 0.
                                        index = index + 1 & mask;
                                        current = keys[index];
                                        if (current == null) {
                                            break;
                                        }
                                        found = current.equals(disposable);
                                    }
                                    if (found) {
                                        set.removeEntry(keys, index, mask);
                                        removed = true;
                                    }
                                }
                            }
                        }
                    }
                }
                return removed;
            }
            default:
                if (disposed) {
                    return false;
                }
                synchronized (this) {
                    if (disposed) {
                        return false;
                    }
                    List<Disposable> list = (LinkedList<Disposable>) resources;
                    // LinkedList.remove compares with equals and removes only the first match.
                    return list != null && list.remove(disposable);
                }
        }
    }

    /**
     * Disposes the item only when remove actually took it out, so an absent item, or any item
     * after dispose, is left untouched and false is returned.
     */
    public final boolean removeAndDispose(Disposable disposable) {
        switch (kind) {
            case 0:
                if (remove(disposable)) {
                    disposable.dispose();
                    return true;
                }
                return false;
            default:
                // In list mode the item is disposed through the Disposable interface, so any
                // implementation is released once removed.
                if (!remove(disposable)) {
                    return false;
                }
                disposable.dispose();
                return  true;
        }
    }

    /**
     * Swaps resources out under the lock, then disposes the items outside it, so no item's dispose
     * runs while this monitor is held. A non-fatal failure in one item does not stop the others
     * from being disposed.
     */
    @Override
    public final void dispose() {
        switch (kind) {
            case 0: {
                if (disposed) {
                    return;
                }
                ObjectHashSet set;
                synchronized (this) {
                    if (disposed) {
                        return;
                    }
                    // Marking disposed and clearing resources in the same locked block means a
                    // later add disposes its item instead of storing it.
                    disposed = true;
                    set = (ObjectHashSet) resources;
                    resources = null;
                }
                List<Throwable> list = null;
                if (set != null) {
                    // Scans the raw slot array; empty slots hold null and fail the instanceof
                    // test, so only stored items are disposed.
                    for (Object entry : set.keys) {
                        if (entry instanceof Disposable) {
                            try {
                                ((Disposable) entry).dispose();
                            } catch (Throwable th) {
                                ErrorHandling.throwIfFatal(th);
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                list.add(th);
                            }
                        }
                    }
                    if (list != null) {
                        // With failures from two or more items, a CompositeFailureException
                        // carries them all; exactly one failure is thrown through
                        // ThrowableWrapper.wrap.
                        if (list.size() != 1) {
                            throw new CompositeFailureException(list);
                        }
                        throw  ThrowableWrapper.wrap(list.get(0));
                    }
                }
                break;
            }
            default: {
                if (disposed) {
                    return;
                }
                List<Disposable> list;
                synchronized (this) {
                    if (disposed) {
                        return;
                    }
                    disposed = true;
                    list = (LinkedList<Disposable>) resources;
                    resources = null;
                }
                List<Throwable> list2 = null;
                if (list != null) {
                    // Items are disposed in the order they were added, because a LinkedList keeps
                    // the order of add calls.
                    for (Disposable disposable : list) {
                        try {
                            disposable.dispose();
                        } catch (Throwable th) {
                            ErrorHandling.throwIfFatal(th);
                            if (list2 == null) {
                                list2 = new ArrayList<>();
                            }
                            list2.add(th);
                        }
                    }
                    if (list2 != null) {
                        if (list2.size() != 1) {
                            throw new CompositeFailureException(list2);
                        }
                        throw  ThrowableWrapper.wrap(list2.get(0));
                    }
                }
                break;
            }
        }
    }
}
