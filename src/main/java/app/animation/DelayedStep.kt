package app.animation

class DelayedStep(
    private val delay: Int,
    private val block: suspend () -> Unit,
) : w4.e_2 {
    /** As the Java callers launch it: block is a stand-in suspend function; the completion is unused. */
    constructor(block: w4.c_2, completion: p4.c_2?, delay: Int) : this(delay, { r4.SuspendBridge.await(block) })

    /** launch's call: runs start in the launched coroutine. */
    override fun g(p1: Any?, p2: Any?): Any? = r4.SuspendBridge.run(p2 as p4.c_2) { start() }

    /**
     * Runs block directly, suspending until it returns.
     */
    suspend fun start() = block()
}
