/*
 * Immutable latitude/longitude pair, parcelable as two floats. The public constructor range-checks
 * its inputs, but the Parcel constructor takes whatever was written. Equality is exact float
 * comparison on both fields, restricted to the exact class.
 */
package app.model;

import app.entries.ParcelableEntry;
import app.parcel.IndexedCreator;
import app.support.Preconditions;

import android.os.Parcel;
import android.os.Parcelable;

public final class GeoPoint implements ParcelableEntry {
	public static final Parcelable.Creator<GeoPoint> CREATOR = new IndexedCreator(9);
	public final float latitude;
	public final float longitude;

	public GeoPoint(float latitude, float longitude) {
		// Bounds are inclusive: latitude −90..90 and longitude −180..180. NaN fails every
		// comparison here, so it yields false for the check.
		Preconditions.checkArgument("Invalid latitude or longitude", latitude >= -90.0F && latitude <= 90.0F && longitude >= -180.0F && longitude <= 180.0F);
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public GeoPoint(Parcel parcel) {
		// Reads latitude and then longitude, the same order writeToParcel writes them; swapping
		// either side would transpose the coordinates.
		this.latitude = parcel.readFloat();
		this.longitude = parcel.readFloat();
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (object != null && GeoPoint.class == object.getClass()) {
			GeoPoint other = (GeoPoint)object;
			return this.latitude == other.latitude && this.longitude == other.longitude;
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		// 527 is 17 × 31, the usual 17/31 seed-and-multiply scheme. For (0, 0), Float hashCode is
		// 0, giving 527 × 31 = 16337.
		return (527 + ((Float)this.latitude).hashCode()) * 31 + ((Float)this.longitude).hashCode();
	}

	@Override
	public final String toString() {
		return (new StringBuilder("xyz: latitude=")).append(this.latitude).append(", longitude=").append(this.longitude).toString();
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		parcel.writeFloat(this.latitude);
		parcel.writeFloat(this.longitude);
	}
}
