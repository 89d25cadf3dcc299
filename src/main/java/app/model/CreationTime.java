/*
 * Immutable parcelable wrapper around a single long millisecond value. Equality and hashing both
 * use that long. toString prints "unset" for one specific sentinel value.
 */
package app.model;

import app.entries.ParcelableEntry;
import app.parcel.IndexedCreator;
import app.util.DensityUtils;

import android.os.Parcel;
import android.os.Parcelable;

public final class CreationTime implements ParcelableEntry {
	/**
	 * Parcel reconstruction goes through IndexedCreator; the Parcel constructor below reads back
	 * what writeToParcel writes.
	 */
	public static final Parcelable.Creator<CreationTime> CREATOR = new IndexedCreator(8);
	public final long timeMillis;

	public CreationTime(long timeMillis) {
		this.timeMillis = timeMillis;
	}

	/**
	 * Reads exactly one long, mirroring writeToParcel; the two must stay in the same order and
	 * type.
	 */
	public CreationTime(Parcel parcel) {
		this.timeMillis = parcel.readLong();
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (!(object instanceof CreationTime)) {
			return false;
		} else {
			long own = this.timeMillis;
			long other = ((CreationTime)object).timeMillis;
			return own == other;
		}
	}

	@Override
	public final int hashCode() {
		return DensityUtils.hashOf(this.timeMillis);
	}

	@Override
	public final String toString() {
		StringBuilder stringBuilder = new StringBuilder("Creation time: ");
		long time = this.timeMillis;
		Object object;
		// Only this exact constant prints as "unset"; any other value prints as the number, so 0
		// gives "Creation time: 0".
		if (time == -2082844800000L) {
			object = "unset";
		} else {
			object = time;
		}

		stringBuilder.append(object);
		return stringBuilder.toString();
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		parcel.writeLong(this.timeMillis);
	}
}
