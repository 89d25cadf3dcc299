/*
 * Turns one Event into a row of the Event table for Room's EntityInsertAdapter. createQuery
 * supplies the INSERT text, and bind fills its six placeholders in the same column order for each
 * entity. The event key enum is written as its constant's name. The three nullable string fields
 * are bound as SQL NULL when absent.
 */
package app.db;

import dao.EventDaoImpl;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

import com.pelririx.android.stats.events.Event;
import com.pelririx.android.stats.events.InternalEventKey;

public final class EventInsertAdapter extends EntityInsertAdapter {

    public final EventDaoImpl converter;

    public EventInsertAdapter(EventDaoImpl converter) {
        this.converter = converter;
    }

    @Override
    public String createQuery() {
        return "INSERT OR ABORT INTO `Event` (`id`,`event_name`,`event_id`,`time`,`cgid`,`optional_params`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public void bind(SQLiteStatement statement, Object entity) {

        String storedName;

        // Room passes the entity as Object, so anything other than an Event throws
        // ClassCastException here.
        Event event = (Event) entity;

        // Placeholders 1 to 6 follow the column list in createQuery, so reordering either one
        // without the other puts values in the wrong columns.
        statement.bindLong(1, (long) event.getId());

        // A null key makes the switch below throw NullPointerException, because a Java switch on
        // an enum reads its ordinal.
        InternalEventKey name = event.getName();

        // Stores the event key by its constant name.
        switch (name) {
            case AD_VIEWED:
                storedName = "AD_VIEWED";
                break;
            case PURCHASE_UPDATE:
                storedName = "PURCHASE_UPDATE";
                break;
            case PURCHASE_CURRENT:
                storedName = "PURCHASE_CURRENT";
                break;
            case PURCHASE_HISTORY:
                storedName = "PURCHASE_HISTORY";
                break;
            case PRODUCTS:
                storedName = "PRODUCTS";
                break;
            case CUSTOM_REVENUE:
                storedName = "CUSTOM_REVENUE";
                break;
            case DAU:
                storedName = "DAU";
                break;
            case AD_CLICKED:
                storedName = "AD_CLICKED";
                break;
            case AD_IMPRESSION:
                storedName = "AD_IMPRESSION";
                break;
            case AD_IMPRESSION_ERROR:
                storedName = "AD_IMPRESSION_ERROR";
                break;
            case AD_PURCHASE:
                storedName = "AD_PURCHASE";
                break;
            case AD_PURCHASE_ERROR:
                storedName = "AD_PURCHASE_ERROR";
                break;
            case AD_SUBSCRIPTION:
                storedName = "AD_SUBSCRIPTION";
                break;
            case AD_SUBSCRIPTION_ERROR:
                storedName = "AD_SUBSCRIPTION_ERROR";
                break;
            case AV_STATS_CONVERSION:
                storedName = "AV_STATS_CONVERSION";
                break;
            case FIRST_APP_OPEN:
                storedName = "FIRST_APP_OPEN";
                break;
            case FIRST_HOME_SCREEN:
                storedName = "FIRST_HOME_SCREEN";
                break;
            case APP_SESSION:
                storedName = "APP_SESSION";
                break;
            case APP_SESSION_DURATION:
                storedName = "APP_SESSION_DURATION";
                break;
            case FIRST_APP_SESSION_DURATION:
                storedName = "FIRST_APP_SESSION_DURATION";
                break;
            case APP_DAU:
                storedName = "APP_DAU";
                break;
            case APP_DAU_DAY_1:
                storedName = "APP_DAU_DAY_1";
                break;
            case APP_DAU_DAY_2_TO_7:
                storedName = "APP_DAU_DAY_2_TO_7";
                break;
            case APP_DAU_DAY_8_TO_14:
                storedName = "APP_DAU_DAY_8_TO_14";
                break;
            case APP_DAU_DAY_15_TO_30:
                storedName = "APP_DAU_DAY_15_TO_30";
                break;
            case IAS_PAYWALL_SHOWN:
                storedName = "IAS_PAYWALL_SHOWN";
                break;
            case IAS_PAYWALL_NO_SUBSCRIBE:
                storedName = "IAS_PAYWALL_NO_SUBSCRIBE";
                break;
            case PERMISSION_LOCATION_GRANTED:
                storedName = "PERMISSION_LOCATION_GRANTED";
                break;
            case PERMISSION_CAMERA_GRANTED:
                storedName = "PERMISSION_CAMERA_GRANTED";
                break;
            case PERMISSION_MICROPHONE_GRANTED:
                storedName = "PERMISSION_MICROPHONE_GRANTED";
                break;
            case PERMISSION_CONTACTS_GRANTED:
                storedName = "PERMISSION_CONTACTS_GRANTED";
                break;
            case PERMISSION_PHONE_GRANTED:
                storedName = "PERMISSION_PHONE_GRANTED";
                break;
            case PERMISSION_STORAGE_GRANTED:
                storedName = "PERMISSION_STORAGE_GRANTED";
                break;
            case PERMISSION_NOTIFICATION_GRANTED:
                storedName = "PERMISSION_NOTIFICATION_GRANTED";
                break;
            case PERMISSION_SMS_GRANTED:
                storedName = "PERMISSION_SMS_GRANTED";
                break;
            // Any constant without a case above lands here and aborts the insert, so a new
            // InternalEventKey constant needs its own case. Its stored text must also be accepted
            // by EventDaoImpl.toEventKey, which SelectEventsFunction uses to read rows back.
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + name);
        }

        // For example, AD_CLICKED is stored as the text "AD_CLICKED". Renaming a constant
        // therefore changes what new rows hold, while rows already stored keep the old text.
        statement.bindText(2, storedName);

        // event_id, cgid and optional_params may be absent. Each is checked and bound as SQL NULL,
        // so the column holds NULL rather than text.
        if (event.getEventId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, event.getEventId());
        }

        // time is bound unchanged as a long; no unit conversion happens here.
        statement.bindLong(4, event.getTime());

        if (event.getCgid() == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, event.getCgid());
        }

        if (event.getOptionalParams() == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, event.getOptionalParams());
        }
    }
}
