/*
 * Rewrites a URL's scheme and host to the configured server and keeps the URL's path.
 */
package app.network.api;

/**
 * The one setting that points the app at its servers: the system property app.server (for
 * example http://127.0.0.1:8089/) takes the place of the scheme and host of every server URL the
 * code names. Unset, the code's own URLs stand.
 */
public final class ServerAddress {
    public static String of(String url) {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // Finds the first slash after "//", which starts the path. If the URL has no "//", the
        // search starts at index 1. Trailing slashes are cut from the server before the path, for
        // example /v1/pay, is appended, and a URL with no path gets "/".
        int path = url.indexOf('/', url.indexOf("//") + 2);
        return server.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }

    private ServerAddress() {
    }
}
