/*
 * Form fields of a club, each with a character limit and flags for multiline input and whether the
 * field is required.
 */
package unnamed;

public enum ClubFieldType {
    CLUB_NAME(110, false, false),
    ABOUT(8000, true, false),
    RULES(8000, true, true),
    MEMBERS_NAME(100, false, true),
    QUESTION(250, false, true);
    
    public final boolean multiline;
    public final boolean required;
    public final int maxLength;

    /**
     * Argument order is maxLength, multiline, required, so RULES allows 8000 multiline characters
     * and is required.
     */
    private ClubFieldType(int maxLength, boolean multiline, boolean required) {
        this.multiline = multiline;
        this.required = required;
        this.maxLength = maxLength;
    }
}
