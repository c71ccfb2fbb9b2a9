/*
 * Kotlin function whose behaviour is fixed by kind. Kind 21 formats a name/value pair, kind 20
 * renders a type projection, and every other kind ignores its argument and returns Unit. The
 * TypeReference constructor always selects kind 20 and ignores its argument.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KTypeProjection;

public final class UnitResultMapper implements Function1 {

    public final int kind;
    public UnitResultMapper(int kind) {
        this.kind = kind;
    }
    public UnitResultMapper(TypeReference typeReference) {
        kind = 20;
    }
    @Override
    public final Object invoke(Object object) {
        switch (kind)
        {
            // These kinds, and any kind not listed, discard the argument and return Unit.
            case 0: return Unit.INSTANCE;
            case 2: return Unit.INSTANCE;
            case 3: return Unit.INSTANCE;
            case 5: return Unit.INSTANCE;
            case 6: return Unit.INSTANCE;
            case 7: return Unit.INSTANCE;
            case 9: return Unit.INSTANCE;
            case 11: return Unit.INSTANCE;
            case 13: return Unit.INSTANCE;
            case 15: return Unit.INSTANCE;
            case 18: return Unit.INSTANCE;
            case 19: return Unit.INSTANCE;
            case 24: return Unit.INSTANCE;
            case 26: return Unit.INSTANCE;
            case 27: return Unit.INSTANCE;
            case 28: return Unit.INSTANCE;
            case 1: return Unit.INSTANCE;
            case 4: return Unit.INSTANCE;
            case 8: return Unit.INSTANCE;
            case 10: return Unit.INSTANCE;
            case 12: return Unit.INSTANCE;
            case 16: return Unit.INSTANCE;
            case 17: return Unit.INSTANCE;
            case 21:
            {
                // The argument must be a Pair, or the cast throws. ("id", 5) gives "id=5" and
                // ("id", null) gives just "id".
                Pair<String,Object> pair = (Pair<String,Object>)object;
                final String name = pair.getFirst();
                Object value = pair.getSecond();
                return value == null ? name : (name + "=" + value);
            }
            case 25: return Unit.INSTANCE;
            case 22: return Unit.INSTANCE;
            case 23: return Unit.INSTANCE;
            case 20:
            {
                KTypeProjection typeProjection = (KTypeProjection)object;
                Variance variance = typeProjection.getVariance();
                final TypeReference type = typeProjection.getType();
                String s;
                // A null variance marks a star projection, which renders as "*" whatever the type
                // is.
                if(variance == null)
                {
                    s = "*";
                } else
                {
                    // A null type becomes the text "null" through String.valueOf. Otherwise render
                    // is called with true.
                    s = type != null ? type.render( true ) : String.valueOf( type );
                    // Ordinal 1 adds "in " and 2 adds "out " in front, so ordinal 2 on a type that
                    // renders as String gives "out String". Ordinal 0 leaves the bare type.
                    switch (variance.ordinal())
                    {
                        case 1: return "in "+s;
                        case 2: return "out "+s;
                        case 0: break;
                        default:
                            // Any other ordinal is treated as a broken requirement and handed to
                            // Requirements.fail.
                            Requirements.fail();
                            return null;
                    }
                }
                return s;
            }
            default: return Unit.INSTANCE;
        }
    }

}
