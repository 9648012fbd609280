/*
 * Keeps the app's user settings in one private SharedPreferences file, and reads that file's name
 * and every key from string resources. Flags, volumes, counters and the last room name are stored
 * as plain values, and each getter returns a default when its key is absent. Three lists are kept
 * as Gson JSON strings: matching-user histories, hidden IDs and dark-side IDs. Each add or remove
 * loads the whole list, changes it in memory and writes it all back through apply(), and a stored
 * list that fails to parse is reset and read as empty.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences
import app.drawing.DrawThemeHistory as ThemeHistory
import com.google.gson.Gson
import kk.draw.together.R
import com.google.gson.reflect.TypeToken

/**
 * アプリ設定の永続化を管理するクラス
 * SharedPreferences を使用してユーザー設定を保存・取得
 */
class AppPreferences(private val context: Context) {
    
    /**
     * Opened once per instance, but every accessor below looks up its key string from resources
     * again on each call instead of caching it.
     */
    private val preferences: SharedPreferences = 
        context.getSharedPreferences(context.getString(R.string.pref_key), Context.MODE_PRIVATE)

    // Gson を lazy で初期化
    private val gson: Gson by lazy { Gson() }

    /**
     * お絵描き回数として保存しない値
     */
    private fun getUnspecifiedInt(): Int = Int.MAX_VALUE

    // ==================== BGM設定 ====================

    /**
     * BGM再生フラグを取得（デフォルト: true）
     * @return BGM再生の有無
     */
    val isBgm: Boolean
        get() = preferences.getBoolean(context.getString(R.string.pref_key_bgm), true)

