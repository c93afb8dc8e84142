package com.gfk.s2s.s2sagent;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the GfK (Sensic) streaming-measurement agent, which is not served: it keeps the
 * stream positions it is given, and whether it is stopped, instead of sending them.
 */
public class S2SAgent {
    public final String configUrl;
    public final String mediaId;
    public final List<String> streamEvents = Collections.synchronizedList(new ArrayList<>());
    public boolean stopped;

    public S2SAgent(String configUrl, String mediaId, boolean optIn, Context context) {
        this.configUrl = configUrl;
        this.mediaId = mediaId;
    }

    public void playStreamLive(String contentId, String streamStart, int streamOffset, String streamId,
                               Map<String, String> options, Map<String, String> customParams) {
        stopped = false;
        streamEvents.add(contentId + "|" + streamStart + "|" + streamOffset + "|" + streamId);
    }

    public void stop() {
        stopped = true;
    }
}
