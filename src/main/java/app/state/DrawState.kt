/*
 * Holds the match stages that DrawPresenterImpl moves through and passes to the view.
 */
package app.state

/**
 * The stages of one match on the draw screen.
 */
enum class DrawState {
    IDLE,
    SEARCHING,
    MATCHING,
    DRAWING,
    ENDING,
}
