// Stand-in for the MotionLayout.TransitionListener adapter of this name (not served by constraintlayout
// 2.1.4): a listener that hands each callback to the given function, doing nothing for the ones not given.
package androidx.constraintlayout.motion.widget

class MotionTransitionListener(
    private val onTransitionStarted: (motionLayout: MotionLayout, startId: Int, endId: Int) -> Unit = { _, _, _ -> },
    private val onTransitionChange: (motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) -> Unit =
        { _, _, _, _ -> },
    private val onTransitionCompleted: (motionLayout: MotionLayout, currentId: Int) -> Unit = { _, _ -> },
    private val onTransitionTrigger: (motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) -> Unit =
        { _, _, _, _ -> },
) : MotionLayout.TransitionListener {

    override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) =
        onTransitionStarted.invoke(motionLayout, startId, endId)

    override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) =
        onTransitionChange.invoke(motionLayout, startId, endId, progress)

    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) =
        onTransitionCompleted.invoke(motionLayout, currentId)

    override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) =
        onTransitionTrigger.invoke(motionLayout, triggerId, positive, progress)
}
