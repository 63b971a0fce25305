// Stand-in for com.google.android.gms.games.snapshot.SnapshotContents: the bytes of an open snapshot.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

/**
 * Never closed here, unlike Play Games after commitAndClose.
 */
public class SnapshotContents {
    private byte[] data;

    SnapshotContents(byte[] data) {
        this.data = data;
    }

    public byte[] readFully() throws IOException {
        return data.clone();
    }

    public boolean writeBytes(byte[] content) {
        if (content == null) {
            return false;
        }
        data = content.clone();
        return true;
    }
}
