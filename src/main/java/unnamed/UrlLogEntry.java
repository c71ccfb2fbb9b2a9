package unnamed;

import java.net.URL;

/**
 * Describes a log entry as one CRLF-terminated line: its text when set, otherwise its URL,
 * otherwise an empty string.
 */
public final class UrlLogEntry extends LogEntry3 {
    public String text;
    public URL url;

    @Override
    public final String describe() {
        StringBuilder sb = new StringBuilder();
        String currentText = this.text;
        String result = "";
        if(currentText != null) {
            // The text, when present, wins over the URL and goes through StringUtils.appendLine
            // with a CRLF terminator.
            result = StringUtils.appendLine(sb, this.text, "\r\n");
        }
        else {
            URL currentUrl = this.url;
            if(currentUrl != null) {
                StringBuilder urlBuilder = new StringBuilder();
                // Without text, the URL's string form is written followed by CRLF. When the URL is
                // null too, the result stays empty.
                urlBuilder.append(currentUrl.toString());
                urlBuilder.append("\r\n");
                result = urlBuilder.toString();
            }
            return result;
        }
        return result;
    }
}
