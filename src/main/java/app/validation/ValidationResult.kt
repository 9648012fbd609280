/*
 * A fixed set of seven outcomes, whose ordinals follow the declaration order below.
 */
package app.validation

/**
 * What TextValidator says of a text.
 */
enum class ValidationResult {
    VALID,
    EMPTY,
    OVER,
    ALREADY,
    SEXUAL,
    VIOLENT,
    PERSONAL,
}
