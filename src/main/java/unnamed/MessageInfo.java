/*
 * Holds a message with its info string and object array, and decodes an int of flags from the info
 * string's leading chars; getSyntax maps flag bits to a syntax code.
 */
package unnamed;

public final class MessageInfo {
    public final SerializableMessage message;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public MessageInfo(
            final SerializableMessage message, final String info, final Object[] objects) {
        this.message = message;
        this.info = info;
        this.objects = objects;
        // Flags are packed into the leading chars; chars at or above 0xD800 carry 13 more bits each.
        final char first = info.charAt(0);
        if (first < 0xD800) {
            this.flags = first;
            return;
        }
        int result = first & 0x1FFF;
        int next = 13;
        int index = 1;
        char ch;
        while (true) {
            int charIndex = index + 1;
            ch = info.charAt(index);
            if (ch < 0xD800) {
                break;
            }
            result |= (ch & 0x1FFF) << next;
            next += 13;
            index = charIndex;
        }
        // The first char below 0xD800 ends the run and fills the top bits. Example: 0xD801 then
        // 0x0005 gives 1 | (5 << 13) = 40961.
        this.flags = result | (ch << next);
    }

    public final int getSyntax() {
        final int flag20 = this.flags;

        // Bit 0 takes precedence over bit 2: flags 5 give 1, flags 4 give 3, flags 0 give 2.
        if ((flag20 & 1) != 0)
            return 1;

        final boolean hasUtf8Flag = (flag20 & 4) == 4;

        return hasUtf8Flag ? 3 : 2;
    }
}
