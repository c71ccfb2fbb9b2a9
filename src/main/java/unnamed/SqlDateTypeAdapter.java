/*
 * Gson adapter that converts java.sql.Date to and from text in the pattern "MMM d, yyyy", with
 * month names following the format's default locale. One shared SimpleDateFormat serves both
 * directions under a lock on the adapter.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateTypeAdapter extends gm6 {

    public static final hm6 FACTORY = new hm6() {
        @Override
        public final gm6 a(ak2 parent, TypeToken token) {
            // Matches the exact raw type only; for every other type the factory returns null,
            // declining it.
            if (token.getRawType() == Date.class) {
                return new SqlDateTypeAdapter();
            }
            return null;
        }
    };

    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateTypeAdapter() {
    }

    @Override
    public final Object c(y53 reader) {
        Date date;
        if (reader.l0() == 9) {
            reader.Y();
            return null;
        }
        String text = reader.g0();
        // SimpleDateFormat is not thread-safe, hence the lock around every use.
        synchronized (this) {
            TimeZone timeZone = this.format.getTimeZone();
            try {
                try {
                    date = new Date(this.format.parse(text).getTime());
                } catch (ParseException e) {
                    throw new a63("Failed parsing '" + text + "' as SQL Date; at path " + reader.z(), 9, e);
                }
            } finally {
                // Parsing can overwrite the format's time zone, so the saved zone is restored even
                // when parsing fails.
                this.format.setTimeZone(timeZone);
            }
        }
        return date;
    }

    @Override
    public final void e(n63 writer, Object value) {
        String text;
        Date date = (Date) value;
        if (date == null) {
            writer.x();
            return;
        }
        synchronized (this) {
            text = this.format.format(date);
        }
        writer.V(text);
    }
}
