/*
 * Attribute id arrays in the form obtainStyledAttributes takes. When one of these arrays is
 * passed, each id's position in it is the index used to read that attribute from the resulting
 * TypedArray, so reordering an array changes the index every reader must use.
 */
package unnamed;

public abstract class StyleableAttrs {

    public static final int[] alertAttrs = {16843173, 16843551, 16844359, 2130968628, 2130969336};
    public static final int[] chipAttrs = {2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224};
    public static final int[] textAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969215, 2130969225, 2130969226, 2130969227, 2130970114};
    public static final int[] viewAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] toolbarAttrs = {16843173, 16844052};
}
