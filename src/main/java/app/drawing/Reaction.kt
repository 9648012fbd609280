/*
 * Pairs a nickname with a stamp string; both default to empty.
 */
package app.drawing

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Reaction(
    @SerializedName("nickname") val nickname: String = "",
    @SerializedName("stamp") val stamp: String = ""
) : Serializable
