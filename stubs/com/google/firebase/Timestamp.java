// Stand-in for the Firebase SDK's Timestamp, written for this project: a point in time as
// seconds and nanoseconds since the Unix epoch. Comparable, Serializable, and Gson-friendly
// (its two fields are plain), because the app's model classes hold one and go through Gson.
package com.google.firebase;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Date;

public final class Timestamp implements Comparable<Timestamp>, Serializable {
    private static final long serialVersionUID = 1L;

    private final long seconds;
    private final int nanoseconds;

    public Timestamp(long seconds, int nanoseconds) {
        // Only the nanoseconds are range-checked; the Firebase Timestamp also rejects seconds
        // outside the years 1 to 9999 with IllegalArgumentException, which this stub accepts.
        if (nanoseconds < 0 || nanoseconds >= 1_000_000_000) {
            throw new IllegalArgumentException("nanoseconds out of range: " + nanoseconds);
        }
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
    }

    public Timestamp(@NonNull Date date) {
        this(Math.floorDiv(date.getTime(), 1000L),
                (int) (Math.floorMod(date.getTime(), 1000L) * 1_000_000L));
    }

    /** The current time of the device clock, to the millisecond. */
    @NonNull
    public static Timestamp now() {
        return new Timestamp(new Date(System.currentTimeMillis()));
    }

    public long getSeconds() {
        return seconds;
    }

    public int getNanoseconds() {
        return nanoseconds;
    }

    @NonNull
    public Date toDate() {
        return new Date(seconds * 1000L + nanoseconds / 1_000_000);
    }

    @Override
    public int compareTo(@NonNull Timestamp other) {
        if (seconds != other.seconds) {
            return seconds < other.seconds ? -1 : 1;
        }
        return Integer.compare(nanoseconds, other.nanoseconds);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Timestamp)) return false;
        Timestamp that = (Timestamp) other;
        return seconds == that.seconds && nanoseconds == that.nanoseconds;
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(seconds) + nanoseconds;
    }

    @NonNull
    @Override
    public String toString() {
        return "Timestamp(seconds=" + seconds + ", nanoseconds=" + nanoseconds + ")";
    }
}
