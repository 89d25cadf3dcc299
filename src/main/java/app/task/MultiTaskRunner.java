/*
 * Runs one of thirty small, unrelated actions, chosen by the integer kind given at construction
 * and applied to the object stored as target. Each branch casts target to the type it expects, so
 * kind and target must be paired correctly or run() throws ClassCastException. Most branches make
 * one call and return. A few start asynchronous work: the realtime branch chains identity tasks
 * through an executor, the shutdown branch queues a further task, and the reader branch starts a
 * reader. The video-progress branch posts this same runner back to a handler, so it repeats until
 * a stop condition is met.
 */
package app.task;

import app.callback.TaskContinuation;

import app.realtime.BackoffMetadata;
import app.realtime.RealtimeClient;

import app.support.VideoStateAccess;

import app.deform.ui.ApplyEffectTask;
import app.deform.ui.DeformEditorFragment;
import app.deform.ui.ToolbarClickListener;
import app.delegate.EditorHolder;
import app.textstyle.TextStyleFragment;

import app.tracking.InUseTracker;

import app.rpc.RpcKey;

import buffer.AdState;
import buffer.StreamController;
import buffer.LoadingDialog;
import buffer.DrainTask;
import buffer.StateUpdate;
import buffer.ShutdownNotifier;
import buffer.StreamState;
import buffer.ReconnectTask;
import buffer.FeatureAdapter;
import buffer.ShutdownTask;
import buffer.ManagedConnection;
import buffer.TerminationNotifier;
import buffer.CallRunner;
import buffer.ManagedTransport;
import buffer.OutboundStream;
import buffer.ConnectTask;
import buffer.RetryScheduler;
import buffer.TransportHolder;

import app.transport.FlushTask;

import app.logging.Localizer;

import app.loader.ReleasableLoader;

import android.graphics.PointF;
import android.graphics.RectF;
import android.media.AudioManager;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.mwh.yu.lh;
import com.drasaza.imagegenerator.features.featuresfoto.puzzle.PuzzleView;
import com.drasaza.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.textfield.TextInputLayout;

import app.io.ByteSink;
import app.io.DataBuffer;

import app.sticker.BitmapSticker;
import app.ads.Analytics;
import app.ads.AppCheckTokenHolder;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

/**
 * Holds no mutable state of its own, so one instance can be posted repeatedly; the video-progress
 * branch depends on that to reschedule itself.
 */
public final class MultiTaskRunner implements Runnable {
    /**
     * Selects the switch branch in run(); values 0 to 28 have their own branches and any other
     * value falls to the default branch.
     */
    public final int kind;
    /**
     * Cast inside run() to the type the chosen branch needs; it is never checked beforehand.
     */
    public final Object target;

