/*
 * Typed get/put pairs for the extras passed between screens in Intents and Bundles, with each pair
 * sharing one string key. Drawing and Room travel as Gson JSON strings, Category and SortState as
 * Serializable values, and the remaining values as plain extras. Intent setters return the Intent
 * so they can be chained, and string getters fall back to an empty string when the key is absent.
 */
package app.extensions

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.drawing.Drawing
import app.drawing.Room
import com.google.gson.Gson
import kk.draw.together.R
import app.category.Category
import app.model.SortState

/**
 * The key must match getTargetUserName.
 */
fun Intent.putTargetUserName(name: String): Intent = putExtra("target_use_name", name)

/**
 * From API 33 the typed getSerializable overload is used, and older releases fall back to the
 * deprecated untyped one. In both cases a missing key fails the cast with an exception, so
 * putGalleryCategory must have run first.
 */
@Suppress("DEPRECATION")
fun Bundle.getGalleryCategory(): Category {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable("category", Category::class.java) as Category
    } else {
        getSerializable("category") as Category
    }
}

/**
 * A missing key falls back to the column_gallery integer resource.
 */
fun Bundle.getColumns(context: Context): Int = getInt("columns", context.resources.getInteger(R.integer.column_gallery))

/**
 * Reverses putDrawing: the extra is a JSON string that Gson turns back into a Drawing.
 */
fun Intent.getDrawing(): Drawing {
    return Gson().fromJson(getStringExtra("drawing"), Drawing::class.java)
}

fun Intent.getIndex(): Int {
    // Returns -1 when no index was passed.
    return getIntExtra("index", -1)
}

fun Intent.getIsTargetUser(): Boolean {
    return getBooleanExtra("is_target_user", false)
}

fun Intent.getLocalizedTheme(): String {
    return getStringExtra("localized_theme") ?: ""
}

fun Intent.getPreviousClassName(): String {
    return getStringExtra("previous_class_name") ?: ""
}

fun Intent.getRoom(): Room {
    return Gson().fromJson(getStringExtra("room"), Room::class.java)
}

fun Intent.getRoomName(): String {
    return getStringExtra("roomName") ?: ""
}

@Suppress("DEPRECATION")
fun Bundle.getSortState(): SortState {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable("sort_state", SortState::class.java) as SortState
    } else {
        getSerializable("sort_state") as SortState
    }
}

fun Intent.getTheme(): String {
    return getStringExtra("theme") ?: ""
}

fun Intent.getUserId(): String {
    return getStringExtra("user_id") ?: ""
}

fun Intent.getTargetUserName(): String {
    return getStringExtra("target_use_name") ?: ""
}

/**
 * Tells an absent room name from an empty one, which getRoomName cannot do, since both give ""
 * there.
 */
fun Intent.hasRoomName(): Boolean {
    return hasExtra("roomName")
}

fun Bundle.putGalleryCategory(category: Category) {
    putSerializable("category", category)
}

fun Bundle.putColumns(columns: Int) {
    putInt("columns", columns)
}

fun Intent.putDrawing(drawing: Drawing): Intent {
    return putExtra("drawing", Gson().toJson(drawing))
}

fun Intent.putIndex(index: Int): Intent {
    return putExtra("index", index)
}

fun Intent.putIsTargetUser(isTargetUser: Boolean): Intent {
    return putExtra("is_target_user", isTargetUser)
}

fun Intent.putLocalizedTheme(theme: String): Intent {
    return putExtra("localized_theme", theme)
}

fun Intent.putPreviousClassName(className: String): Intent {
    return putExtra("previous_class_name", className)
}

fun Intent.putRoom(room: Room): Intent {
    return putExtra("room", Gson().toJson(room))
}

fun Intent.putRoomName(roomName: String): Intent {
    return putExtra("roomName", roomName)
}

fun Bundle.putSortState(sortState: SortState) {
    putSerializable("sort_state", sortState)
}

fun Intent.putTheme(theme: String): Intent {
    return putExtra("theme", theme)
}

fun Intent.putUserId(userId: String): Intent {
    return putExtra("user_id", userId)
}
