/*
 * Converts BigDecimal values to and from JSON: c returns null for a JSON null and otherwise parses
 * the string form, while e writes the value back out.
 */
package unnamed;

import java.math.BigDecimal;

public class BigDecimalAdapter extends gm6 {
   @Override
   public final Object c(JsonReaderWrapper in) {
      if(in.peek() == 9) {
         in.nextNull();
         return null;
      } else {
         String val = in.nextString();
         try{
            return NumberParsing.parseBigDecimal(val);
         } catch (NumberFormatException ex) {
            // The message keeps the rejected text and the reader path, with the parse error
            // attached as the cause.
            throw new JsonSyntaxFailure(StringUtils.concat("Failed parsing \'", val, "\' as BigDecimal; at path ").append(in.getPath()).toString(), 9, ex);
         }
      }
   }

   @Override
   public final void e(JsonWriter2 out, Object obj) {
      BigDecimal value = (BigDecimal)obj;
      out.value(value);
   }
}
