/*
 * A setting stored as a double in a volatile field, so a write on one thread is seen by reads on
 * others. parse converts stored text, cast and set expect a Double, and the default is -3.0.
 */
package unnamed;

public final class DoubleSetting extends SettingBase {
    public volatile double value;

    @Override
    public final Object parse(String name) {
        // Non-numeric text throws NumberFormatException and null throws NullPointerException, as
        // Double.parseDouble does.
        return Double.parseDouble(name);
    }

    @Override
    public final Object cast(Object obj) {
        return (Double) obj;
    }

    @Override
    public final Object get() {
        return Double.valueOf(this.value);
    }

    @Override
    public final void set(Object obj) {
        this.value = ((Double) obj).doubleValue();
    }

    @Override
    public final Object defaultValue() {
        return Double.valueOf(-3);
    }

    public DoubleSetting(String key, PreferenceStore preferenceStore) {
        super(key, preferenceStore);
    }
}
