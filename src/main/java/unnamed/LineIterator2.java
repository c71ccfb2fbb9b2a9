/*
 * Iterates the lines of the BufferedReader held in the source, reading one line ahead: hasNext
 * fills nextLine on demand, and next hands that line out and clears it. Once readLine returns
 * null, the exhausted flag stops further reads. An IOException is rethrown unchecked.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Iterator;

public final class LineIterator2 implements Iterator, LineSource
{
    public final SequenceSource reader;
    public String nextLine;
    public boolean exhausted;

    public LineIterator2(SequenceSource reader)
    {
        this.reader = reader;
    }

    @Override
    public final boolean hasNext()
    {
        // Reads only when no line is buffered and the end has not been seen, so repeated hasNext
        // calls consume no extra lines.
        if(this.nextLine == null && !this.exhausted)
        {
            String line;
            try
            {
                line = ((BufferedReader)this.reader.source).readLine();
            }
            catch(IOException e)
            {
                throw LineIterator2.<RuntimeException>sneakyThrow(e);
            }
            this.nextLine = line;
            if(line == null)
            {
                this.exhausted = true;
            }
        }
        return this.nextLine != null;
    }

    @Override
    public final Object next()
    {
        if(!hasNext())
        {
            ResponseDispatcher.throwNoSuchElement();
            return null;
        }
        String line = this.nextLine;
        // Clearing the buffer makes the following hasNext read a fresh line rather than return
        // this one again.
        this.nextLine = null;
        line.getClass();
        return line;
    }

    @Override
    public final void remove()
    {
        throw new java.lang.UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
    {
        throw (T)throwable;
    }
}
