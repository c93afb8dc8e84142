/*
 * Holds one event's uri, source, trigger and elapsed time in seconds and percent, exposed through
 * getters and printed by toString.
 */
package au.net.rentatia.abcwebview.model;

import androidx.annotation.Keep;

import unnamed.TextUtilsKt;

public class Events {
    @Keep
    private int elapsedPercentage;
    @Keep
    private int elapsedSeconds;
    @Keep
    private String source;
    @Keep
    private String trigger;
    @Keep
    private String uri;

    public int getElapsedPercentage() {
        return this.elapsedPercentage;
    }

    public int getElapsedSeconds() {
        return this.elapsedSeconds;
    }

    public String getUri() {
        return this.uri;
    }

    /**
     * source and trigger have no getters and appear only here; the ints print in decimal inside
     * quotes, so elapsedSeconds 42 gives elapsedSeconds='42'.
     */
    @Override
    public String toString() {
        StringBuilder builder = TextUtilsKt.newBuilder("Events{uri='");
        TextUtilsKt.appendValue(builder, this.uri, '\'', ", source='");
        builder.append(this.source);
        builder.append('\'');
        builder.append(", trigger='");
        builder.append(this.trigger);
        builder.append('\'');
        builder.append(", elapsedSeconds='");
        builder.append(this.elapsedSeconds);
        builder.append('\'');
        builder.append(", elapsedPercentage='");
        builder.append(this.elapsedPercentage);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
