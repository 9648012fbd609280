/*
 * Formats nanosecond delays as rounded text and logs task events by queue and task name.
 */
package app.tasks

fun formatDuration(delay: Long): String {
    // Rounds to the nearest unit, with halves going away from zero; 999500 ns would round to 1000
    // µs, so it becomes 1 ms instead.
    val text = if (delay <= -999500000L) {
        "${(delay - 500000000L) / 1000000000L} s "
    } else if (delay <= -999500L) {
        "${(delay - 500000L) / 1000000L} ms"
    } else if (delay <= 0L) {
        "${(delay - 500L) / 1000L} \u00b5s"
    } else if (delay < 999500L) {
        "${(delay + 500L) / 1000L} \u00b5s"
    } else if (delay < 999500000L) {
        "${(delay + 500000L) / 1000000L} ms"
    } else {
        "${(delay + 500000000L) / 1000000000L} s "
    }

    return String.format("%6s", text)
}

fun logTask(task: Task2, queue: TaskQueue, message: String) {
    log(task, queue, message)
}

private fun log(task: Task2, queue: TaskQueue, message: String) {
    TaskRunner.logger
        .fine("${queue.name} ${message.padEnd(22)}: ${task.name}")
}
