/*
 * Detects a WebP stream in sniff by peeking two four-byte fields, and hands seek, init and read to
 * a SingleSampleExtractor typed image/webp. sniff only peeks and never consumes input.
 */
package webp;

import androidx.media3.common.util.ParsableByteArray;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;

import java.io.IOException;

public final class WebpExtractor implements Extractor {
    /**
     * Four-byte scratch buffer reused by both peeks in sniff.
     */
    public final ParsableByteArray buffer = new ParsableByteArray(4);
    public final SingleSampleExtractor decoder = new SingleSampleExtractor(-1, -1, "image/webp");

    @Override // extractor.Extractor
    public void seek(long position, long timeUs) {
        decoder.seek(position, timeUs);
    }

    @Override // extractor.Extractor
    public void init(ExtractorOutput output) {
        decoder.init(output);
    }

    @Override // extractor.Extractor
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return decoder.read(input, seekPosition);
    }

    @Override // extractor.Extractor
    public void release() {
    }

    @Override // extractor.Extractor
    public boolean sniff(ExtractorInput input) throws IOException {
        // reset(4) rewinds the read position to 0 with a limit of 4. Without the second reset, the
        // next readUnsignedInt would start past the limit.
        buffer.reset(4);
        // peekFully throws if fewer than four bytes remain, rather than returning false.
        input.peekFully(buffer.getData(), 0, 4);
        // "RIFF" container header
        if (buffer.readUnsignedInt() != 1380533830L) {
            return false;
        }
        // Skip the chunk size and check for the "WEBP" form type
        input.advancePeekPosition(4);
        // The peek position is now at byte 8, after four header bytes plus four skipped size
        // bytes.
        buffer.reset(4);
        input.peekFully(buffer.getData(), 0, 4);
        return buffer.readUnsignedInt() == 1464156752L;
    }
}
