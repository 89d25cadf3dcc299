/*
 * Bundles a connection's mutable state with small nested helpers. StateTracker holds the current
 * ChannelState, SyncQueue runs queued tasks in order, IdleTimer only records that it was
 * scheduled, and ChannelLogger writes to the Android log. reconnect counts an attempt and moves
 * the state to CONNECTING, and release drops the active handler.
 */
package buffer;

import android.util.Log;

import java.util.ArrayDeque;

import app.rpc.ChannelState;
import app.rpc.RpcStatus;
import app.tracking.InUseTracker;

// A channel's connection (MultiTaskRunner kinds 13-17): its handler, state, queued work and idle
// timer.
public class ManagedConnection {
    /**
     * Built once and shared by all connections: the default status with a fixed description.
     */
    public static final RpcStatus SHUTDOWN_STATUS = RpcStatus.DEFAULT.withDescription("Channel shutdownNow invoked");
    public Object activeHandler;
    public Object pendingObject;
    public boolean started;
    /**
     * Each reconnect call increments it, and nothing here resets it.
     */
    public int connects;
    public final FeatureAdapter featureAdapter = new FeatureAdapter();
    public final ChannelLogger logger = new ChannelLogger();
    public final StateTracker stateTracker = new StateTracker();
    public final InUseTracker inUseTracker = new InUseTracker();
    public final SyncQueue syncQueue = new SyncQueue();
    public final IdleTimer idleTimer = new IdleTimer();

    public void reconnect() {
        connects++;
        stateTracker.setState(ChannelState.CONNECTING);
    }

    public void release(boolean shutdown) {
        activeHandler = null;
    }

    public static final class ChannelLogger {
        public void log(int level, String message) {
            // Adds 2 to turn level into an Android log priority. Level 0 logs as VERBOSE (2), 3 as
            // WARN (5) and 4 as ERROR (6).
            Log.println(level + 2, "ManagedConnection", message);
        }
    }

    public static final class StateTracker {
        /**
         * A new tracker starts IDLE until setState moves it.
         */
        public ChannelState state = ChannelState.IDLE;

        public void setState(ChannelState state) {
            this.state = state;
        }
    }

    public static final class SyncQueue {
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

        public void drain() {
            Runnable task;
            // Runs tasks in insertion order on the caller's thread until the queue is empty,
            // including tasks queued during the drain.
            while ((task = tasks.poll()) != null) {
                task.run();
            }
        }
    }

    public static final class IdleTimer {
        public boolean scheduled;

        public void schedule() {
            // Only sets the flag; no timer is started here.
            scheduled = true;
        }
    }
}
