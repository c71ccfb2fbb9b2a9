package unnamed

/**
 * A carousel's saved scroll: the scroll state it was saved in (kind), the first visible item and
 * that item's left edge.
 */
class RecyclerViewScroll(val kind: Int, val position: Int, val offset: Int)
