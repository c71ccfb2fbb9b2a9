package unnamed

// Seeds the stack with the root, then collects every child of the root.
internal suspend fun _treeWalk(
        scope: SequenceScope<FilePath>,
        root: FilePath,
        childProvider: FileSystem,
        recursive: Boolean
) {
    val stack = ArrayDeque<FilePath>()
    // One stack, seeded with the root, is shared by every child's collection call.
    stack.addLast(root)
    for (child in childProvider.list(root)) {
        LogLevelNames.collectRecursively(scope, childProvider, stack, child, recursive, false)
    }
}
