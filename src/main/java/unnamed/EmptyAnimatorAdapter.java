/*
 * Final AnimatorAdapter with no members of its own, so its instances behave exactly like the
 * inherited adapter.
 */
package unnamed;

public final class EmptyAnimatorAdapter extends AnimatorAdapter {
}
