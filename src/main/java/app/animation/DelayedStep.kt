package app.animation

class DelayedStep(
    private val delay: Int,
    private val block: suspend () -> Unit,
) {
    /**
     * Runs block directly, suspending until it returns.
     */
    suspend fun start() = block()
}
