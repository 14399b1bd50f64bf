/*
 * A leaderboard row with a default for every field, so it can be built from partial data, and
 * toJson writes it as a Gson JSON object string.
 */
package com.solnotor.mywellness.v2.data.user.local.model

import com.google.gson.JsonObject

/**
 * One person of the leaderboard: ranking position, who it is and the score shown.
 */
data class LeaderboardEntry(
    val position: Int = -1,
    val userId: String = "",
    val score: Double = 0.0,
    val nickname: String = "",
    val imageUrl: String = "",
    val gender: String = "",
    val counterStr: String = "",
    val unitOfMeasure: String = ""
) {
    /** The entry as a ranking row (challenge.model.RankingEntry), which the leaderboard screen reads back. */
    fun toJson(): String = JsonObject().apply {
        addProperty("pos", position)
        addProperty("userId", userId)
        addProperty("counter", score)
        addProperty("nickName", nickname)
        addProperty("picture", imageUrl)
        // gender is left out when it is empty, while every other property is always written, even
        // with its default value.
        if (gender.isNotEmpty()) addProperty("gender", gender)
        addProperty("counterStr", counterStr)
        addProperty("unitOfMeasure", unitOfMeasure)
    }.toString()
}
