/*
 * Stores and loads game progress as a Google Play Games snapshot, gated by the GoogleGame_isOpen
 * resource. A save first opens the snapshot through loadSnapshots, which records it in
 * openedSnapshot and reads its bytes, and only then writes the new bytes, cover image and
 * description and commits them. A load reuses the same open and hands the bytes to a callback.
 * openSnapshot and processSnapshotOpenResult open a named snapshot and resolve conflicts by
 * keeping the newer copy, while showSavedGamesUI and onGamesResult let the player pick or create a
 * save name.
 */
package com.lg.starboom.googleGame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lg.starboom.R;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.googleGame.callback.LoadSnapshotCallBacks;
import com.lg.starboom.googleGame.callback.SaveSnapshotCallBacks;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Random;

/**
 * Load and save both work on the single snapshot named "Save". openedSnapshot holds the last
 * snapshot opened, and a write needs it.
 */
public class SavedGames {
    private static SavedGames savedGames;
    /**
     * Request code for the save picker; onGamesResult acts only on results that carry this code.
     */
    private static final int RC_SAVED_GAMES = 9009;
    /**
     * Name picked through the save picker; load and save use saveName instead.
     */
    private String mCurrentSaveName = "snapshotTemp";
    private final String saveName = "Save";

    public static SavedGames getInstance() {
        if (savedGames == null) {
            savedGames = new SavedGames();
        }
        return savedGames;
    }

