package unnamed

class OffsetScanCoroutine(
    private val table: OffsetTable,
) : suspend (ResultHandler3<Int>) -> Unit {
    // Walks every row in steps of six and hands over each running index whose slot is set
    override suspend fun invoke(
        receiver: ResultHandler3<Int>
    ) {
        var i: Int
        i = 0
        for (row in table.rows) {
            var col = 0
            while (col < row.size) {
                if (table.valueAt(i) != -1) {
                    receiver.handle(i)
                }
                col += 6
                // i keeps growing across rows instead of restarting at zero, so it indexes the
                // whole table, not a single row.
                i += 6
            }
        }
    }
}
