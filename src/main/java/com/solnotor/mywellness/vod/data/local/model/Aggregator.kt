package com.solnotor.mywellness.vod.data.local.model

data class Aggregator(
    val id: String,
    val label: String,
    /** Tipo lógico de contenido del agregador (ver [type]). */
    val contentType: String,
    val position: Int,
    private val sortList: List<String>,
    private val staticContentsId: List<String>,
    private val filters: AggregatorFilter?,
    val tags: List<String>,
) {
    /** Tipo lógico como enum; [AggregatorType.Unknown] si no se reconoce. */
    val type: AggregatorType
        get() = try {
            // valueOf needs an exact, case-sensitive constant name; any other string, including an
            // empty one, throws and falls back to Unknown.
            AggregatorType.valueOf(contentType)
        } catch (_: Exception) {
            AggregatorType.Unknown
        }

    /**
     * Constant names are matched against contentType text, so renaming one changes parsing.
     */
    enum class AggregatorType {
        Vod,
        Category,
        Trainer,
        Event,
        Outdoor,
        Content,
        Equipment,
        Workout,
        Launcher,
        TgSession,
        Routine,
        UnityApp,
        Unknown,
    }
}