    /**
     * BGM再生フラグを設定
     * @param isPlay BGMを再生するかどうか
     */
    fun setBgm(isPlay: Boolean) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after this already sees the new value.
        preferences.edit().putBoolean(context.getString(R.string.pref_key_bgm), isPlay).apply()
    }

    /**
     * BGMの音量を取得
     * @return BGMの音量（デフォルト: 1.0）
     */
    val bgmVolume: Float
        get() = preferences.getFloat(context.getString(R.string.pref_key_bgm_volume), 1.0f)

    /**
     * BGMの音量を設定
     * @param volume BGMの音量
     */
    fun setBgmVolume(volume: Float) {
        // No range check is made, so any Float given here is stored and later returned unchanged
        // by bgmVolume.
        preferences.edit().putFloat(context.getString(R.string.pref_key_bgm_volume), volume).apply()
    }

    // ==================== お絵描き関連 ====================

    /**
     * お絵描き回数を取得
     * @return プレイ回数（未設定の場合は 0）
     */
    val drawCount: Int
        get() = preferences.getInt(context.getString(R.string.pref_key_draw_count), 0)

    /**
     * お絵描き回数を保存
     * @param count プレイ回数
     */
    private fun saveDrawCount(count: Int) {
        // Int.MAX_VALUE marks an unspecified count and is never written; for example, with a
        // stored count of Int.MAX_VALUE - 1, incrementDrawCount computes Int.MAX_VALUE and the
        // stored value stays as it was.
        if (count == getUnspecifiedInt()) return
        preferences.edit().putInt(context.getString(R.string.pref_key_draw_count), count).apply()
    }

    /**
     * お絵描き回数をインクリメント
     */
    fun incrementDrawCount() {
        // Reads the current count, which is 0 when unset, and saves one more, so the first call
        // stores 1.
        saveDrawCount(drawCount + 1)
    }

    /**
     * ギャラリー一行あたりの列数を取得
     * @return ギャラリー列数（デフォルト: column_gallery）
     */
    val galleryColumns: Int
        get() = preferences.getInt(
            context.getString(R.string.pref_key_gallery_columns),
            context.resources.getInteger(R.integer.column_gallery)
        )

    /**
     * ギャラリー一行あたりの列数を設定
     * @param columns 列数
     */
    fun setGalleryColumns(columns: Int) {
        // Once a value is stored here, galleryColumns no longer falls back to the column_gallery
        // resource.
        preferences.edit().putInt(context.getString(R.string.pref_key_gallery_columns), columns).apply()
    }

    // ==================== マッチング関連 ====================

    /**
     * 最後の部屋名を取得
     * @return 部屋名（空文字列の場合あり）
     */
    fun getLastRoomName(): String {
        // The Elvis fallback keeps the result non-null, so an unset key reads as an empty string.
        return preferences.getString(context.getString(R.string.pref_key_last_room_name), "") ?: ""
    }

    /**
     * 部屋名を記録
     * @param roomName 部屋名
     */
    fun setLastRoomName(roomName: String) {
        preferences.edit().putString(context.getString(R.string.pref_key_last_room_name), roomName).apply()
    }

    // ==================== レビュー関連 ====================

    /**
     * レビュー完了フラグを取得
     * @return レビュー済みの場合は true
     */
    fun isReviewDone(): Boolean {
        // Stays false until setReviewDone(true) has been called.
        return preferences.getBoolean(context.getString(R.string.pref_key_review_done), false)
    }

    /**
     * レビュー完了フラグを設定
     * @param done レビュー済みの場合は true
     */
    fun setReviewDone(done: Boolean) {
        preferences.edit().putBoolean(context.getString(R.string.pref_key_review_done), done).apply()
    }

    // ==================== 部屋IDの非表示関連 ====================

    /**
     * マッチング中に部屋IDを非表示にするフラグを取得
     * @return 部屋IDを非表示にする場合は true（デフォルト: false）
     */
    fun isHideRoomIdDuringMatching(): Boolean {
        return preferences.getBoolean(context.resources.getString(R.string.pref_key_hide_room_id_during_matching), false)
    }

    /**
     * マッチング中に部屋IDを非表示にするフラグを設定
     * @param hide 部屋IDを非表示にする場合は true
     */
    fun setHideRoomIdDuringMatching(hide: Boolean) {
        preferences.edit().putBoolean(context.getString(R.string.pref_key_hide_room_id_during_matching), hide).apply()
    }

    // ==================== マッチングユーザー履歴関連 ====================

    /**
     * マッチングしたユーザーをリストに追加
     * @param drawThemeHistory マッチングユーザーの履歴情報
     */
    fun addMatchingUser(drawThemeHistory: ThemeHistory) {
        val matchingUsers = getMatchingUsers()
        // The cap comes from the max_count_matching_users integer resource.
        val maxUsers = context.resources.getInteger(R.integer.max_count_matching_users)

        // The new entry is appended at the end, so the list runs from oldest to newest.
        matchingUsers.add(drawThemeHistory)

        // Over the cap, drop removes the oldest entries from the front; for example, with a cap of
        // 3 and three stored entries, adding one gives size 4, and drop(1) discards the first
        // entry and keeps the newest 3.
        val updatedUsers = if (matchingUsers.size > maxUsers) {
            matchingUsers.drop(matchingUsers.size - maxUsers)
        } else {
            matchingUsers
        }

        saveMatchingUsers(updatedUsers)
    }

    /**
     * マッチングしたユーザーをリストから削除
     * @param drawThemeHistory 削除するユーザーの履歴情報
     */
    fun removeMatchingUser(drawThemeHistory: ThemeHistory) {
        val matchingUsers = getMatchingUsers()
        // remove matches by ThemeHistory equals and deletes only the first match; when nothing
        // matches, nothing is written back.
        if (matchingUsers.remove(drawThemeHistory)) {
            saveMatchingUsers(matchingUsers)
        }
    }

    /**
     * マッチングユーザーの履歴を全件取得
     * @return マッチングユーザーの履歴リスト
     */
    fun getMatchingUsers(): ArrayList<ThemeHistory> {
        return try {
            val json = preferences.getString(context.getString(R.string.pref_key_matching_users), "")
            // An unset key reads as an empty string and gives an empty list without calling Gson.
            if (json.isNullOrEmpty()) {
                ArrayList()
            } else {
                // MatchingUsersToken supplies the generic ArrayList<ThemeHistory> type that Gson
                // needs, and a null parse result also becomes an empty list.
                gson.fromJson(json, MatchingUsersToken().type) ?: ArrayList()
            }
        } catch (_: Exception) {
            // Stored JSON that cannot be parsed is removed, so the next read starts empty instead
            // of failing again.
            clearMatchingUsers()
            ArrayList()
        } catch (_: OutOfMemoryError) {
            // On OutOfMemoryError the stored data is kept, and only this call returns an empty
            // list.
            System.gc()
            ArrayList()
        }
    }

    /**
     * マッチングユーザーの履歴を保存
     * @param usersList 保存するユーザーの履歴リスト
     */
    private fun saveMatchingUsers(usersList: List<ThemeHistory>) {
        // The JSON is built before apply() runs, so an OutOfMemoryError during serialization
        // leaves the previously stored list untouched.
        try {
            preferences.edit()
                .putString(context.getString(R.string.pref_key_matching_users), gson.toJson(usersList))
                .apply()
        } catch (_: OutOfMemoryError) {
            System.gc()
        }
    }

    /**
     * マッチングユーザーの履歴をクリア
     */
    fun clearMatchingUsers() {
        // Removes the key entirely, and getMatchingUsers then reads it as an empty list.
        preferences.edit().remove(context.getString(R.string.pref_key_matching_users)).apply()
    }

    // ==================== 非表示リスト関連 ====================

    /**
     * 非表示対象を追加
     * @param targetId 非表示にするID
     */
    fun addHiddenTarget(targetId: String) {
        val hiddenList = getHiddenList()
        // The contains check keeps each ID in the list at most once; a duplicate add returns
        // without writing.
        if (hiddenList.contains(targetId)) return
        
        hiddenList.add(targetId)
        saveHiddenList(hiddenList)
    }

    /**
     * 非表示対象を削除
     * @param target 削除するID
     */
    fun removeHiddenTarget(target: String) {
        val hiddenList = getHiddenList()
        if (hiddenList.isEmpty()) return
        
        // Only a list that actually changed is written back.
        if (hiddenList.remove(target)) {
            saveHiddenList(hiddenList)
        }
    }

    /**
     * 非表示リストを取得
     * @return 非表示リスト（JSON形式からデシリアライズ）
     */
    fun getHiddenList(): ArrayList<String> {
        return try {
            val json = preferences.getString(context.getString(R.string.pref_key_hidden_list), "")
            if (json.isNullOrEmpty()) {
                ArrayList()
            } else {
                gson.fromJson(json, HiddenListToken().type) ?: ArrayList()
            }
        } catch (_: Exception) {
            // A corrupt hidden list is reset by storing an empty JSON array, whereas the
            // matching-user list has its key removed.
            clearHiddenList()
            ArrayList()
        } catch (_: OutOfMemoryError) {
            System.gc()
            ArrayList()
        }
    }

    /**
     * 非表示リストを保存
     * @param value 保存する非表示リスト（JSON形式に変換）
     */
    private fun saveHiddenList(value: ArrayList<String>) {
        try {
            preferences.edit()
                .putString(context.getString(R.string.pref_key_hidden_list), gson.toJson(value))
                .apply()
        } catch (_: OutOfMemoryError) {
            System.gc()
        }
    }

    /**
     * 非表示リストをクリア
     */
    private fun clearHiddenList() {
        saveHiddenList(ArrayList())
    }

    // ==================== ダークサイド済みリスト関連 ====================

    /**
     * ダークサイド済みのIDをリストに追加
     * @param targetId 対象のID
     */
    fun addDarkSideAlready(targetId: String) {
        val alreadyList = getDarkSideAlreadyList()
        // Same duplicate guard as the hidden list: an ID already present causes no write.
        if (alreadyList.contains(targetId)) return
        
        alreadyList.add(targetId)
        saveDarkSideAlreadyList(alreadyList)
    }

    /**
     * ダークサイド済みリストを取得
     * @return ダークサイド済みIDリスト
     */
    fun getDarkSideAlreadyList(): ArrayList<String> {
        return try {
            val json = preferences.getString(context.getString(R.string.pref_key_dark_side_already_list), "")
            // Unlike the other list readers, there is no empty-string check before Gson here; a
            // null result falls back to an empty list through the Elvis operator.
            gson.fromJson<ArrayList<String>>(json, AlreadyListToken().type) ?: ArrayList()
        } catch (_: Exception) {
            // A parse failure overwrites the stored value with an empty JSON array through
            // saveDarkSideAlreadyList.
            clearDarkSideAlreadyList()
            ArrayList()
        } catch (_: OutOfMemoryError) {
            System.gc()
            ArrayList()
        }
    }

    /**
     * ダークサイド済みリストを保存
     * @param value 保存するリスト（JSON形式に変換）
     */
    private fun saveDarkSideAlreadyList(value: ArrayList<String>) {
        try {
            preferences.edit()
                .putString(context.getString(R.string.pref_key_dark_side_already_list), gson.toJson(value))
                .apply()
        } catch (_: OutOfMemoryError) {
            System.gc()
        }
    }

    /**
     * ダークサイド済みリストをクリア
     */
    private fun clearDarkSideAlreadyList() {
        saveDarkSideAlreadyList(ArrayList())
    }

    // ==================== 音声・振動設定 ====================

    /**
     * 効果音フラグを取得
     * @return 効果音ON/OFF（デフォルト: true）
     */
    fun isSoundEffect(): Boolean {
        // Sound effects default to on until setSoundEffect stores a value.
        return preferences.getBoolean(context.getString(R.string.pref_key_sound_effect), true)
    }

    /**
     * 効果音フラグを設定
     * @param isSoundEffect 効果音ON/OFF
     */
    fun setSoundEffect(isSoundEffect: Boolean) {
        preferences.edit().putBoolean(context.getString(R.string.pref_key_sound_effect), isSoundEffect).apply()
    }

    /**
     * 効果音の音量を取得
     * @return 効果音の音量（デフォルト: 1.0）
     */
    fun getSoundEffectVolume(): Float {
        return preferences.getFloat(context.getString(R.string.pref_key_sound_effect_volume), 1.0f)
    }

    /**
     * 効果音の音量を設定
     * @param volume 効果音の音量
     */
    fun setSoundEffectVolume(volume: Float) {
        preferences.edit().putFloat(context.getString(R.string.pref_key_sound_effect_volume), volume).apply()
    }

    /**
     * 振動フラグを取得
     * @return 振動ON/OFF（デフォルト: true）
     */
    fun isVibration(): Boolean {
        // Vibration also defaults to on when the key is absent.
        return preferences.getBoolean(context.getString(R.string.pref_key_vibration), true)
    }

    /**
     * 振動フラグを設定
     * @param isVibration 振動ON/OFF
     */
    fun setVibration(isVibration: Boolean) {
        preferences.edit().putBoolean(context.getString(R.string.pref_key_vibration), isVibration).apply()
    }

    /**
     * ArrayList<String> のシリアライズ結果のトークンクラス
     */
    private class HiddenListToken : TypeToken<ArrayList<String>>()

    /**
     * ArrayList<String> のシリアライズ結果のトークンクラス
     */
    private class AlreadyListToken : TypeToken<ArrayList<String>>()

    /**
     * ArrayList<ThemeHistory> のシリアライズ結果のトークンクラス
     */
    private class MatchingUsersToken : TypeToken<ArrayList<ThemeHistory>>()
}
