package com.syriren.logger

@PublishedApi
@Suppress("WeakerAccess")
internal object Logger {
    /** List of currently planted (installed) [Tree]s.  */
    @JvmField
    val plantedTrees = mutableListOf<Tree>()

    /** Array of planted trees, iterated when logging. */
    @JvmField
    var forest: Array<Tree> = emptyArray()

    fun isLoggable(priority: Int, tag: String?): Boolean {
        return forest.any { it.isLoggable(priority, tag) }
    }

    /** @see Tree.emit */
    fun log(priority: Int, tag: String?, t: Throwable?, message: String?) {
        for (tree in forest) {
            if (tree.isLoggable(priority, tag)) {
                tree.emit(priority, tag, t, message)
            }
        }
    }
}
