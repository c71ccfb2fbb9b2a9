package unnamed

/**
 * The planted log trees and the forest that forwards each call to them. treeArray is the snapshot
 * LogTreeMulticaster rebuilds under the trees lock, so logging reads it without locking.
 */
object LogRegistry {
   @JvmField
   val trees = ArrayList<LogSink>()

   @JvmField
   @Volatile
   var treeArray: Array<LogSink> = emptyArray()

   @JvmField
   val forest = LogTreeMulticaster()
}
