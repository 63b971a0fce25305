// Stand-in for com.google.android.gms.games.snapshot.SnapshotMetadataChange (+Builder): the
// description and cover image a commit sets.
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

/**
 * Sets only a description and cover image; the real change can also set played time and progress
 * value.
 */
public class SnapshotMetadataChange {
    private final Bitmap coverImage;
    private final String description;

    private SnapshotMetadataChange(Bitmap coverImage, String description) {
        this.coverImage = coverImage;
        this.description = description;
    }

    public Bitmap getCoverImage() {
        return coverImage;
    }

    public String getDescription() {
        return description;
    }

    public static final class Builder {
        private Bitmap coverImage;
        private String description;

        public Builder setCoverImage(Bitmap coverImage) {
            this.coverImage = coverImage;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(coverImage, description);
        }
    }
}
