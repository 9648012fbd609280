/*
 * Bridges an Android CountDownTimer to an RxJava PublishSubject: each tick publishes the
 * milliseconds left and finishing publishes 0, while the subject itself is never completed.
 */
package app.common

import android.os.CountDownTimer
import io.reactivex.rxjava3.subjects.PublishSubject

class CountdownTicker(
    private val subject: PublishSubject<Long>,
    millisInFuture: Long,
    countDownInterval: Long,
): CountDownTimer(
    millisInFuture,
    countDownInterval,
) {
    override fun onFinish() {
        subject.onNext(0)
    }

    override fun onTick(millisUntilFinished: Long) {
        subject.onNext(millisUntilFinished)
    }
}
