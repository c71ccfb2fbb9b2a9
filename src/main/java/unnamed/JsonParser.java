/*
 * Parses JSON text into a tree and turns low-level failures into the library's JSON exceptions.
 * parseString wraps the string in a reader, calls parseReader and rejects trailing input;
 * parseReader lowers the reader's mode for the parse and restores it however parsing ends.
 */
package unnamed;

import java.io.IOException;
import java.io.StringReader;

public final class JsonParser {
  public static JsonTreeElement parseReader(JsonReaderWrapper jsonReaderWrapper) {
    int previousMode = jsonReaderWrapper.mode;
    // Mode 2 is lowered to 1 only for this parse; the finally block restores the caller's mode.
    if (previousMode == 2) {
      jsonReaderWrapper.mode = 1;
    }
    try {
      return ClipboardHelper.read(jsonReaderWrapper);
    } catch (StackOverflowError e) {
      throw new FragmentException("Failed parsing JSON source: " + jsonReaderWrapper + " to Json", 9, e);
    } catch (OutOfMemoryError e) {
      throw new FragmentException("Failed parsing JSON source: " + jsonReaderWrapper + " to Json", 9, e);
    } finally {
      jsonReaderWrapper.restoreMode(previousMode);
    }
  }

  public static JsonTreeElement parseString(String str) {
    try {
      JsonReaderWrapper jsonReaderWrapper = new JsonReaderWrapper(new StringReader(str));
      JsonTreeElement element = parseReader(jsonReaderWrapper);
      element.getClass();
      if (!(element instanceof PlainMessage)) {
        // Elements other than PlainMessage must be followed by token code 10, otherwise trailing
        // content is reported.
        if (jsonReaderWrapper.peekToken() != 10) {
          throw new JsonSyntaxFailure("Did not consume the entire document.", 9);
        }
      }
      return element;
    } catch (FileIoException e) {
      throw new JsonSyntaxFailure(9, e);
    } catch (IOException e2) {
      throw new JsonIoFailure(9, e2);
    } catch (NumberFormatException e3) {
      throw new JsonSyntaxFailure(9, e3);
    }
  }
}
