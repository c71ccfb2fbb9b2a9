/*
 * Expands a short digit code into a longer one by inserting a run of zeros whose position depends
 * on the character at index 6.
 */
package unnamed;

public abstract class CodePadder extends AbstractCodeGenerator {
    public static final int[] SIMPLE_INDEXES = {0, 11, 13, 14, 19, 25, 28, 21, 22, 26};
    public static final int[][] CODE_TABLE = {new int[]{56, 52, 50, 49, 44, 38, 35, 42, 41, 37}, new int[]{7, 11, 13, 14, 19, 25, 28, 21, 22, 26}};

    /**
     * Needs at least 7 characters, or getChars throws StringIndexOutOfBoundsException; builds 11
     * characters, plus the one at index 7 if present. Example "01234565": index 6 is '6', so the
     * default case gives "0"+"12345"+"0000"+"6", then '5' makes "012345000065".
     */
    public static String padCode(String str) {
        char[] cArr = new char[6];
        str.getChars(1, 7, cArr, 0);
        StringBuilder sb = new StringBuilder(12);
        sb.append(str.charAt(0));
        char c = cArr[5];
        switch (c) {
            case '0':
            case '1':
            case '2':
                // Example "0123450": "0"+"12"+"0"+"0000"+"345" gives "01200000345".
                sb.append(cArr, 0, 2);
                sb.append(c);
                sb.append("0000");
                sb.append(cArr, 2, 3);
                break;
            case '3':
                sb.append(cArr, 0, 3);
                sb.append("00000");
                sb.append(cArr, 3, 2);
                break;
            case '4':
                sb.append(cArr, 0, 4);
                sb.append("00000");
                sb.append(cArr[4]);
                break;
            default:
                sb.append(cArr, 0, 5);
                sb.append("0000");
                sb.append(c);
                break;
        }
        if (str.length() >= 8) {
            sb.append(str.charAt(7));
        }
        return sb.toString();
    }
}
