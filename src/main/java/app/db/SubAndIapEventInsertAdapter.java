/*
 * One class serves two tables. kind selects both the INSERT text and how bind reads the entity, so
 * the two methods agree on placeholders only because they switch on the same fixed value.
 */
package app.db;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

import com.pelririx.android.stats.events.IapEvent;
import com.pelririx.android.stats.events.SubEvent;

// Insert adapter for SubEvent (kind 0) or IapEvent (any other kind).
public final class SubAndIapEventInsertAdapter extends EntityInsertAdapter {

    public final int kind;

    public SubAndIapEventInsertAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR ABORT INTO `SubEvent` (`id`,`order_id`,`renew_count`) VALUES (nullif(?, 0),?,?)";
            default:
                return "INSERT OR ABORT INTO `IapEvent` (`id`,`order_id`) VALUES (nullif(?, 0),?)";
        }
    }

    @Override
    public void bind(SQLiteStatement sQLiteStatement, Object entity) {
        switch (this.kind) {
            case 0:
                // The entity must match kind. For example, an IapEvent given to a kind-0 adapter
                // throws ClassCastException.
                SubEvent subEvent = (SubEvent) entity;
                sQLiteStatement.bindLong(1, subEvent.getId());
                if (subEvent.getOrderId() == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindText(2, subEvent.getOrderId());
                }
                // renew_count is widened from the int getter to a long.
                sQLiteStatement.bindLong(3, (long) subEvent.getRenewCount());
                return;
            default:
                IapEvent iapEvent = (IapEvent) entity;
                sQLiteStatement.bindLong(1, iapEvent.getId());
                // A null order id is stored as SQL NULL in both branches.
                if (iapEvent.getOrderId() == null) {
                    sQLiteStatement.bindNull(2);
                    return;
                } else {
                    sQLiteStatement.bindText(2, iapEvent.getOrderId());
                    return;
                }
        }
    }
}