    public void onGamesResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored, which leaves the current name unchanged.
        if (requestCode == RC_SAVED_GAMES && data != null) {
            if (data.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA)) {
                // This is a save request
                SnapshotMetadata snapshotMetadata =
                        data.getParcelableExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA);
                mCurrentSaveName = snapshotMetadata.getUniqueName();
            } else if (data.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_NEW)) {
                // Create a new snapshot named with a unique string
                String unique = new BigInteger(281, new Random()).toString(13);
                // The random part is a 281-bit number written in base 13.
                mCurrentSaveName = "snapshotTemp-" + unique;
            }
        }
    }

    public void openSnapshot(String snapshotName) {

        SnapshotsClient snapshotsClient = PlayGames.getSnapshotsClient(GameConfig.getInstance().getActivity());
        // The second argument creates the snapshot if it does not exist; the task returned by
        // conflict handling is not kept, so its outcome is not reported anywhere.
        snapshotsClient.open(snapshotName, true)
                .addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                    @Override
                    public void onComplete(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {

                        if (task.isSuccessful()) {
                            processSnapshotOpenResult(task.getResult(), 0);
                        } else {
                            System.out.println("Failed to open snapshot: " + task.getException());
                        }
                    }
                });
    }

    public void showSavedGamesUI() {
        PlayGames.getSnapshotsClient(GameConfig.getInstance().getActivity())
                .getSelectSnapshotIntent("See My Saves", true,
                        true, 5)
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        GameConfig.getInstance().getActivity().startActivityForResult(intent, RC_SAVED_GAMES);
                    }
                });
    }

    public void writeSnapshot(byte[] data, Bitmap coverImage, String desc, SaveSnapshotCallBacks saveSnapshotCallBacks) {
        // When the feature is off this returns without calling back, so the caller gets neither
        // success nor error.
        if (GameConfig.getInstance().getAResourcesStr(R.string.GoogleGame_isOpen).equals("0")) {
            return;
        }
        // The snapshot is opened first because writeSnapshots writes into openedSnapshot, which only
        // loadSnapshots assigns.
        loadSnapshot(data, coverImage, desc, saveSnapshotCallBacks);

    }

    private Snapshot openedSnapshot;
    private final String TAG = "savedGames";

    public void loadSnapshot(LoadSnapshotCallBacks byteCallBacks) {
        // As in writeSnapshot, a disabled feature returns with no callback.
        if (GameConfig.getInstance().getAResourcesStr(R.string.GoogleGame_isOpen).equals("0")) {
            return;
        }
        loadSnapshots().addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                // bytes is null when reading the contents failed, because loadSnapshots returns
                // null on IOException: that is a failed load.
                if (bytes == null) {
                    byteCallBacks.onError("拉取失败");
                    return;
                }
                byteCallBacks.successful(bytes);

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                byteCallBacks.onError("拉取失败");

            }
        });
    }

    private void loadSnapshot(byte[] data, Bitmap coverImage, String desc, SaveSnapshotCallBacks saveSnapshotCallBacks) {
        // A null byte array from a failed read still counts as success here because openedSnapshot
        // is already set, so the save goes ahead.
        loadSnapshots().addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                LogUtils.Log("获取存档成功");
                // Saving goes ahead only when the open succeeded: openedSnapshot is then the snapshot
                // just opened. A failed open fails the save.
                saveSnapshot(data, coverImage, desc, saveSnapshotCallBacks);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtils.Log("获取存档失败");
                saveSnapshotCallBacks.onError(e.getMessage());

            }
        });
    }

    private Task<byte[]> loadSnapshots() {
        // Conflict resolution policy 3
        return PlayGames.getSnapshotsClient(GameConfig.getInstance().getActivity()).open(saveName, true, 3).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "Error while opening Snapshot.1234", e);
            }
        }).continueWith(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>, byte[]>() {
            @Override
            public byte[] then(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) throws Exception {
                // getResult throws when the open failed, which fails the task returned here and
                // runs the callers' failure listeners; the listener above only logs.
                Snapshot snapshot = task.getResult().getData();
                // Stored before reading, so a later write can use this open snapshot even if the
                // read below fails.
                openedSnapshot = snapshot;
                try {
                    // The contents are read twice: once for the length in the log and once for the
                    // return value.
                    Log.e(TAG, "拉取存档成功" + snapshot.getSnapshotContents().readFully().length + "::::");
                    return snapshot.getSnapshotContents().readFully();
                } catch (IOException e) {
                    Log.e(TAG, "Error while reading Snapshot. 123", e);
                    // A read failure is signalled with null rather than by failing the task.
                    return null;
                }

            }
        });
    }

    private Task<Snapshot> processSnapshotOpenResult(SnapshotsClient.DataOrConflict<Snapshot> result, int retryCount) {
        if (!result.isConflict()) {
            // There was no conflict, so return the result of the source.
            TaskCompletionSource<Snapshot> source = new TaskCompletionSource<>();
            source.setResult(result.getData());
            return source.getTask();
        }

        // There was a conflict.  Try resolving it.
        SnapshotsClient.SnapshotConflict conflict = result.getConflict();
        Snapshot snapshot = conflict.getSnapshot();
        Snapshot conflictSnapshot = conflict.getConflictingSnapshot();

        // Resolve between conflicts by selecting the newest of the conflicting snapshots.
        Snapshot resolvedSnapshot = snapshot;

        // On a tie the first snapshot is kept, because the comparison is strict.
        if (snapshot.getMetadata().getLastModifiedTimestamp()
                < conflictSnapshot.getMetadata().getLastModifiedTimestamp()) {
            resolvedSnapshot = conflictSnapshot;
        }

        SnapshotsClient snapshotsClient = PlayGames.getSnapshotsClient(GameConfig.getInstance().getActivity());

        return snapshotsClient
                .resolveConflict(conflict.getConflictId(), resolvedSnapshot)
                .continueWithTask(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>,
                        Task<Snapshot>>() {
                    @Override
                    public Task<Snapshot> then(Task<SnapshotsClient.DataOrConflict<Snapshot>>
                                                       task) throws Exception {
                        // Example: calls with retryCount 0, 1 and 2 each resolve and then recurse.
                        // The call with 3 resolves once more and then throws, so up to four
                        // resolutions run before giving up.
                        if (retryCount < MAX_SNAPSHOT_RESOLVE_RETRIES) {
                            // calls processSnapshotOpenResult!
                            return processSnapshotOpenResult(task.getResult(), retryCount + 1);
                        } else {
                            throw new Exception("Could not resolve snapshot conflicts");
                        }
                    }
                });
    }

    /**
     * Caps the conflict-resolution recursion above.
     */
    private static final int MAX_SNAPSHOT_RESOLVE_RETRIES = 3;


    private void saveSnapshot(byte[] data, Bitmap coverImage, String desc, SaveSnapshotCallBacks saveSnapshotCallBacks) {
        // On success the callback gets a message and the committed snapshot's ID; on failure it
        // gets the exception message.
        writeSnapshots(data, coverImage, desc).addOnSuccessListener(new OnSuccessListener<SnapshotMetadata>() {
            @Override
            public void onSuccess(SnapshotMetadata snapshotMetadata) {
                Log.e(TAG, "存档成功");
                saveSnapshotCallBacks.successful("存档成功", snapshotMetadata.getSnapshotId());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "存档失败");
                saveSnapshotCallBacks.onError(e.getMessage());
            }
        });
    }

    /**
     * Writes into openedSnapshot, so loadSnapshots must have run first. commitAndClose closes it,
     * which means every later write has to open the snapshot again.
     */
    private Task<SnapshotMetadata> writeSnapshots(byte[] byteSnap, Bitmap coverImage, String desc) {
        // Set the data payload for the snapshot
        openedSnapshot.getSnapshotContents().writeBytes(byteSnap);

        // Create the change operation
        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                .setCoverImage(coverImage)
                .setDescription(desc)
                .build();

        // Commit the operation
        SnapshotsClient snapshotsClient = PlayGames.getSnapshotsClient(GameConfig.getInstance().getActivity());
        Log.e(TAG, "开始提交保存");
        // The bytes written above and the new metadata are committed together in this one call.
        return snapshotsClient.commitAndClose(openedSnapshot, metadataChange);
    }


}
