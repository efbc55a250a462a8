// Stand-in for the ad SDK's HTTP response (outside code, not rebuilt): the status and headers of a reply.
package Jouc;

import java.util.List;
import java.util.Map;

public class ibxSN<T> {

    private final int code;

    private final Map<String, List<String>> headers;

    public ibxSN(int code, Map<String, List<String>> headers) {
        this.code = code;
        this.headers = headers;
    }

    /** The HTTP status. */
    public int misHh() {
        return code;
    }

    /** The first value of a header, its name matched without case; null when absent. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet())
            if (name.equalsIgnoreCase(entry.getKey()) && !entry.getValue().isEmpty())
                return entry.getValue().get(0);
        return null;
    }
}
