package app.tasks

/**
 * A unit of work that can be executed by a [TaskQueue].
 */
abstract class Task2(name: String, val isCancelable: Boolean = true) {
    val name: String

    /** Returns the queue this task is assigned to, or null if it is unassigned. */
    var queue: TaskQueue? = null
        private set

    /** Earliest execution timestamp in ns. -1 if no execution is scheduled. */
    var scheduledAt = -1L

    init {
        this.name = name
    }

    /** Runs this once and returns the delay until this is next ready in ns. */
    abstract fun runOnce(): Long

    /**
     * Assigning the same queue again does nothing. A task already bound to another queue throws
     * IllegalStateException, so a task never moves between queues.
     */
    fun setQueue(queue: TaskQueue) {
        if (this.queue === queue) return
        check(this.queue == null) { "task is in multiple queues" }
        this.queue = queue
    }

    override fun toString(): String {
        return name
    }
}
