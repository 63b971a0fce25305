// Stand-in for com.google.android.gms.games.SnapshotsClient (saved games): an in-memory store per
// player, keyed by snapshot name. A commit of a snapshot opened before someone else's commit leaves
// a conflict, which the next open reports (or resolves itself under policy 3, most recently
// modified) and resolveConflict settles. The select screen is an Intent (SHOW_SELECT_SNAPSHOT) with
// the player's names in the extra "snapshots"; its result extras are EXTRA_SNAPSHOT_METADATA /
// EXTRA_SNAPSHOT_NEW (boolean).
package com.google.android.gms.games;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class SnapshotsClient {
    public static final String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";
    public static final String EXTRA_SNAPSHOT_NEW = "com.google.android.gms.games.SNAPSHOT_NEW";
    public static final String SHOW_SELECT_SNAPSHOT = "com.google.android.gms.games.SHOW_SELECT_SNAPSHOT";
    private static final int POLICY_MOST_RECENTLY_MODIFIED = 3;

    /** One committed version of a snapshot. */
    private static final class Saved {
        final String key;
        final SnapshotMetadata metadata;
        final byte[] data;

        Saved(String key, SnapshotMetadata metadata, byte[] data) {
            this.key = key;
            this.metadata = metadata;
            this.data = data;
        }
    }

    /** "playerId/name" → the current version, and the version a stale commit left in conflict. */
    private static final Map<String, Saved> saved = new HashMap<>();
    private static final Map<String, Saved> conflicts = new HashMap<>();
    /** Open snapshots → the version they were opened from (removed when committed). */
    private static final Map<Snapshot, Saved> open = new IdentityHashMap<>();

    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound) {
        return open(name, createIfNotFound, -1);
    }

    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int policy) {
        String playerId = PlayGames.currentPlayerId();
        if (playerId == null) {
            return Tasks.forException(PlayGames.signInRequired());
        }
        String key = playerId + "/" + name;
        Saved current = saved.get(key);
        if (current == null && !createIfNotFound) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "Snapshot not found: " + name)));
        }
        if (current == null) {
            current = new Saved(key, new SnapshotMetadata(name, Integer.toHexString(key.hashCode()), "", 0L), new byte[0]);
            saved.put(key, current);
        }
        Saved other = conflicts.get(key);
        // Only policy 3 resolves a conflict by itself here. Play Games also resolves automatically
        // under its longest-playtime, last-known-good and highest-progress policies, but this stub
        // returns those conflicts as if resolution were manual.
        if (other != null && policy == POLICY_MOST_RECENTLY_MODIFIED) {
            conflicts.remove(key);
            if (other.metadata.getLastModifiedTimestamp() > current.metadata.getLastModifiedTimestamp()) {
                current = other;
                saved.put(key, current);
            }
            other = null;
        }
        if (other != null) {
            return Tasks.forResult(new DataOrConflict<>(null, new SnapshotConflict(key, opened(current), opened(other))));
        }
        return Tasks.forResult(new DataOrConflict<>(opened(current), null));
    }

    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        String playerId = PlayGames.currentPlayerId();
        if (playerId == null) {
            return Tasks.forException(PlayGames.signInRequired());
        }
        ArrayList<String> names = new ArrayList<>();
        for (Saved s : saved.values()) {
            // A maxSnapshots of -1 lists no names here, while the real client reads -1 as no
            // display limit.
            if (s.key.startsWith(playerId + "/") && names.size() < maxSnapshots) {
                names.add(s.metadata.getUniqueName());
            }
        }
        return Tasks.forResult(new Intent(SHOW_SELECT_SNAPSHOT).putExtra("title", title)
                .putExtra("allow_add", allowAddButton).putExtra("allow_delete", allowDelete)
                .putStringArrayListExtra("snapshots", names));
    }

    /** Keeps the chosen side of the conflict as the current version and opens it again. */
    public Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot) {
        if (conflicts.remove(conflictId) == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "No conflict " + conflictId)));
        }
        Saved chosen = commit(conflictId, snapshot, snapshot.getMetadata().getDescription());
        open.remove(snapshot);
        saved.put(conflictId, chosen);
        return Tasks.forResult(new DataOrConflict<>(opened(chosen), null));
    }

    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        Saved from = open.remove(snapshot);
        if (from == null) {
            return Tasks.forException(new IllegalStateException("Snapshot is closed or was not opened"));
        }
        String description = change.getDescription() != null ? change.getDescription() : from.metadata.getDescription();
        Saved committed = commit(from.key, snapshot, description);
        // The cover image is only logged and is not stored with the committed version, unlike Play
        // Games, which keeps it with the saved game.
        Bitmap cover = change.getCoverImage();
        Log.i("SnapshotsClient", "commit " + from.key + " (" + committed.data.length + " bytes"
                + (cover != null ? ", cover " + cover.getWidth() + "x" + cover.getHeight() : "") + ")");
        if (saved.get(from.key) == from) {
            saved.put(from.key, committed);
        } else {
            conflicts.put(from.key, committed);
        }
        return Tasks.forResult(committed.metadata);
    }

    private static Saved commit(String key, Snapshot snapshot, String description) {
        byte[] data;
        try {
            data = snapshot.getSnapshotContents().readFully();
        } catch (IOException e) {
            data = new byte[0];
        }
        SnapshotMetadata old = snapshot.getMetadata();
        return new Saved(key, new SnapshotMetadata(old.getUniqueName(), old.getSnapshotId(), description,
                System.currentTimeMillis()), data);
    }

    private static Snapshot opened(Saved version) {
        Snapshot snapshot = new Snapshot(version.metadata, version.data.clone());
        open.put(snapshot, version);
        return snapshot;
    }

    public static class DataOrConflict<T> {
        private final T data;
        private final SnapshotConflict conflict;

        DataOrConflict(T data, SnapshotConflict conflict) {
            this.data = data;
            this.conflict = conflict;
        }

        public boolean isConflict() {
            return conflict != null;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return conflict;
        }
    }

    public static class SnapshotConflict {
        private final String conflictId;
        private final Snapshot snapshot;
        private final Snapshot conflictingSnapshot;

        SnapshotConflict(String conflictId, Snapshot snapshot, Snapshot conflictingSnapshot) {
            this.conflictId = conflictId;
            this.snapshot = snapshot;
            this.conflictingSnapshot = conflictingSnapshot;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        public Snapshot getConflictingSnapshot() {
            return conflictingSnapshot;
        }

        public String getConflictId() {
            return conflictId;
        }
    }
}
