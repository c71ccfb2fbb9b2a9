/*
 * Forwards one event to a fragment, with the branch fixed by kind at construction: 0 takes a
 * Configuration, 1 an Integer level, 2 a FragmentStateEvent and any other kind a BooleanBox. Each
 * branch acts only when M() returns true, and each passes false as the flag argument.
 */
package unnamed;

import android.content.res.Configuration;

public final class FragmentConfigConsumer implements ResultConsumer
{
    public final int kind;
    public final androidx.fragment.app.y fragment;

    public FragmentConfigConsumer(androidx.fragment.app.y fragment, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object input)
    {
        androidx.fragment.app.y fragment = this.fragment;
        switch(this.kind)
        {
            case 0:
                if(fragment.M())
                {
                    fragment.i(false, ((Configuration)input));
                }
                break;
            case 1:
                // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE
                if(fragment.M() && ((Integer)input).intValue() == 80)
                {
                    fragment.m(false);
                }
                break;
            case 2:
                if(fragment.M())
                {
                    fragment.n(((FragmentStateEvent)input).value, false);
                }
                break;
            // Every kind other than 0, 1 and 2 lands here, so an input of a type other than
            // BooleanBox fails the cast with ClassCastException.
            default:
                if(fragment.M())
                {
                    fragment.s(((BooleanBox)input).value, false);
                }
                break;
        }
    }
}
