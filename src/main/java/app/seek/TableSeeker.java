package app.seek;

import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

/**
 * Seeks using an optional table that maps each percent of the duration to a byte position scaled to 256.
 */
public final class TableSeeker implements Seeker {

    /**
     * Offset of the seekable range in the file; positions in the seek points are this plus an
     * offset.
     */
    public final long dataStart;
    public final int headerSize;
    public final long endPosition;
    /**
     * Holds the duration in microseconds, not a byte count, despite its name.
     */
    public final long totalSize;
    public final int bitrate;
    /**
     * C.LENGTH_UNSET when no table was given.
     */
    public final long dataLength;
    /**
     * Entry i is the byte position at i percent of the duration, scaled so 256 means dataLength.
     * Lookups read indexes 0 to 99 and the binary search needs the entries in non-decreasing
     * order.
     */
    public final long[] seekTable;

    /**
     * Constructs an instance without a seek table.
     *
     * @param dataStart   The offset of the first byte in the seekable range.
     * @param headerSize  The size of the header at the start of the seekable range.
     * @param totalSize   The duration of the stream in microseconds.
     * @param bitrate     The bitrate returned by {@link #getBitrate()}.
     */
    public TableSeeker(long dataStart, int headerSize, long totalSize, int bitrate) {
        this(dataStart, headerSize, totalSize, bitrate, C.LENGTH_UNSET, null);
    }

    /**
     * Constructs an instance that seeks using a seek table.
     *
     * @param dataStart    The offset of the first byte in the seekable range.
     * @param headerSize   The size of the header at the start of the seekable range.
     * @param totalSize    The duration of the stream in microseconds.
     * @param bitrate      The bitrate returned by {@link #getBitrate()}.
     * @param dataLength   The length of the media in the file, or {@link C#LENGTH_UNSET} if not known.
     * @param seekTable    Byte positions scaled to 256 at each percent of the duration, or null if no
     *                     seek table is available.
     */
    public TableSeeker(long dataStart, int headerSize, long totalSize, int bitrate,
            long dataLength, long[] seekTable) {
        this.dataStart = dataStart;
        this.headerSize = headerSize;
        this.totalSize = totalSize;
        this.bitrate = bitrate;
        this.dataLength = dataLength;
        this.seekTable = seekTable;
        // Left as C.LENGTH_UNSET when the media length is unknown, rather than adding the marker
        // value to dataStart.
        endPosition = (dataLength != C.LENGTH_UNSET ? (dataStart + dataLength) : C.LENGTH_UNSET);
    }

    /**
     * Returns null when the duration is unknown. With no table or no media length it builds a
     * seeker that is not seekable.
     */
    public static TableSeeker create(SeekTableInfo info,
                                     long dataStart) {
        long durationUs = info.getDurationUs();
        if ( durationUs == C.TIME_UNSET) {
            return null;
        }
        long dataLength = info.dataLength;
        if (dataLength == C.LENGTH_UNSET || info.seekTable == null) {
            return new TableSeeker(dataStart, info.header.frameSize, durationUs, info.header.bitrate);
        } else {
            return new TableSeeker(dataStart, info.header.frameSize, durationUs, info.header.bitrate, dataLength, info.seekTable);
        }
    }

    @Override
    public boolean isSeekable() {
        // Seekability depends only on the table; create never passes a table without a known
        // dataLength.
        return seekTable != null;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Without a table every seek goes to time 0 at the first byte after the header.
        if (!isSeekable()) {
            return new SeekMap.SeekPoints(new SeekPoint(0, dataStart + headerSize));
        }
        timeUs = Util.constrainValue(timeUs, 0, totalSize);
        double percent = (timeUs * 100d) / totalSize;
        double scaledPosition;
        // Percent 0 and 100 map straight to the range ends without reading the table.
        if (percent <= 0) {
            scaledPosition = 0;
        } else if (percent >= 100) {
            scaledPosition = 256;
        } else {
            // Interpolates between the two entries around the percent. Example: percent 25.5 with
            // table[25]=64 and table[26]=66 gives 65, and with dataLength 1,000,000 gives offset
            // 253,906.
            int prevTableIndex = (int) percent;
            long[] table = seekTable;
            Assertions.checkStateNotNull(table);
            double prevScaledPosition = table[prevTableIndex];
            // Past the last entry the next point is the end of the data, 256.
            double nextScaledPosition = (prevTableIndex == 99) ? 256 : table[prevTableIndex + 1];
            double interpolateFraction = percent - prevTableIndex;
            scaledPosition = prevScaledPosition + (interpolateFraction * (nextScaledPosition - prevScaledPosition));
        }
        long positionOffset = Math.round((scaledPosition / 256) * dataLength);
        // Keeps the target past the header and on the last byte at most.
        positionOffset = Util.constrainValue(positionOffset, headerSize, dataLength - 1);
        return new SeekMap.SeekPoints(new SeekPoint(timeUs, dataStart + positionOffset));
    }

    @Override
    public int getBitrate() {
        return bitrate;
    }

    @Override
    public long getEndPosition() {
        return endPosition;
    }

    @Override
    public long getTimeUs(long position) {
        position -= dataStart;
        // Positions inside the header map to time 0.
        if (!isSeekable() || position <= headerSize) {
            return 0L;
        }
        double scaledPosition = (position * 256d) / dataLength;
        long[] table = seekTable;
        Assertions.checkStateNotNull(table);
        // Finds the last entry not above the scaled position, or index 0 when every entry is above
        // it.
        int prevTableIndex = Util.binarySearchFloor(table, (long) scaledPosition, true, true);
        long prevTimeUs = getOffsetForPercent(prevTableIndex);
        long prevScaledPosition = table[prevTableIndex];
        long nextScaledPosition = (prevTableIndex == 99) ? 256 : table[prevTableIndex + 1];
        // Equal neighbouring entries would divide by zero, so the earlier time is used.
        double proportion = (prevScaledPosition == nextScaledPosition) ? 0d
                : (scaledPosition - prevScaledPosition) / (nextScaledPosition - prevScaledPosition);
        // At index 99 this asks for percent 100, which gives totalSize.
        long nextTimeUs = getOffsetForPercent(prevTableIndex + 1);
        return prevTimeUs + Math.round(proportion * (nextTimeUs - prevTimeUs));
    }

    @Override
    public long getTotalSize() {
        return totalSize;
    }

    public final long getOffsetForPercent(int percent) {
        // Multiplies before dividing to keep precision. Example: totalSize 10,000,000 and percent
        // 25 give 2,500,000.
        return totalSize * percent / 100;
    }

}