    public MultiTaskRunner(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Used only by kind 8, where it stays 0 unless both the current and maximum volume are
        // positive.
        float volume = 0.0F;
        // Loop index for kind 14's in-use scan; it starts at 0 on every run because it is a local.
        int i = 0;
        switch (this.kind) {
            case 0: {

                // Wraps the client's analytics in a command, appends it to the shared pending
                // deque, and starts processing only when the queue has no current command.
                CommandClient client = (CommandClient) this.target;
                Analytics analytics = client.analytics;
                analytics.getClass();
                app.command.QueuedCommand command = new app.command.AnalyticsCommand(analytics);
                AppCheckTokenHolder queue = (AppCheckTokenHolder) analytics.queue;
                command.queue = queue;
                ((ArrayDeque) queue.pending).add(command);
                // A command that is already current is left alone; the new one just waits in the
                // deque.
                if ((app.command.QueuedCommand) queue.current == null) {
                    queue.runNext();
                    return;
                }
                return;
            }
            case 1:
                ((TextStyleFragment) this.target).refreshPreview();
                return;
            case 2: {
                // The check and the setting of connecting happen under one lock, so only one of
                // several concurrent runners can get past this point; the nested synchronized on
                // the same monitor is reentrant and does not block.
                RealtimeClient client = (RealtimeClient) this.target;
                boolean shouldConnect;
                synchronized (client) {
                    shouldConnect = client.canConnect();
                    if (shouldConnect) {
                        synchronized (client) {
                            client.connecting = true;
                        }
                    }
                }
                if (!shouldConnect) {
                    return;
                }
                // Read only after this runner has claimed the connecting flag, so the backoff
                // decision applies to the single connection attempt.
                BackoffMetadata metadata = client.metadataStore.getBackoffMetadata();
                // Still inside the backoff window: try again later instead of connecting now.
                if (new Date(client.clock.currentTimeMillis()).before(metadata.backoffEndTime)) {
                    client.retryLater();
                    return;
                }
                Task[] tasks = new Task[1];
                Task[] requests = new Task[2];
                app.identity.IdentityProvider identityProvider = (app.identity.IdentityProvider) client.identityProvider;
                Task idTask = requests[0] = identityProvider.getIdTask();
                Task tokenTask = requests[1] = identityProvider.getTokenTask();
                // whenAllComplete finishes once both the id task and the token task are done,
                // whether each succeeded or failed, so the continuation has to inspect each task's
                // result itself.
                Task allComplete = Tasks.whenAllComplete(requests);
                // The continuation receives both original tasks and runs on the client's executor
                // rather than on the caller's thread.
                app.fetch.ConnectContinuation continuation = new app.fetch.ConnectContinuation(client, idTask, tokenTask, 1);
                Task connectTask = tasks[0] = allComplete.continueWithTask(client.executor, continuation);
                // Runs after the connect task has finished, again on the client's executor, and is
                // given the connect task so it can read its outcome.
                Tasks.whenAllComplete(tasks).continueWith(client.executor, new TaskContinuation(5, client, connectTask));
                return;
            }
            case 3: {
                lh media = (lh) this.target;
                // Returning here without reposting ends the polling loop.
                if (VideoStateAccess.getPlayer(media) == null) {
                    return;
                }
                long position = media.rn();
                // Stall tracking only applies when the position is positive, le() is true and a
                // previous position has been recorded; Long.MIN_VALUE marks that none has been
                // recorded yet.
                if (position > 0L && media.le() && VideoStateAccess.getLastPosition(media) != Long.MIN_VALUE) {
                    try {
                        if (VideoStateAccess.getLastPosition(media) == position) {
                            // Position did not advance: report buffering start once the stall lasts long enough.
                            if (!VideoStateAccess.isBuffering(media) && VideoStateAccess.getStallDuration(media) >= 400L) {
                                VideoStateAccess.notifyInfo(media, 701);
                                VideoStateAccess.setBuffering(media, true);

                            }
                            // Each unchanged check adds one interval. With a 200 ms interval the
                            // stall grows 0, 200, 400, so buffering is reported on the third check
                            // in a row without progress.
                            VideoStateAccess.setStallDuration(media, VideoStateAccess.getStallDuration(media) + VideoStateAccess.getCheckInterval(media));

                        } else {
                            // The position moved again. If buffering had been reported, the stall
                            // time is added to the total buffering duration and the paired info
                            // code is sent.
                            if (VideoStateAccess.isBuffering(media)) {
                                VideoStateAccess.setBufferingDuration(media, VideoStateAccess.getBufferingDuration(media) + VideoStateAccess.getStallDuration(media));

                                VideoStateAccess.notifyInfo(media, 702);
                                Localizer.debug("CSJ_VIDEO_MEDIA", "handleMsg:  bufferingDuration =", VideoStateAccess.getBufferingDuration(media), "  bufferCount =", VideoStateAccess.getBufferCount(media));
                            }
                            // Both values are reset on any movement, so the next stall starts
                            // counting from zero.
                            VideoStateAccess.setStallDuration(media, 0L);
                            VideoStateAccess.setBuffering(media, false);

                        }
                    } catch (Throwable e) {
                        // A failure in the stall bookkeeping is logged and does not stop the
                        // progress update or the rescheduling below.
                        Localizer.error("CSJ_VIDEO_MEDIA", "error:" + e.getMessage());

                    }
                }
                // Progress is reported only when ko() is positive and the position has changed,
                // and the position is stored for the next comparison.
                if (media.ko() > 0) {
                    if (VideoStateAccess.getLastPosition(media) != position) {
                        VideoStateAccess.notifyProgress(media, position, media.ko());
                    }
                    VideoStateAccess.setLastPosition(media, position);
                }
                // When vt() is true, one last progress call passes ko() as both values and the
                // loop stops without reposting.
                if (media.vt()) {
                    VideoStateAccess.notifyProgress(media, media.ko(), media.ko());
                    return;
                }
                if (VideoStateAccess.getHandler(media) != null) {
                    // Reposts this same runner after the check interval; with no handler the
                    // polling simply stops.
                    VideoStateAccess.getHandler(media).postDelayed(this, VideoStateAccess.getCheckInterval(media));
                    return;
                }
                return;
            }
            case 4: {
                ToolbarClickListener listener = (ToolbarClickListener) this.target;
                // Resets the deform filter, if present, and asks the render view to redraw the
                // reset image.
                CGEDeformFilterWrapper wrapper = listener.editor.deformFilter;
                if (wrapper != null) {
                    wrapper.restore();
                    listener.editor.renderView.requestRender();
                    return;
                }
                return;
            }
            case 5: {
                EditorHolder holder = (EditorHolder) this.target;
                CGEDeformFilterWrapper wrapper = ((DeformEditorFragment) holder.target).deformFilter;
                // restore() runs before the strokes are applied, so each pass begins from a reset
                // filter and does not add to the previous pass's deformation.
                if (wrapper != null) {
                    wrapper.restore();
                    DeformEditorFragment fragment = (DeformEditorFragment) holder.target;
                    // The ruler reading sets both the number of passes (its absolute value) and
                    // their direction (its sign); zero gives a reset with no strokes.
                    int direction = fragment.rotationRuler.getCurrentDegrees();
                    // Applies deform strokes along the left and right edges of each sticker.
                    for (BitmapSticker sticker : (List<BitmapSticker>) (List) fragment.stickerView.getStickers()) {
                        PointF center = sticker.center;
                        RectF bounds = new RectF();
                        RectF rect = new RectF();
                        rect.set(0.0F, 0.0F, sticker.getWidth(), sticker.getHeight());
                        sticker.matrix.mapRect(bounds, rect);
                        // Integer division, so an odd radius such as 41 gives an offset of 20.
                        int halfRadius = sticker.radius / 2;
                        float left = bounds.left;
                        float x = center.x;
                        // Example: bounds left 0, right 200, top 0, bottom 100, center x 100 give
                        // leftMidX 50, leftQuarterX 25, centerY 50, upperQuarterY 25, rightMidX
                        // 150 and rightQuarterX 175.
                        float leftMidX = (left + x) / 2.0F;
                        float leftQuarterX = left + (leftMidX - left) / 2.0F;
                        float bottom = bounds.bottom;
                        float top = bounds.top;
                        float centerY = (bottom + top) / 2.0F;
                        float upperQuarterY = top + (centerY - top) / 2.0F;
                        float right = bounds.right;
                        float rightMidX = (x + right) / 2.0F;
                        float rightQuarterX = right - (right - rightMidX) / 2.0F;
                        // One pass per ruler step; its sign picks the way the edges move.
                        for (int step = 0; step < Math.abs(direction); step++) {
                            // Positive steps move the right-side points left and the left-side
                            // points right, toward the center. Negative steps move both sides
                            // outward.
                            if (direction > 0) {
                                float offset = (float) halfRadius;
                                CGEDeformFilterWrapper rightWrapper = fragment.deformFilter;
                                float right1 = bounds.right;
                                float top1 = bounds.top;
                                // Three strokes per side go from the top corner to the vertical
                                // middle, with strength rising 0.002, 0.005, 0.007. With the
                                // example bounds and radius 40, the first moves (200,0) to
                                // (180,0).
                                rightWrapper.forwardDeform(right1, top1, right1 - offset, top1, leftMidX, leftQuarterX, sticker.radius, 0.002F);
                                fragment.deformFilter.forwardDeform(rightQuarterX, upperQuarterY, rightQuarterX - offset, upperQuarterY, leftMidX, leftQuarterX, sticker.radius, 0.005F);
                                fragment.deformFilter.forwardDeform(rightMidX, centerY, rightMidX - offset, centerY, leftMidX, leftQuarterX, sticker.radius, 0.007F);
                                CGEDeformFilterWrapper leftWrapper = fragment.deformFilter;
                                float left1 = bounds.left;
                                float top2 = bounds.top;
                                leftWrapper.forwardDeform(left1, top2, left1 + offset, top2, leftMidX, leftQuarterX, sticker.radius, 0.002F);
                                fragment.deformFilter.forwardDeform(leftQuarterX, upperQuarterY, leftQuarterX + offset, upperQuarterY, leftMidX, leftQuarterX, sticker.radius, 0.005F);
                                fragment.deformFilter.forwardDeform(leftMidX, centerY, leftMidX + offset, centerY, leftMidX, leftQuarterX, sticker.radius, 0.007F);
                            } else {
                                float offset = (float) halfRadius;
                                CGEDeformFilterWrapper rightWrapper = fragment.deformFilter;
                                float right1 = bounds.right;
                                float top1 = bounds.top;
                                // Mirror of the positive branch. On the left side the start and
                                // end points are swapped, so the stroke runs from left + offset
                                // out to the edge.
                                rightWrapper.forwardDeform(right1, top1, right1 + offset, top1, leftMidX, leftQuarterX, sticker.radius, 0.002F);
                                fragment.deformFilter.forwardDeform(rightQuarterX, upperQuarterY, rightQuarterX + offset, upperQuarterY, leftMidX, leftQuarterX, sticker.radius, 0.005F);
                                fragment.deformFilter.forwardDeform(rightMidX, centerY, rightMidX + offset, centerY, leftMidX, leftQuarterX, sticker.radius, 0.007F);
                                CGEDeformFilterWrapper leftWrapper = fragment.deformFilter;
                                float left1 = bounds.left;
                                float top2 = bounds.top;
                                leftWrapper.forwardDeform(left1 + offset, top2, left1, top2, leftMidX, leftQuarterX, sticker.radius, 0.002F);
                                fragment.deformFilter.forwardDeform(leftQuarterX, upperQuarterY, leftQuarterX - offset, upperQuarterY, leftMidX, leftQuarterX, sticker.radius, 0.005F);
                                fragment.deformFilter.forwardDeform(leftMidX, centerY, leftMidX - offset, centerY, leftMidX, leftQuarterX, sticker.radius, 0.007F);
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                ApplyEffectTask task = (ApplyEffectTask) this.target;
                // Same reset-and-redraw as kind 4, reached through the task's fragment.
                CGEDeformFilterWrapper wrapper = task.fragment.deformFilter;
                if (wrapper != null) {
                    wrapper.restore();
                    task.fragment.renderView.requestRender();
                    return;
                }
                return;
            }
            case 7: {
                // Triggers the end icon as if tapped. jumpDrawablesToCurrentState then skips the
                // icon's state-change animation.
                View iconView = ((TextInputLayout) this.target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                iconView.performClick();
                iconView.jumpDrawablesToCurrentState();
                return;
            }
            case 8: {
                app.audio.VolumeMonitor monitor = (app.audio.VolumeMonitor) this.target;
                AudioManager audioManager = monitor.audioManager;
                int streamVolume = audioManager.getStreamVolume(3);
                int streamMaxVolume = audioManager.getStreamMaxVolume(3);
                // getClass() here only forces a NullPointerException if the field is null.
                monitor.settings.getClass();
                // Music stream volume as a fraction in [0, 1].
                if (streamMaxVolume > 0 && streamVolume > 0) {
                    // Example: volume 7 of 15 gives about 0.467. The clamp guards against a
                    // reading above the maximum.
                    volume = ((float) streamVolume) / ((float) streamMaxVolume);
                    if (volume > 1.0F) {
                        volume = 1.0F;
                    }
                }
                // The pending flag is cleared before the comparison below, whatever the outcome.
                monitor.pending.set(false);
                // getAndSet stores the new value and returns the old one, so a UI update is posted
                // only when the volume actually changed.
                if (monitor.lastVolume.getAndSet(Float.valueOf(volume)).floatValue() != volume) {
                    monitor.handler.post(new app.audio.VolumeUpdate(this, volume));
                    return;
                }
                return;
            }
            case 9: {
                FlushTask task = (FlushTask) this.target;
                try {
                    // Opens a trace around the flush. Any failure, including one from the tracing
                    // calls, ends in task.onFailure instead of escaping run().
                    app.tracing.Tracer.begin();
                    app.tracing.TraceScope scope;
                    try {
                        scope = app.tracing.Tracer.scope;
                        scope.getClass();
                        OutboundStream stream = task.stream;
                        if (!stream.isClosed()) {
                            // The request count grows by two before pending data is flushed; a
                            // closed stream is skipped entirely.
                            stream.requestCount += (long) 2;
                            stream.flushPending();
                        }
                    } catch (Throwable e) {
                        // The scope is still touched on failure. Anything it throws is attached as
                        // suppressed so the original error reaches onFailure.
                        try {
                            app.tracing.Tracer.scope.getClass();
                        } catch (Throwable suppressed) {
                            e.addSuppressed(suppressed);
                        }
                        throw e;
                    }
                    scope.getClass();
                } catch (Throwable e) {
                    task.onFailure(e);
                }
                return;
            }
            case 10:
                ((ShutdownNotifier) this.target).target.handleShutdown();
                return;
            case 11:
                ((TerminationNotifier) this.target).target.handleTermination();
                return;
            case 12: {
                TransportHolder holder = (TransportHolder) ((LoadingDialog) this.target).target;
                ManagedTransport transport = holder.transportToShutdown;
                // Both fields are cleared before shutdown, so the holder keeps no reference to
                // this transport or to the finished scheduled task.
                holder.scheduledShutdown = null;
                holder.transportToShutdown = null;
                transport.shutdown(app.rpc.RpcStatus.DEFAULT.withDescription("InternalSubchannel closed transport due to address change"));
                return;
            }
            case 13:
                ((ManagedConnection) ((AdState) this.target).connection).reconnect();
                return;
            case 14: {
                ManagedConnection connection = (ManagedConnection) this.target;
                // Does nothing if no handler is active. Otherwise it releases the connection,
                // resets the adapter and moves the state to IDLE.
                if (connection.activeHandler != null) {
                    connection.release(true);
                    Object[] objects = new Object[2];
                    FeatureAdapter adapter = connection.featureAdapter;
                    adapter.reset(null);
                    connection.logger.log(2, "Entering IDLE state");
                    app.rpc.ChannelState state = app.rpc.ChannelState.IDLE;
                    connection.stateTracker.setState(state);
                    // The two objects checked against the tracker are the pending object and the
                    // adapter just reset.
                    objects[0] = connection.pendingObject;
                    objects[1] = adapter;
                    InUseTracker tracker = connection.inUseTracker;
                    tracker.getClass();
                    // Leave idle right away if anything is still in use.
                    while (i < 2) {
                        Object candidate = objects[i];
                        // The first match triggers reconnect and ends the scan; if neither object
                        // is in use, the connection stays idle.
                        if (!((Set) tracker.inUseObjects).contains(candidate)) {
                            i++;
                        } else {
                            connection.reconnect();
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            case 15: {
                ManagedConnection connection = ((DrainTask) this.target).connection;
                // Drains queued work first. The idle timer is rescheduled only once the connection
                // has started.
                connection.syncQueue.drain();
                if (connection.started) {
                    connection.idleTimer.schedule();
                    return;
                }
                return;
            }
            case 16:
                ((ReconnectTask) this.target).connection.reconnect();
                return;
            case 17: {
                TransportHolder holder = ((ShutdownTask) this.target).transportHolder;
                app.rpc.RpcStatus status = ManagedConnection.SHUTDOWN_STATUS;
                holder.getClass();
                // Shutdown is not done here. A kind-15 task carrying the shutdown status is handed
                // to the holder's executor, which runs it later.
                LoadingDialog task = new LoadingDialog(15, holder, status);
                holder.executor.execute(task);
                return;
            }
            case 18: {
                RetryScheduler scheduler = (RetryScheduler) this.target;
                // The record of the scheduled task is cleared before the policy decides whether
                // another retry is scheduled.
                scheduler.pendingTask = null;
                if (scheduler.policy.shouldRetry()) {
                    scheduler.scheduleRetry();
                    return;
                }
                return;
            }
            case 19:
                ((app.rpc.ConnectionHandle) ((ConnectTask) this.target).handle).connect();
                return;
            case 20: {
                StreamController controller = (StreamController) this.target;
                // A closed controller gets no ready callback.
                if (!controller.closed) {
                    controller.listener.onReady();
                    return;
                }
                return;
            }
            case 21: {
                StateUpdate update = (StateUpdate) this.target;
                StreamController controller = (StreamController) update.owner.controller;
                StreamState state = update.state;
                RpcKey key = StreamController.KEY;
                // Applies the state carried by the update to the owner's controller.
                controller.commit(state);
                return;
            }
            case 22:
                ((CallRunner) this.target).runPending();
                return;
            case 23: {
                app.transport.SocketWriter writer = (app.transport.SocketWriter) this.target;
                try {
                    if (false) {
                        throw ((IOException) null);
                    }
                    ByteSink sink = writer.sink;
                    if (sink != null) {
                        DataBuffer buffer = writer.buffer;
                        long size = buffer.size;
                        // Only a non-empty buffer is written, and the write covers its whole
                        // current size.
                        if (size > 0) {
                            sink.write(buffer, size);
                        }
                    }
                } catch (IOException e) {
                    writer.transport.onException(e);
                }
                DataBuffer buffer = writer.buffer;

                app.transport.ClientTransport transport = writer.transport;
                // Closing is in its own try, so a failed write above still lets the sink and
                // socket be closed; each IOException goes to the transport.
                try {
                    if (false) {
                        throw ((IOException) null);
                    }
                    ByteSink sink = writer.sink;
                    if (sink != null) {
                        sink.close();
                    }
                } catch (IOException e) {
                    transport.onException(e);
                }
                try {
                    // The socket is closed last. A null socket is skipped.
                    Socket socket = writer.socket;
                    if (socket != null) {
                        socket.close();
                        return;
                    }
                    return;
                } catch (IOException e) {
                    transport.onException(e);
                    return;
                }
            }
            case 24: {
                app.limits.LimitIncrease increase = (app.limits.LimitIncrease) this.target;
                long current = increase.current;

                // Example: 1000 becomes 2000. Above Long.MAX_VALUE / 2 the doubling wraps
                // negative, so max keeps the old value instead of lowering the limit.
                Long increased = Math.max(2 * current, current);
                buffer.GrowingLimit limit = (buffer.GrowingLimit) increase.limit;
                // The update and the warning happen only if no other thread changed the limit
                // since current was read; a lost race is silently dropped.
                if (limit.value.compareAndSet(current, increased)) {
                    Logger logger = buffer.GrowingLimit.logger;
                    Level level = Level.WARNING;
                    Object[] params = new Object[2];
                    params[0] = limit.name;
                    params[1] = increased;
                    logger.log(level, "Increased {0} to {1}", params);
                    return;
                }
                return;
            }
            case 25: {
                ((app.transport.ClientTransport) this.target).getClass();
                app.transport.ClientTransport transport = (app.transport.ClientTransport) this.target;
                // The reader starts on the executor before the lock is taken. Under the lock the
                // stream limit is lifted to Integer.MAX_VALUE and waiting streams are started
                // against it.
                transport.executor.execute(transport.readerTask);
                synchronized (((app.transport.ClientTransport) this.target).lock) {
                    app.transport.ClientTransport locked = (app.transport.ClientTransport) this.target;
                    locked.streamLimit = Integer.MAX_VALUE;
                    locked.startPendingStreams();
                }

                ((app.transport.ClientTransport) this.target).getClass();
                return;
            }
            case 26: {

                // Same enqueue-then-start pattern as kind 0, using the session command and its
                // dispatcher.
                app.sessions.SessionClient client = (app.sessions.SessionClient) this.target;
                Analytics analytics = client.analytics;
                analytics.getClass();
                app.sessioncommand.SessionCommand command = new app.sessioncommand.AnalyticsSessionCommand(analytics);
                app.dispatch.CommandDispatcher dispatcher = (app.dispatch.CommandDispatcher) analytics.queue;
                command.dispatcher = dispatcher;
                ((ArrayDeque) dispatcher.pending).add(command);
                if ((app.sessioncommand.SessionCommand) dispatcher.current == null) {
                    dispatcher.dispatchNext();
                    return;
                }
                return;
            }
            case 27:
                ((ReleasableLoader) this.target).onLoaderReleased();
                return;
            case 28: {
                PuzzleView puzzleView = (PuzzleView) this.target;
                // When an animation is running, the step is set to 5 and a redraw is requested;
                // otherwise nothing happens.
                if (puzzleView.isAnimating) {
                    puzzleView.animationStep = 5;
                    puzzleView.invalidate();
                    return;
                }
                return;
            }
            default:
                // 66 is View.FOCUS_RIGHT.
                ((PickImageActivity) ((app.support.ImagePickerRef) this.target).activity).scrollView.fullScroll(66);
                return;
        }
    }
}
