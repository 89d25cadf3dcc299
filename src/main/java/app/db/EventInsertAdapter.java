package app.db;

import dao.EventDaoImpl;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

import com.pelririx.android.stats.events.Event;
import com.pelririx.android.stats.events.InternalEventKey;

/**
 * Insert adapter for Event rows. Bind indexes must match the column list in createQuery.
 */
public final class EventInsertAdapter extends EntityInsertAdapter {

    public final EventDaoImpl converter;

    public EventInsertAdapter(EventDaoImpl converter) {
        this.converter = converter;
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL instead of the literal 0.
        return "INSERT OR ABORT INTO `Event` (`id`,`event_name`,`event_id`,`time`,`cgid`,`optional_params`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public void bind(SQLiteStatement sQLiteStatement, Object obj) {

        String str;

        Event event = (Event) obj;

        // An id of 0 is turned into NULL by nullif in the query.
        sQLiteStatement.bindLong(1, (long) event.getId());

        InternalEventKey name = event.getName();

        // Stores the event key by its constant name.
        switch (name) {
            case AD_VIEWED:
                str = "AD_VIEWED";
                break;
            case PURCHASE_UPDATE:
                str = "PURCHASE_UPDATE";
                break;
            case PURCHASE_CURRENT:
                str = "PURCHASE_CURRENT";
                break;
            case PURCHASE_HISTORY:
                str = "PURCHASE_HISTORY";
                break;
            case PRODUCTS:
                str = "PRODUCTS";
                break;
            case CUSTOM_REVENUE:
                str = "CUSTOM_REVENUE";
                break;
            case DAU:
                str = "DAU";
                break;
            case AD_CLICKED:
                str = "AD_CLICKED";
                break;
            case AD_IMPRESSION:
                str = "AD_IMPRESSION";
                break;
            case AD_IMPRESSION_ERROR:
                str = "AD_IMPRESSION_ERROR";
                break;
            case AD_PURCHASE:
                str = "AD_PURCHASE";
                break;
            case AD_PURCHASE_ERROR:
                str = "AD_PURCHASE_ERROR";
                break;
            case AD_SUBSCRIPTION:
                str = "AD_SUBSCRIPTION";
                break;
            case AD_SUBSCRIPTION_ERROR:
                str = "AD_SUBSCRIPTION_ERROR";
                break;
            case AV_STATS_CONVERSION:
                str = "AV_STATS_CONVERSION";
                break;
            case FIRST_APP_OPEN:
                str = "FIRST_APP_OPEN";
                break;
            case FIRST_HOME_SCREEN:
                str = "FIRST_HOME_SCREEN";
                break;
            case APP_SESSION:
                str = "APP_SESSION";
                break;
            case APP_SESSION_DURATION:
                str = "APP_SESSION_DURATION";
                break;
            case FIRST_APP_SESSION_DURATION:
                str = "FIRST_APP_SESSION_DURATION";
                break;
            case APP_DAU:
                str = "APP_DAU";
                break;
            case APP_DAU_DAY_1:
                str = "APP_DAU_DAY_1";
                break;
            case APP_DAU_DAY_2_TO_7:
                str = "APP_DAU_DAY_2_TO_7";
                break;
            case APP_DAU_DAY_8_TO_14:
                str = "APP_DAU_DAY_8_TO_14";
                break;
            case APP_DAU_DAY_15_TO_30:
                str = "APP_DAU_DAY_15_TO_30";
                break;
            case IAS_PAYWALL_SHOWN:
                str = "IAS_PAYWALL_SHOWN";
                break;
            case IAS_PAYWALL_NO_SUBSCRIBE:
                str = "IAS_PAYWALL_NO_SUBSCRIBE";
                break;
            case PERMISSION_LOCATION_GRANTED:
                str = "PERMISSION_LOCATION_GRANTED";
                break;
            case PERMISSION_CAMERA_GRANTED:
                str = "PERMISSION_CAMERA_GRANTED";
                break;
            case PERMISSION_MICROPHONE_GRANTED:
                str = "PERMISSION_MICROPHONE_GRANTED";
                break;
            case PERMISSION_CONTACTS_GRANTED:
                str = "PERMISSION_CONTACTS_GRANTED";
                break;
            case PERMISSION_PHONE_GRANTED:
                str = "PERMISSION_PHONE_GRANTED";
                break;
            case PERMISSION_STORAGE_GRANTED:
                str = "PERMISSION_STORAGE_GRANTED";
                break;
            case PERMISSION_NOTIFICATION_GRANTED:
                str = "PERMISSION_NOTIFICATION_GRANTED";
                break;
            case PERMISSION_SMS_GRANTED:
                str = "PERMISSION_SMS_GRANTED";
                break;
            // A constant of InternalEventKey without a case here makes bind throw, so that insert
            // fails.
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + name);
        }

        // Stored names are turned back into keys by EventDaoImpl.toEventKey when events are
        // selected. Renaming a constant therefore changes both the stored data and how it is read
        // back.
        sQLiteStatement.bindText(2, str);

        // eventId, cgid and optionalParams are optional and bound as SQL NULL when absent.
        if (event.getEventId() == null) {
            sQLiteStatement.bindNull(3);
        } else {
            sQLiteStatement.bindText(3, event.getEventId());
        }

        // time is bound unchanged and read back with getLong.
        sQLiteStatement.bindLong(4, event.getTime());

        if (event.getCgid() == null) {
            sQLiteStatement.bindNull(5);
        } else {
            sQLiteStatement.bindText(5, event.getCgid());
        }

        if (event.getOptionalParams() == null) {
            sQLiteStatement.bindNull(6);
        } else {
            sQLiteStatement.bindText(6, event.getOptionalParams());
        }
    }
}
