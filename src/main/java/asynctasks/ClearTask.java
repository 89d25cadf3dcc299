/*
 * Background task that nulls the shared JsonStateHolder's json and delivers a null result.
 */
package asynctasks;

import app.ads.JsonStateHolder;

/**
 * 清空状态引用
 */
public final class ClearTask extends ResultTask {

    public ClearTask(final JsonStateHolder state) {
        super(state);
    }

    @Override
    public final String doInBackground(final Object[] params) {
        state.json = null;
        return null;
    }

}
