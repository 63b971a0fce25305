// Stand-in for com.google.android.gms.games.snapshot.SnapshotMetadata: name, id, description and
// last-modified time of one committed version (Parcelable: it travels as an Intent extra).
package com.google.android.gms.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries four of the real metadata's values; played time, progress value and cover image are
 * absent here.
 */
public class SnapshotMetadata implements Parcelable {
    private final String uniqueName;
    private final String snapshotId;
    private final String description;
    private final long lastModifiedTimestamp;

    public SnapshotMetadata(String uniqueName, String snapshotId, String description, long lastModifiedTimestamp) {
        this.uniqueName = uniqueName;
        this.snapshotId = snapshotId;
        this.description = description;
        this.lastModifiedTimestamp = lastModifiedTimestamp;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public String getSnapshotId() {
        return snapshotId;
    }

    public String getDescription() {
        return description;
    }

    public long getLastModifiedTimestamp() {
        return lastModifiedTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqueName);
        dest.writeString(snapshotId);
        dest.writeString(description);
        dest.writeLong(lastModifiedTimestamp);
    }
}
