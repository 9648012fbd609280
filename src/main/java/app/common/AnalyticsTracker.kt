package app.common

import android.content.Context
import android.os.Bundle
import app.drawing.Room
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

/**
 * Firebase Analytics と Firebase Authentication を使用してイベントを追跡するクラス
 *
 * @property context アプリケーションコンテキスト
 */
class AnalyticsTracker(private val context: Context) {

    /**
     * An empty companion object still lets extension functions be declared on
     * AnalyticsTracker.Companion.
     */
    companion object

    /**
     * マッチング待ち受け開始イベントを記録
     *
     * Firebase Analytics に「wait_matching」イベントを送信します。
     */
    fun logWaitMatching() {
        // 現在ログイン中の Firebase ユーザー ID を取得
        val uid = FirebaseAuth.getInstance().currentUser?.uid

        // Firebase Analytics インスタンスを取得
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        // 取得したユーザー ID を Firebase Analytics に設定
        firebaseAnalytics.setUserId(uid)

        // マッチング待ち受けイベントを「wait_matching」として記録
        firebaseAnalytics.logEvent("wait_matching", null)
    }

    /**
     * 部屋を指定したマッチング待ち受け開始イベントを記録
     *
     * Firebase Analytics に部屋 ID 付きの「wait_feature_matching」イベントを送信します。
     *
     * @param room ユーザーが待ち受けを開始した部屋オブジェクト
     */
    fun logWaitFeatureMatching(room: Room) {
        // 現在ログイン中の Firebase ユーザー ID を取得
        val uid = FirebaseAuth.getInstance().currentUser?.uid

        // Firebase Analytics インスタンスを取得
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        // 取得したユーザー ID を Firebase Analytics に設定
        firebaseAnalytics.setUserId(uid)

        // 部屋 ID をバンドルに格納
        val bundle = Bundle().apply {
            // The event and parameter names are the keys these events are grouped under in
            // Analytics. Renaming them splits the data from events already recorded.
            // setUserId(null) runs when nobody is signed in, which clears the user ID for later
            // events.
            putString("roomId", room.id)
        }

        // 待ち受けイベントを「wait_feature_matching」として記録
        firebaseAnalytics.logEvent("wait_feature_matching", bundle)
    }

    /**
     * 描いた絵共有イベントを記録
     *
     * Firebase Analytics に「share_drawing」イベントを送信します。
     *
     * @param houseId ハウス ID（null または空の場合は送信しない）
     * @param theme 絵のテーマ（null または空の場合は送信しない）
     */
    fun logShareDrawing(houseId: String?, theme: String?) {
        // 現在ログイン中の Firebase ユーザー ID を取得
        val uid = FirebaseAuth.getInstance().currentUser?.uid

        // Firebase Analytics インスタンスを取得
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        // 取得したユーザー ID を Firebase Analytics に設定
        firebaseAnalytics.setUserId(uid)

        // パラメータをバンドルに格納
        val bundle = Bundle().apply {
            // houseId が null でなく空文字列でない場合のみ追加
            if (!houseId.isNullOrEmpty()) {
                // Empty values are left out rather than sent as "". When both are empty, the event
                // is still logged with an empty bundle.
                putString("houseId", houseId)
            }
            // theme が null でなく空文字列でない場合のみ追加
            if (!theme.isNullOrEmpty()) {
                putString("theme", theme)
            }
        }

        // 絵共有イベントを「share_drawing」として記録
        firebaseAnalytics.logEvent("share_drawing", bundle)
    }

    /**
     * 描き終わったイベントを記録
     *
     * Firebase Analytics に「drawing_completed」イベントを送信します。
     */
    fun logDrawingCompleted() {
        // 現在ログイン中の Firebase ユーザー ID を取得
        val uid = FirebaseAuth.getInstance().currentUser?.uid

        // Firebase Analytics インスタンスを取得
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        // 取得したユーザー ID を Firebase Analytics に設定
        firebaseAnalytics.setUserId(uid)

        // 描き終わったイベントを「drawing_completed」として記録
        firebaseAnalytics.logEvent("drawing_completed", null)
    }
}
