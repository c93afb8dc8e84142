package android.AbcApplication.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;

/**
 * Parses a .pls file
 */
public class PlsParser {

    private final BufferedReader reader;

    /**
     * Construct a new PlsParser for the given url.
     * @param url the url to parse.
     * @throws MalformedURLException if the url is invalid.
     * @throws IOException if there was an error reading from the url.
     */
    public PlsParser(final String url) throws MalformedURLException,
            IOException {
        // The connection is opened here but the stream is only read by getUrls; the constructor
        // throws if the URL cannot be reached.
        final URL urlObj = new URL(url);
        final URLConnection conn = urlObj.openConnection();
        final InputStream stream = conn.getInputStream();
        reader = new BufferedReader(new InputStreamReader(stream, Charset.forName( "UTF-8")));
    }

    /**
     * Get the urls from the pls file.
     * @return the list of urls.
     */
    public List<String> getUrls() {
        final List<String> res = new LinkedList<String>();
        // a read error is logged and the urls read so far are returned
        while (true) {
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    final String u = parseLine(line);
                    // Lines without "http" come back empty and are skipped.
                    if ((u != null) && !u.equals("")) {
                        res.add(u);
                    }
                }
                return res;
            } catch (final IOException e) {
                e.printStackTrace();
                return res;
            } finally {
                try {
                    reader.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parse one line described in the pls file.
     * @param currentLine the current line to parse
     * @return the found URL in this line
     */
    private String parseLine(final String currentLine) {
        if (currentLine == null) {
            return null;
        }

        final String line = currentLine.trim();
        String url = "";
        if (line.indexOf("http") >= 0) {
            url = line.substring(line.indexOf("http"));
        }

        return url;
    }

}
