/*
 * Collects stack frame fields and builds a StackFrame only when the required ones are set.
 * initBits records, one bit each, which required values have been assigned. If any required value
 * is missing, build reports the missing names through Failures.illegalState.
 */
package unnamed;

public final class StackFrameBuilder {
    public long position;
    public String symbol;
    public String file;
    public long offset;
    public int importance;
    public byte initBits;

    public final StackFrame build() {
        String frameSymbol;
        // 7 means bits 1, 2 and 4 are all set; symbol must also be non-null, while file is never
        // checked.
        if (this.initBits == 7 && (frameSymbol = this.symbol) != null) {
            return new StackFrame(this.position, frameSymbol, this.file, this.offset, this.importance);
        }
        StringBuilder sb = new StringBuilder();
        if ((this.initBits & 1) == 0) {
            sb.append("");
        }
        if (this.symbol == null) {
            sb.append(" symbol");
        }
        if ((this.initBits & 2) == 0) {
            sb.append(" offset");
        }
        if ((this.initBits & 4) == 0) {
            sb.append(" importance");
        }
        // Joins the collected names after the "Missing required properties:" prefix; the null
        // return is reached only if illegalState returns.
        Failures.illegalState(HashUtils2.prefix(sb, "Missing required properties:"));
        return null;
    }
}
