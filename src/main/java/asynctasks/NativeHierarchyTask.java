/*
 * Serializes a view-hierarchy JSONObject off the main thread and sends the string to each
 * registered ViewNode whose tag the task holds, through ViewBridge's setNativeViewHierarchy. Mode
 * 0 always serializes and sends. Other modes compare against the JSON saved in the shared
 * JsonStateHolder and send nothing when the two are equal. A view is only updated when the task's
 * timestamp is not older than its state's lastUpdated.
 */
package asynctasks;

import android.text.TextUtils;

import app.ads.JsonStateHolder;

import viewtree.ViewNode;

import bridge.HierarchyRegistry;
import bridge.ViewBridge;

import viewstate.ViewState;

import org.json.JSONObject;

import jsonutil.JsonUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 在后台序列化视图层级json，然后在主线程通过setNativeViewHierarchy发送给匹配的视图
 */
public final class NativeHierarchyTask extends ResultTask {

    public final JSONObject json;

    public final HashSet viewTags;

    public final long timestamp;

    public final int mode;

    /**
     * viewTags is copied into a new HashSet, so later changes to the caller's set do not alter
     * which views this task targets.
     */
    public NativeHierarchyTask(final JsonStateHolder state, final HashSet viewTags, final JSONObject json, final long timestamp, int mode) {
        super(state);
        this.mode = mode;
        this.viewTags = new HashSet(viewTags);
        this.json = json;
        this.timestamp = timestamp;
    }

    @Override
    public final String doInBackground(final Object[] params) {
        switch (mode) {
            // Mode 0 neither reads nor writes state.json, so the stored JSON used for comparison
            // is left unchanged.
            case 0:
                return json.toString();
            default:
                final JsonStateHolder state = this.state;
                // The cast requires state.json to hold a JSONObject or null; ClearTask resets it
                // to null.
                final JSONObject oldJson = (JSONObject) state.json;
                final JSONObject newJson = this.json;

                String result = null;

                //json没有变化时返回null
                if (JsonUtils.jsonEquals(newJson, oldJson))
                    return null;

                //只更新比较后的json,才被保存，更新，用于下次进行比较
                state.json = newJson;

                result = newJson.toString();

                return result;
        }
    }

    /**
     * 将结果发送给本任务包含的视图
     */
    @Override
    public final void deliverResult(final String result) {

        switch (mode) {
            case 0: {
                final HierarchyRegistry registry = HierarchyRegistry.instance;
                if (registry != null) {
                    // Iterating a read-only view of registry.nodes means the loop cannot remove
                    // nodes through the iterator.
                    final Iterator it = Collections.unmodifiableCollection(registry.nodes).iterator();

                    while (it.hasNext()) {
                        final ViewNode view = (ViewNode) it.next();

                        //只处理本任务包含的视图
                        if (viewTags.contains(view.tag)) {
                            //任务时间戳不早于视图状态时才更新
                            final ViewState state = view.state;
                            final long vst = state.lastUpdated;
                            // Example: timestamp 100 against lastUpdated 120 skips the view; 100
                            // against 100 or 90 updates it.
                            if (timestamp >= vst) {
                                // A view whose status is already 3 is not called again, so
                                // repeated mode-0 deliveries do not re-send to it while that
                                // status holds.
                                if (state.status != 3) {
                                    state.status = 3;
                                    ViewBridge.instance.callMethod(state.getTarget(), "setNativeViewHierarchy", result, state.id);
                                }
                            }
                        }
                    }
                }
                // Reached even when the registry is null, so the listener is always advanced.
                super.deliverResult(result);
                return;
            }

            default:

                //json有变化才执行渲染
                if (!TextUtils.isEmpty(result)) {
                    final HierarchyRegistry registry = HierarchyRegistry.instance;
                    if (registry != null) {
                        final Iterator it = Collections.unmodifiableCollection(registry.nodes).iterator();

                        while (it.hasNext()) {
                            final ViewNode view = (ViewNode) it.next();

                            //只处理本任务包含的视图
                            if (viewTags.contains(view.tag)) {
                                //任务时间戳不早于视图状态时才更新
                                final ViewState state = view.state;
                                final long vst = state.lastUpdated;
                                if (timestamp >= vst) {
                                    // Here status is set to 2 and the view is called on every
                                    // changed result, whatever its current status.
                                    state.status = 2;
                                    ViewBridge.instance.callMethod(state.getTarget(), "setNativeViewHierarchy", result, state.id);
                                }
                            }
                        }
                    }
                }
                super.deliverResult(result);
                return;
        }
    }
}
