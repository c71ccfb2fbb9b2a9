/*
 * Adapts a two-argument boolean callback to the owner's client. Kind 0 calls onCheckedChanged and
 * any other kind calls onSwitchChanged. Both are passed the first argument, and Unit is returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanSettingCallback extends LambdaBase implements Function2 {

    public final int kind;
    public final ClientHolder owner;

    public BooleanSettingCallback(ClientHolder owner, int kind) {
        super(2);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        ClientHolder clientHolder = this.owner;
        switch (i) {
            case 0: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ((Boolean) obj2).getClass();
                clientHolder.client.onCheckedChanged(booleanValue);
                return unit;
            }
            default: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ((Boolean) obj2).getClass();
                clientHolder.client.onSwitchChanged(booleanValue);
                return unit;
            }
        }
    }
}
