/*
 * Immutable description of one published app build: its version code and name, download location,
 * size in bytes, checksum string and notes. All six fields take part in equality, hashing and
 * printing, so two releases with the same versionCode but different notes are not equal.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/** A published app build: version, download location, size, checksum and notes. */
public final class Release {
    public final int versionCode;
    public final String versionName;
    public final String apkUrl;
    /**
     * A long, so sizes above 2147483647 bytes still fit.
     */
    public final long sizeBytes;
    public final String sha256;
    public final String notes;

    public Release(int versionCode, String versionName, String apkUrl, long sizeBytes, String sha256, String notes) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.apkUrl = apkUrl;
        this.sizeBytes = sizeBytes;
        this.sha256 = sha256;
        this.notes = notes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Release)) {
            return false;
        }
        Release that = (Release) o;
        // Checks versionCode first with ==, then compares the strings by content and sizeBytes
        // with ==.
        return this.versionCode == that.versionCode &&
                Intrinsics.areEqual(this.versionName, that.versionName) &&
                Intrinsics.areEqual(this.apkUrl, that.apkUrl) &&
                this.sizeBytes == that.sizeBytes &&
                Intrinsics.areEqual(this.sha256, that.sha256) &&
                Intrinsics.areEqual(this.notes, that.notes);
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so versionCode 7 starts the result at 7.
        int result = Integer.hashCode(this.versionCode);
        result = result * 31 + this.versionName.hashCode();
        result = result * 31 + this.apkUrl.hashCode();
        // Long.hashCode XORs the high and low 32 bits. A size of 5000000 has no high bits set, so
        // it contributes 5000000 unchanged.
        result = result * 31 + Long.hashCode(this.sizeBytes);
        result = result * 31 + this.sha256.hashCode();
        return result * 31 + this.notes.hashCode();
    }

    @Override
    public final String toString() {
        return "Release(versionCode=" + this.versionCode + ", versionName=" + this.versionName +
                ", apkUrl=" + this.apkUrl + ", sizeBytes=" + this.sizeBytes +
                ", sha256=" + this.sha256 + ", notes=" + this.notes + ")";
    }
}
