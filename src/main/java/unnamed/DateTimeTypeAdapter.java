/*
 * Converts LocalDateTime or OffsetTime values to and from JSON objects with two named fields, and
 * hands each field to one of two inner adapters. caseIndex picks the shape for both directions. 0
 * uses {"date", "time"} with dateAdapter and timeAdapter. Any other value uses {"time", "offset"},
 * where dateAdapter handles the local time and timeAdapter the zone offset. Writing emits the
 * fields in a fixed order, while reading accepts them in any order and skips unknown names.
 */
package unnamed;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetTime;
import java.time.ZoneOffset;

public final class DateTimeTypeAdapter extends TypeAdapter {
    public final int caseIndex;//0 为 LocalDateTime 1为OffsetTime
    /**
     * First inner adapter: it handles the LocalDate in case 0 and the LocalTime in every other
     * case.
     */
    public final TypeAdapter dateAdapter;
    public final TypeAdapter timeAdapter;

    public DateTimeTypeAdapter(TypeAdapter dateAdapter, TypeAdapter timeAdapter, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.dateAdapter = dateAdapter;
        this.timeAdapter = timeAdapter;
    }

    /**
     * The value's runtime type must match caseIndex, or the cast in the chosen branch throws
     * ClassCastException.
     */
    @Override
    public final void write(JsonWriter2 out, Object value) {
        switch (caseIndex) {
            case 0:
                LocalDateTime localDateTime = (LocalDateTime) value;
                out.beginObject();
                String name = "date";
                out.name(name);
                TypeAdapter adapter = this.dateAdapter;
                LocalDate date = localDateTime.toLocalDate();
                adapter.write(out, date);
                name = "time";
                out.name(name);
                adapter = this.timeAdapter;
                LocalTime time = localDateTime.toLocalTime();
                adapter.write(out, time);
                out.endObject();
                return;
            default:
                // The local time goes through dateAdapter and the offset through timeAdapter,
                // which matches the read branch, so a written value reads back the same way.
                OffsetTime offsetTime = (OffsetTime) value;
                out.beginObject();
                String offsetName = "time";
                out.name(offsetName);
                adapter = this.dateAdapter;
                LocalTime localTime = offsetTime.toLocalTime();
                adapter.write(out, localTime);
                offsetName = "offset";
                out.name(offsetName);
                adapter = this.timeAdapter;
                ZoneOffset zoneOffset = offsetTime.getOffset();
                adapter.write(out, zoneOffset);
                out.endObject();
                return;
        }

    }

    @Override
    public final Object read(JsonReaderWrapper in) {
       switch (caseIndex) {
           case 0:
               in.beginObject();
               LocalTime time = null;
               LocalDate date = null;
               // 4 表示对象结束
               while (in.peek() != 4) {
                   // A name seen twice keeps the last value read. Unknown names are consumed with
                   // skipValue, so the next loop pass starts on a name again.
                   String name = in.nextName();
                   switch (name) {
                       case "date":
                           date = (LocalDate) this.dateAdapter.read(in);
                           break;
                       case "time":
                           time = (LocalTime) this.timeAdapter.read(in);
                           break;
                       default:
                           in.skipValue();
                   }
               }
               in.endObject();
               // Each field is handed to JsonFieldChecks.checkPresent with its JSON name after the
               // object is closed and before the two parts are combined.
               JsonFieldChecks.checkPresent(date, "date", in);
               JsonFieldChecks.checkPresent(time, "time", in);
               // Fields are collected first and combined only here, so {"time": ..., "date": ...}
               // in that order yields the same LocalDateTime as the reverse order.
               return LocalDateTime.of(date, time);
           default:
               in.beginObject();
               ZoneOffset offset = null;
               LocalTime time1 = null;
               while (in.peek() != 4) {
                   String name = in.nextName();
                   switch (name) {
                       case "time":
                           time1 = (LocalTime) this.dateAdapter.read(in);
                           break;
                       case "offset":
                           offset = (ZoneOffset) this.timeAdapter.read(in);
                           break;
                       default:
                           in.skipValue();
                   }
               }
               in.endObject();
               JsonFieldChecks.checkPresent(time1, "time", in);
               JsonFieldChecks.checkPresent(offset, "offset", in);
               // OffsetTime.of joins the local time read from "time" with the offset read from
               // "offset".
               return OffsetTime.of(time1, offset);
       }

    }
}
