package unnamed

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.brirelor.wakiex.domain.model.air.UserAir

/**
 * Shared comparator; [kind] selects which ordering is applied, [source] holds the data it needs.
 */
class RequestComparator(
	@JvmField val kind: Int,
	@JvmField val source: Any?
) : Comparator<Any?> {
	/**
	 * kind picks the ordering, and source must be of the type that branch casts it to. A mismatch
	 * throws ClassCastException.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun compare(o1: Any?, o2: Any?): Int = when (kind) {
		// Air host first, then by time
		0 -> {
			val presenter = source as AirSpeakersPresenter
			val first = o1 as UserAir
			val second = o2 as UserAir
			val air = presenter.air
			// The host check on the first operand comes first, so the host always sorts to the
			// front.
			if (first.user.id == air.userAir?.user?.id) {
				-1
			} else if (second.user.id == air.userAir?.user?.id || (first.lastTalking == null && second.lastTalking != null)) {
				1
			} else if (first.lastTalking != null && second.lastTalking == null) {
				-1
			} else if (first.lastTalking == null && second.lastTalking == null) {
				0
			} else if (!first.lastTalking!!.before(second.lastTalking!!)) {
				-1
			} else {
				// Reached only when first is earlier than second, so later times sort first. Equal
				// times give -1.
				1
			}
		}
		// Current profile last, the rest by time, newest first
		1 -> {
			val presenter = source as ClubPresenter
			val first = o1 as UserAir
			val second = o2 as UserAir
			// Both entries belong to the current profile, so they tie.
			if (first.user.id == presenter.profile.id && second.user.id == presenter.profile.id) {
				0
			} else if (first.user.id == presenter.profile.id) {
				1
			} else if (second.user.id == presenter.profile.id) {
				-1
			} else if (first.lastTalking == null && second.lastTalking != null) {
				1
			} else if (first.lastTalking != null && second.lastTalking == null) {
				-1
			} else if (first.lastTalking == null && second.lastTalking == null) {
				0
			} else {
				// The arguments are swapped so that newer times come first.
				second.lastTalking!!.toMillis(false).compareTo(first.lastTalking!!.toMillis(false))
			}
		}
		// First selector that tells the values apart decides
		2 -> {
			var result = 0
			for (selector in source as Array<(Any?) -> Comparable<*>?>) {
				// compareValues orders null before any non-null value.
				val diff = compareValues(selector(o1), selector(o2))
				if (diff != 0) {
					result = diff
					break
				}
			}
			// Stays 0 when every selector ties or the array is empty.
			result
		}
		3 -> ((source as MultiFunction2).invoke(o1, o2) as Number).toInt()

		// Toggle group buttons: by flag, then pressed state, then position in the group
		else -> {
			val group = source as MaterialButtonToggleGroup
			val first = o1 as MaterialButton
			val second = o2 as MaterialButton
			// Boolean.compareTo puts false before true, and the same holds for the pressed state.
			var order = first.isChecked.compareTo(second.isChecked)
			if (order == 0) {
				order = first.isPressed.compareTo(second.isPressed)
				if (order == 0) {
					order = group.indexOfChild(first).compareTo(group.indexOfChild(second))
				}
			}
			order
		}
	}
}
