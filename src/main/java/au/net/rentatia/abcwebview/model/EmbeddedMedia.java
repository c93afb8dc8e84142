/*
 * Holds the description of one embedded media item as six strings, read through getters and
 * printed by toString.
 */
package au.net.rentatia.abcwebview.model;

import androidx.annotation.Keep;

import unnamed.TextUtilsKt;

public class EmbeddedMedia {
    @Keep
    private String contentSource;
    @Keep
    private String contentType;
    @Keep
    private String id;
    @Keep
    private String mediaDuration;
    @Keep
    private String streamType;
    @Keep
    private String uri;

    public String getContentType() {
        return this.contentType;
    }

    public String getId() {
        return this.id;
    }

    public String getMediaDuration() {
        return this.mediaDuration;
    }

    public String getStreamType() {
        return this.streamType;
    }

    public String getUri() {
        return this.uri;
    }

    /**
     * contentSource has no getter and shows up only here; the last field, mediaDuration, is
     * appended directly, followed by its closing quote and the brace, so a null mediaDuration
     * prints as null.
     */
    @Override
    public String toString() {
        StringBuilder builder = TextUtilsKt.newBuilder("EmbeddedMedia{id='");
        TextUtilsKt.appendValue(builder, this.id, '\'', ", contentSource='");
        TextUtilsKt.appendValue(builder, this.contentSource, '\'', ", contentType='");
        TextUtilsKt.appendValue(builder, this.contentType, '\'', ", uri='");
        TextUtilsKt.appendValue(builder, this.uri, '\'', ", streamType='");
        TextUtilsKt.appendValue(builder, this.streamType, '\'', ", mediaDuration='");
        builder.append(this.mediaDuration);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
