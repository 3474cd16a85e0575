package RalsaTec;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * A URL, such as the link the service gives as an entry's id.
 */
public class UrlWrapper {
    private final URI uri;

    public UrlWrapper(String url) throws URISyntaxException {
        this.uri = new URI(url);
    }

    /** The last segment of the path, decoded: the entry's own id. */
    public String extractId() {
        String path = this.uri.getPath();
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("No path in " + this.uri);
        }
        // A trailing slash is dropped first, so ".../model/" still gives "model" and not an empty
        // string.
        path = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
