/*
 * Holds the header multimap an RTSP request builder collected and maps header names to their
 * standard spellings.
 */
package ad.task;

import app.collect.HeaderMultimap;
import app.media.TaggedCallbackHolder;

/**
 * The headers of an RTSP request, as its builder (a TaggedCallbackHolder of kind 1) collected them.
 */
public final class RtspHeaderSet {
    private static final String[] STANDARD = {"Accept", "Authorization", "CSeq", "Content-Length",
            "Content-Type", "Range", "Session", "Transport", "User-Agent"};

    public final HeaderMultimap headers;

    public RtspHeaderSet(TaggedCallbackHolder builder) {
        // The builder's target is itself a TaggedCallbackHolder whose target is the multimap;
        // either cast throws ClassCastException if a layer holds another type.
        headers = (HeaderMultimap) ((TaggedCallbackHolder) builder.target).target;
    }

    // A standard header name in its usual spelling ("cseq" gives "CSeq"); others as given.
    public static String normalizeName(String name) {
        // Linear, case-insensitive scan of the nine names; a null name matches none and comes back
        // as null.
        for (String standard : STANDARD) {
            if (standard.equalsIgnoreCase(name)) {
                return standard;
            }
        }
        return name;
    }
}
