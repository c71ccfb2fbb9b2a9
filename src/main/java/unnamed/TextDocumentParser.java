/*
 * Reads one JSON object into a TextDocument. Each key is matched by its position in NAMES, and its
 * value is kept in a local that starts at a default, so absent keys keep defaults. Unknown keys
 * are skipped. Only the two point arrays are multiplied by scale.
 */
package unnamed;

import android.graphics.PointF;

public final class TextDocumentParser implements JsonValueParser {
   /**
    * parse keeps all its state in locals, so this single instance serves every call.
    */
   public static final TextDocumentParser INSTANCE = new TextDocumentParser();
   /**
    * Key order is the selectName index: "t" is case 0 through "sz" at case 12, so reordering keys
    * remaps fields.
    */
   public static final Environment3 NAMES = Environment3.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of", "ps", "sz");

   @Override
   public final Object parse(JsonTokenReader reader, float scale) {
      reader.beginObject();
      String text = null;
      float size = 0.0F;
      float lineHeight = 0.0F;
      float baselineShift = 0.0F;
      float strokeWidth = 0.0F;
      int tracking = 0;
      int color = 0;
      int strokeColor = 0;
      // Absent keys leave zero for numbers and colors, true here, 3 for justification and null for
      // text, font and both points.
      boolean strokeOverFill = true;
      int justification = 3;
      String fontName = null;
      PointF boxPosition = null;
      PointF boxSize = null;

      while (reader.hasNext()) {
         switch (reader.selectName(NAMES)) {
         case 0:
            text = reader.nextString();
            break;
         case 1:
            fontName = reader.nextString();
            break;
         case 2:
            size = (float) reader.nextDouble();
            break;
         case 3: {
            int index = reader.nextInt();
            // out-of-range values fall back to the default justification
            justification = index <= 2 && index >= 0 ? StringUtils.intValues(3)[index] : 3;
            break;
         }
         case 4:
            tracking = reader.nextInt();
            break;
         case 5:
            lineHeight = (float) reader.nextDouble();
            break;
         case 6:
            baselineShift = (float) reader.nextDouble();
            break;
         case 7:
            color = JsonColorReader.readColor(reader);
            break;
         case 8:
            strokeColor = JsonColorReader.readColor(reader);
            break;
         case 9:
            strokeWidth = (float) reader.nextDouble();
            break;
         case 10:
            strokeOverFill = reader.nextBoolean();
            break;
         case 11:
            reader.beginArray();
            // Arguments evaluate left to right, so the first element is x; [10, 20] at scale 2
            // gives (20, 40).
            boxPosition = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
            reader.endArray();
            break;
         case 12:
            reader.beginArray();
            boxSize = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
            reader.endArray();
            break;
         // Skipping the name and its value lets unknown keys pass without breaking the loop.
         default:
            reader.skipName();
            reader.skipValue();
         }
      }

      reader.endObject();
      TextDocument document = new TextDocument();
      document.text = text;
      document.fontName = fontName;
      document.size = size;
      document.justification = justification;
      document.tracking = tracking;
      document.lineHeight = lineHeight;
      document.baselineShift = baselineShift;
      document.color = color;
      document.strokeColor = strokeColor;
      document.strokeWidth = strokeWidth;
      document.strokeOverFill = strokeOverFill;
      document.boxPosition = boxPosition;
      document.boxSize = boxSize;
      return document;
   }
}
