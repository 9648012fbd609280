/*
 * Asks the prompter on every read whether a review should show.
 */
package app.repository

import app.common.ReviewPrompter

class ReviewRepository(
    private val reviewManager: ReviewPrompter
) {
    val isReviewAvailable: Boolean
        get() = reviewManager.shouldShowReview()
}
