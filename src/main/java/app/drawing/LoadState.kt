/*
 * Load status: idle, loading, or failed with the causing Throwable.
 */
package app.drawing

sealed class LoadState {
    object Idle : LoadState()
    object Loading : LoadState()
    data class Failed(val reason: Throwable) : LoadState()
}
