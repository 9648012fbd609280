package app.common

import android.os.CountDownTimer
import io.reactivex.rxjava3.subjects.PublishSubject as TickSubject

class CountdownTicker(
    private val subject: TickSubject<Long>,
    millisInFuture: Long,
    countDownInterval: Long,
): CountDownTimer(
    millisInFuture,
    countDownInterval,
) {
    /**
     * Pushes 0 at the end so subscribers see the count reach zero.
     */
    override fun onFinish() {
        subject.onNext(0)
    }

    override fun onTick(millisUntilFinished: Long) {
        subject.onNext(millisUntilFinished)
    }
}
