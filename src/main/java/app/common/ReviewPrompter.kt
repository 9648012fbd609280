/*
 * Gates a one-time review prompt. It returns false once marked done or while the draw count is at
 * or below review_draw_count; otherwise it relies on a random chance, and returning true records
 * the prompt as done.
 */
package app.common

import android.content.Context
import kk.draw.together.R
import java.util.Random

class ReviewPrompter(
    private val context: Context,
    private val preferencesManager: AppPreferences,
) {

    fun shouldShowReview(): Boolean {
        if (hasReviewed()) {
            return false
        }

        if (context.resources.getInteger(
                R.integer.review_draw_count
            ) >= getDrawCount()) {
            return false
        }

        // For example, with per_review_handle set to 5, nextInt gives 0 to 4 and only 0 passes, a
        // one-in-five chance; a value of 0 or less makes nextInt throw.
        return if ((Random().nextInt(
                context.resources.getInteger(
                    R.integer.per_review_handle
                )
            ) > 0)) {
            false
        } else {
            markReviewPrompted()
            true
        }
    }

    private fun hasReviewed(): Boolean {
        return preferencesManager.isReviewDone()
    }

    private fun getDrawCount(): Int {
        return preferencesManager.drawCount
    }

    private fun markReviewPrompted() {
        preferencesManager.setReviewDone(true)
    }
}
