/*
 * Token value and type, tagged with a kind that records which constructor built it, and
 * convertible to a BillingResult.
 */
package unnamed;

public final class TokenHolder {
    public final int kind;
    public String tokenValue;
    public int tokenType;

    public TokenHolder(String tokenValue, int tokenType) {
        this.kind = 2;
        this.tokenValue = tokenValue;
        this.tokenType = tokenType;
    }

    public TokenHolder(int tokenType, String tokenValue) {
        this.kind = 3;
        this.tokenType = tokenType;
        this.tokenValue = tokenValue;
    }

    /**
     * Sets only the kind, so tokenValue stays null and tokenType stays 0.
     */
    public TokenHolder(int kindUsed) {
        this.kind = kindUsed;
    }

    public TokenHolder() {
        this.kind = 4;
        this.tokenValue = "";
        this.tokenType = 0;
    }

    /**
     * Copies tokenType into code and tokenValue into message.
     */
    public BillingResult toToken() {
        BillingResult result = new BillingResult();

        result.code = this.tokenType;
        result.message = this.tokenValue;

        return result;
    }

    @Override
    public String toString() {
        // Only kind 5 gives the custom form, for example "tokenValue = abc/tokenType = 1", and the
        // fixed constructors set kinds 2, 3 and 4, so only TokenHolder(5) reaches it.
        switch (this.kind) {
            case 5:
                StringBuilder builder = new StringBuilder();
                builder.append("tokenValue = ");
                builder.append(this.tokenValue);
                builder.append("/tokenType = ");
                builder.append(this.tokenType);
                return builder.toString();
            default:
                return super.toString();
        }
    }
}
