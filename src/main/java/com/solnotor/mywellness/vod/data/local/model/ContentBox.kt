package com.solnotor.mywellness.vod.data.local.model

/**
 * Representa un contenedor de contenido.
 *
 * Campos:
 * - id: identificador de la caja.
 * - channelId: identificador del canal.
 * - title: título.
 * - subTitle: subtítulo.
 * - image: imágenes de la caja.
 * - video: video asociado.
 * - tags: etiquetas.
 * - aggregators: agregadores de esta caja.
 */
data class ContentBox(
    var id: String,
    var channelId: String,
    var title: String,
    var subTitle: String,
    var image: List<Image>,
    var video: String,
    var tags: List<String>,
    var aggregators: List<Aggregator>,
)
