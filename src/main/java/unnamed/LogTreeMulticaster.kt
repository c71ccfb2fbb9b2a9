/*
 * Forwards each logging call to every sink registered in LogRegistry. plant adds a sink to the
 * shared list while holding that list's monitor, then rebuilds treeArray from it. The forwarding
 * methods loop over treeArray without locking. Each loop therefore sees the array as it was when
 * the loop started, and a sink planted during a loop is reached only by later calls.
 */
package unnamed

class LogTreeMulticaster : LogSink() {
   fun plant(tree: LogSink) {
      // This is an identity comparison. Planting this multicaster into itself would make every
      // forwarded call loop back here forever, so only that exact instance is refused.
      if ((tree as Any) !== this) {
         val trees = LogRegistry.trees
         synchronized(trees) {
            trees.add(tree)
            // The array is rebuilt inside the lock, so readers always get a complete copy that
            // plant never changes afterwards.
            LogRegistry.treeArray = trees.toTypedArray()
         }
         return
      }
      ErrorReporter.fail("Cannot plant Timber into itself.")
   }

   override fun verbose(message: String?, vararg args: Any?) {
      for (tree in LogRegistry.treeArray) {
         tree.verbose(message, *args)
      }
   }

   override fun verbose(t: Throwable?) {
      for (tree in LogRegistry.treeArray) {
         tree.verbose(t)
      }
   }

   override fun verbose(t: Throwable?, message: String?, vararg args: Any?) {
      for (tree in LogRegistry.treeArray) {
         tree.verbose(t, message, *args)
      }
   }

   override fun debug(message: String?, vararg args: Any?) {
      for (tree in LogRegistry.treeArray) {
         tree.debug(message, *args)
      }
   }

   override fun error(t: Throwable?) {
      for (tree in LogRegistry.treeArray) {
         tree.error(t)
      }
   }

   override fun error(t: Throwable?, message: String?, vararg args: Any?) {
      for (tree in LogRegistry.treeArray) {
         tree.error(t, message, *args)
      }
   }

   override fun error(message: String?, vararg args: Any?) {
      for (tree in LogRegistry.treeArray) {
         tree.error(message, *args)
      }
   }

   override fun info(message: String?, vararg args: Any?) {
      for (tree in LogRegistry.treeArray) {
         tree.info(message, *args)
      }
   }

   override fun info(t: Throwable?, message: String?, vararg args: Any?) {
      for (tree in LogRegistry.treeArray) {
         tree.info(t, message, *args)
      }
   }

   override fun log(tag: String?, priority: Int, message: String, t: Throwable?) {
      // Calling log directly throws AssertionError, because this sink writes nothing itself.
      throw AssertionError()
   }

   override fun warn(message: String?, vararg args: Any?) {
      for (tree in LogRegistry.treeArray) {
         tree.warn(message, *args)
      }
   }

   override fun wtf(t: Throwable?) {
      for (tree in LogRegistry.treeArray) {
         tree.wtf(t)
      }
   }

   override fun wtf(t: Throwable?, message: String?, vararg args: Any?) {
      for (tree in LogRegistry.treeArray) {
         tree.wtf(t, message, *args)
      }
   }
}
