/*
 * OutputStream that forwards each call to one target chosen by kind, so callers see a single
 * stream type. Every method switches on kind and casts target, so target must match its kind, or
 * the call throws ClassCastException.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// kind 0 writes to a Buffer2, kind 1 to a BufferedSinkWrapper, kind 2 to a FileOutputStream.
public final class WrappingOutputStream extends OutputStream {
   public final int kind;
   public final Object target;

   /**
    * The caller must pass 0 or 1 to match the sink's real type; kind 2 here would make the file
    * branches cast a sink.
    */
   public WrappingOutputStream(BufferedSink sink, int kind) {
      this.kind = kind;
      this.target = sink;
   }

   /**
    * Only kind 2 writes the array directly. Other kinds use OutputStream's default, which calls
    * write(data, 0, data.length).
    */
   @Override
   public void write(byte[] data) throws IOException {
      switch(this.kind) {
      case 2:
         data.getClass();
         ((FileOutputStream)this.target).write(data);
         return;
      default:
         super.write(data);
      }
   }

   @Override
   public final void write(int value) throws IOException {
      int currentKind = this.kind;
      Object currentTarget = this.target;
      switch(currentKind) {
      case 0:
         ((Buffer2)currentTarget).writeByte(value);
         return;
      case 1:
         BufferedSinkWrapper sink = (BufferedSinkWrapper)currentTarget;
         // A write to a closed sink fails through LogError.throwIOMessage with "closed". An open
         // sink pushes full segments on after each byte.
         if (!sink.closed) {
            sink.buffer.writeByte((byte)value);
            sink.emitCompleteSegments();
            return;
         }

         LogError.throwIOMessage("closed");
         return;
      default:
         ((FileOutputStream)currentTarget).write(value);
      }
   }

   /**
    * Fixes kind 2, which MultiFunctionHelper.writeTo relies on.
    */
   public WrappingOutputStream(FileOutputStream stream) {
      this.kind = 2;
      this.target = stream;
   }

   private final void noOp() {
   }

   private final void emptyHook() {
   }

   private final void emptyCallback() {
   }

   /**
    * Only kind 1 closes its target; kinds 0 and 2 leave the buffer or the file open.
    */
   @Override
   public final void close() {
      switch(this.kind) {
      case 0:
         return;
      case 1:
         ((BufferedSinkWrapper)this.target).close();
         return;
      default:
         return;
      }
   }

   @Override
   public final void flush() throws IOException {
      int currentKind = this.kind;
      Object currentTarget = this.target;
      switch(currentKind) {
      case 0:
         return;
      case 1:
         BufferedSinkWrapper sink = (BufferedSinkWrapper)currentTarget;
         // Flushing a closed kind 1 sink is quietly skipped, unlike writes, which fail.
         if (!sink.closed) {
            sink.flush();
            return;
         }

         return;
      default:
         ((FileOutputStream)currentTarget).flush();
      }
   }

   @Override
   public String toString() {
      int currentKind = this.kind;
      Object currentTarget = this.target;
      switch(currentKind) {
      // Kinds 0 and 1 describe themselves as their target followed by ".outputStream()".
      case 0:
         return currentTarget + ".outputStream()";
      case 1:
         return currentTarget + ".outputStream()";
      default:
         return super.toString();
      }
   }

   @Override
   public final void write(byte[] data, int offset, int count) throws IOException {
      int currentKind = this.kind;
      Object currentTarget = this.target;
      // A null array throws NullPointerException before any kind is chosen.
      data.getClass();
      switch(currentKind) {
      case 0:
         ((Buffer2)currentTarget).writeBytes(data, offset, count);
         return;
      case 1:
         BufferedSinkWrapper sink = (BufferedSinkWrapper)currentTarget;
         if (!sink.closed) {
            sink.buffer.writeBytes(data, offset, count);
            sink.emitCompleteSegments();
            return;
         }

         LogError.throwIOMessage("closed");
         return;
      default:
         ((FileOutputStream)currentTarget).write(data, offset, count);
      }
   }
}
