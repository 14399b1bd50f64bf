/*
 * Converts content-management payloads from the SDK into the app's local model types. Each null
 * scalar is replaced with a default such as "", false or 0, and timestamp strings are parsed as
 * UTC with the pattern yyyy-MM-dd HH:mm:ss. Mixed ContentAggregationsEntity lists are sorted by
 * their entity string: toVod, toEvent and toCategory each return null for any tag but their own,
 * so one entity lands in at most one list. Nested pieces such as images, resolutions, songs,
 * aggregators and booking details go through the smaller mappers here, so a change to one of them
 * reaches every parent that embeds it. The mappers keep no state and can be called in any order.
 */
package com.solnotor.mywellness.vod.data.local

import com.solnotor.mywellness.sdk.android.apis.client.cms.model.AggregatorFilterModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.AggregatorModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.CategoryModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ChannelData
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ContentAggregationsEntity
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ContentBoxModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.EventModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ImageItem
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ResolutionItem
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.SearchEventModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.SongModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.TrainerModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.UserBookingDetails
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VideoFile
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodCompletedModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodModel
import com.solnotor.mywellness.contextutil.getPartitionDate
import com.solnotor.mywellness.contextutil.parseDate
import com.solnotor.mywellness.contextutil.parseDateInZone
import com.solnotor.mywellness.vod.data.local.model.Aggregator
import com.solnotor.mywellness.vod.data.local.model.AggregatorFilter
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Channel
import com.solnotor.mywellness.vod.data.local.model.ContentBox
import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.EventSummary
import com.solnotor.mywellness.vod.data.local.model.Image
import com.solnotor.mywellness.vod.data.local.model.Resolution
import com.solnotor.mywellness.vod.data.local.model.Song
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.data.local.model.LocalUserBookingDetails
import com.solnotor.mywellness.vod.data.local.model.Video
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.data.local.model.VodCompleted

/* Mappers */

fun ContentAggregationsEntity.toEvent(): Event? {
    // The match is exact and case-sensitive, so an entity of "event" or null falls to the null
    // branch and is then dropped by the mapNotNull in toAggregationEntities.
    return if (entity == "Event") {
        // Each plannedStart and plannedEnd string is parsed twice, once for the date and once to
        // get its partition value through getPartitionDate. A null string gives a null date and a
        // partition of 0, and a null userBookingDetails stays null.
        Event(
            id = id ?: "",
            title = title ?: "",
            description = description ?: "",
            channelId = channelId ?: "",
            timezone = timezone ?: "",
            image = image.toImages(),
            playlist = playlist ?: "",
            video = video ?: "",
            obscenity = obscenity ?: false,
            tags = tags,
            isVisible = isVisible ?: false,
            automaticStreaming = automaticStreaming ?: false,
            // Falls back to the channel id when no physical activity id is set
            physicalActivityId = when {
                // isNullOrBlank treats whitespace as missing, so physicalActivityId "  " with
                // channelId "c1" yields "c1". Each !! follows a check that has just ruled out
                // null.
                !physicalActivityId.isNullOrBlank() -> physicalActivityId!!
                !channelId.isNullOrBlank() -> channelId!!
                else -> ""
            },
            categoriesId = categoriesId,
            statusStreaming = statusStreaming ?: "",
            liveFrom = liveFrom ?: "",
            isRecordedVideo = isRecordedVideo ?: false,
            language = language ?: "",
            entityType = entityType ?: "",
            raceId = raceId ?: "",
            startTimestamp = startTimestamp?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
            plannedStart = plannedStart?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
            plannedStartPartitionDate = plannedStart?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC")?.getPartitionDate() ?: 0,
            plannedEnd = plannedEnd?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
            plannedEndPartitionDate = plannedEnd?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC")?.getPartitionDate() ?: 0,
            trainerId = trainerId ?: "",
            bookedCount = bookedCount ?: 0,
            userBookingDetails = userBookingDetails?.toUserBookingDetails(),
        )
    } else {
        // Returning null rather than an empty Event lets callers filter out other entity kinds
        // with mapNotNull.
        null
    }
}

/**
 * A null model gives a null Song, while a present model whose fields are all null gives a Song
 * with every string set to "".
 */
fun toSong(songModel: SongModel?): Song? {
    return songModel?.let {
        Song(
            trackName = it.trackName ?: "",
            author = it.author ?: "",
            cover = it.cover ?: "",
            url = it.url ?: ""
        )
    }
}

/**
 * resolutions is mapped with no null fallback, each entry going through toResolution, and the
 * input order is kept.
 */
fun VideoFile.toVideo(): Video {
    return Video(
        format = format ?: "",
        baseUrl = baseUrl ?: "",
        resolutions = resolutions.map { it.toResolution() }
    )
}

/**
 * Shared by toVideo and toImage. A missing label or URL becomes "", so a Resolution never holds
 * null but may hold an empty URL.
 */
fun ResolutionItem.toResolution(): Resolution {
    return Resolution(
        resolution = this.resolution ?: "",
        fullUrl = this.fullUrl ?: ""
    )
}

fun ContentAggregationsEntity.toVod(): Vod? {
    // Only entities tagged "Vod" map. The video list is always empty here, and only
    // VodModel.toVod fills it.
    return if (entity == "Vod") Vod(
        id = id ?: "",
        title = title ?: "",
        description = description ?: "",
        channelId = channelId ?: "",
        images = images.toImages(),
        categoriesId = categoriesId,
        tag = tag,
        // Falls back to the channel id when no physical activity id is set
        physicalActivityId = when {
            // This is the same blank-aware fallback as the aggregation Event mapper. The two
            // copies are separate, so a change to the rule has to be made in both.
            !physicalActivityId.isNullOrBlank() -> physicalActivityId!!
            !channelId.isNullOrBlank() -> channelId!!
            else -> ""
        },
        date = date?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        timezone = timezone ?: "",
        playlist = playlist ?: "",
        video = video ?: "",
        trainerId = trainerId ?: "",
        obscenity = obscenity ?: false,
        duration = duration ?: 0,
        isVisible = isVisible ?: false,
        originalEventId = originalEventId ?: "",
        startTimestamp = startTimestamp?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        onAirEndTimestamp = onAirEndTimestamp?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        totalUsages = totalUsages ?: 0,
        totalUsers = totalUsers ?: 0,
        avgRating = avgRating ?: 0.0f,
        ratedBy = ratedBy ?: 0,
        liveFrom = liveFrom ?: "",
        language = language ?: "",
        supportedLanguages = supportedLanguages,
        entityType = entityType ?: "",
        videos = emptyList()
    ) else null
}
/**
 * Keeps the order and size of the input, with each element going through toTrainer.
 */
fun List<TrainerModel>.toTrainers(): List<Trainer> {
    return this.map { it.toTrainer() }
}

/**
 * imgUrl is passed through unchanged with no default, unlike the other string fields. music goes
 * through toSong, which keeps a missing song as null.
 */
fun TrainerModel.toTrainer(): Trainer {
    return Trainer(
        userId = userId ?: "",
        staffId = staffId ?: "",
        name = name ?: "",
        surname = surname ?: "",
        images = images.toImages(),
        videoCoverImages = videoCoverImages.toImages(),
        quote = quote ?: "",
        video = video ?: "",
        biography = biography ?: "",
        music = toSong(music),
        channelId = channelId ?: "",
        imgUrl = imgUrl
    )
}

fun List<ContentBoxModel>.toContentBoxes(): List<ContentBox> {
    return this.map { it.toContentBox() }
}

/**
 * aggregators goes through toAggregators, so any aggregator with no position takes its index
 * within this box's own list.
 */
fun ContentBoxModel.toContentBox(): ContentBox {
    return ContentBox(
        id = id ?: "",
        channelId = channelId ?: "",
        title = title ?: "",
        subTitle = subTitle ?: "",
        image = image.toImages(),
        video = video ?: "",
        tags = tags,
        aggregators = aggregators.toAggregators(),
    )
}

/**
 * Uses the same field mapping as ContentAggregationsEntity.toEvent, but with no entity check, so
 * it never returns null. physicalActivityId also has no channel fallback here: a null value
 * becomes "" even when channelId is set.
 */
fun EventModel.toEvent(): Event {
    return Event(
        id = id ?: "",
        title = title ?: "",
        description = description ?: "",
        channelId = channelId ?: "",
        timezone = timezone ?: "",
        image = image.toImages(),
        playlist = playlist ?: "",
        video = video ?: "",
        obscenity = obscenity ?: false,
        tags = tags,
        isVisible = isVisible ?: false,
        automaticStreaming = automaticStreaming ?: false,
        physicalActivityId = physicalActivityId ?: "",
        categoriesId = categoriesId,
        statusStreaming = statusStreaming ?: "",
        liveFrom = liveFrom ?: "",
        isRecordedVideo = isRecordedVideo ?: false,
        language = language ?: "",
        entityType = entityType ?: "",
        raceId = raceId ?: "",
        startTimestamp = startTimestamp?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        plannedStart = plannedStart?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        plannedStartPartitionDate = plannedStart?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC")?.getPartitionDate() ?: 0,
        plannedEnd = plannedEnd?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        plannedEndPartitionDate = plannedEnd?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC")?.getPartitionDate() ?: 0,
        trainerId = trainerId ?: "",
        bookedCount = bookedCount ?: 0,
        userBookingDetails = userBookingDetails?.toUserBookingDetails(),
    )
}

/**
 * Each timestamp is parsed as UTC with the pattern yyyy-MM-dd HH:mm:ss. A null plannedStart or
 * plannedEnd gives a null date and a partition of 0.
 */
fun SearchEventModel.toSearchEvent(): EventSummary {
    // filterNotNull drops null entries inside tags and categoryIds. The trainer id is read from
    // trainerUserId, and the start date and its partition both come from plannedStart.
    return EventSummary(
        id = id ?: "",
        title = title ?: "",
        channelId = channelId ?: "",
        timezone = timezone ?: "",
        image = image.toImages(),
        trainerId = trainerUserId ?: "",
        tags = tags.filterNotNull(),
        categoriesId = categoryIds.filterNotNull(),
        liveFrom = liveFrom ?: "",
        startTimestamp = plannedStart?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        startPartitionDate = plannedStart?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC")?.getPartitionDate() ?: 0,
        plannedEnd = plannedEnd?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        endPartitionDate = plannedEnd?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC")?.getPartitionDate() ?: 0,
        userBookingDetails = userBookingDetails?.toUserBookingDetails(),
    )
}
/* Extension function to convert UserBookingDetails to LocalUserBookingDetails */
fun UserBookingDetails.toUserBookingDetails(): LocalUserBookingDetails {
    // Every missing field collapses to "" or false.
    return LocalUserBookingDetails(
        bookedOnUtc = this.bookedOnUtc ?: "",
        reminderOnUtc = this.reminderOnUtc ?: "",
        status = this.status ?: "",
        success = this.success ?: false,
        userId = this.userId ?: "",
        waitingListOnUtc = this.waitingListOnUtc ?: "",
    )
}

/**
 * Same shape as toVideo. Resolutions keep their input order and each one goes through
 * toResolution.
 */
fun ImageItem.toImage(): Image {
    return Image(
        format = this.format ?: "",
        baseUrl = this.baseUrl ?: "",
        resolutions = this.resolutions.map { it.toResolution() }
    )
}

fun List<ImageItem>?.toImages(): List<Image> {
    // A null list and an empty list both give an empty list, so no parent model receives null
    // images.
    return this?.map { it.toImage() } ?: emptyList()
}
/**
 * The input is walked three times, once per mapper, and each output list keeps the input order. An
 * entity tagged with anything other than Vod, Event or Category ends up in none of the three
 * lists.
 */
fun List<ContentAggregationsEntity>.toAggregationEntities(): Triple<List<Vod>, List<Event>, List<Category>>{
    return Triple(
        first = this.mapNotNull { it.toVod() },
        second = this.mapNotNull { it.toEvent() },
        third = this.mapNotNull { it.toCategory() }
    )
}
/**
 * mapIndexed hands each element its index. For example, [A(position=null), B(position=5)] gives
 * positions 0 and 5. Nothing removes duplicates, so [A(position=1), B(position=null)] gives 1 and
 * 1.
 */
fun List<AggregatorModel>.toAggregators(): List<Aggregator>{
    return this.mapIndexed { index, it ->
        it.toAggregator(index)
    }
}
/**
 * The arguments are positional, so their order must match the Aggregator constructor. A null
 * filters value stays null rather than becoming an empty AggregatorFilter.
 */
fun AggregatorModel.toAggregator(index: Int): Aggregator{
    // A missing position falls back to the index in the source list.
    return Aggregator(
        id ?: "",
        label ?: "",
        contentType ?: "",
        position ?: index,
        sortList,
        staticContentsId,
        filters?.toAggregatorFilter(),
        tags,
    )
}

/**
 * Both lists are passed through unchanged, with no default applied.
 */
fun AggregatorFilterModel.toAggregatorFilter(): AggregatorFilter{
    return AggregatorFilter(
        categoryTypes,
        trainers
    )
}

/**
 * Uses the same exact-match rule as the Vod and Event entity mappers. Its field mapping matches
 * CategoryModel.toCategory field for field, so the two stay consistent only if they are edited
 * together.
 */
fun ContentAggregationsEntity.toCategory(): Category? {
    return if (entity == "Category") {
        Category(
            id = id ?: "",
            name = name ?: "",
            type = type ?: "",
            image = image.toImages(),
            channelId = channelId ?: "",
            orderIndex = orderIndex ?: 0,
            categoriesId = categoriesId,
            isMacro = isMacro ?: false
        )
    } else {
        null
    }
}

fun CategoryModel.toCategory(): Category {
    return Category(
        id = id ?: "",
        name = name ?: "",
        type = type ?: "",
        image = image.toImages(),
        channelId = channelId ?: "",
        orderIndex = orderIndex ?: 0,
        categoriesId = categoriesId,
        isMacro = isMacro ?: false
    )
}

/**
 * The loop keeps input order and size and gives the same result as mapping each element with
 * toCategory.
 */
fun List<CategoryModel>.toCategories(): List<Category> {
    val categories = mutableListOf<Category>()
    for (categoryModel in this) {
        val category = categoryModel.toCategory()
        categories.add(category)
    }
    return categories
}

/**
 * Unlike the aggregation Vod mapper, this one fills videos from the model through toVideo. It
 * takes physicalActivityId with no channel fallback, so a null value becomes "".
 */
fun VodModel.toVod(): Vod =
    Vod(
        id = id ?: "",
        title = title ?: "",
        description = description ?: "",
        channelId = channelId ?: "",
        images = images.toImages(),
        categoriesId = categoriesId,
        tag = tag,
        physicalActivityId = physicalActivityId ?: "",
        date = date?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        timezone = timezone ?: "",
        playlist = playlist ?: "",
        video = video ?: "",
        trainerId = trainerId ?: "",
        obscenity = obscenity ?: false,
        duration = duration ?: 0,
        isVisible = isVisible ?: false,
        originalEventId = originalEventId ?: "",
        startTimestamp = startTimestamp?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        onAirEndTimestamp = onAirEndTimestamp?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        totalUsages = totalUsages ?: 0,
        totalUsers = totalUsers ?: 0,
        avgRating = avgRating ?: 0.0f,
        ratedBy = ratedBy ?: 0,
        liveFrom = liveFrom ?: "",
        language = language ?: "",
        supportedLanguages = supportedLanguages,
        entityType = entityType ?: "",
        videos = videos.map { it.toVideo() }
    )

/**
 * appFacilityId comes from the caller and not from ChannelData. The same payload maps to a different
 * Channel for each facility.
 */
fun ChannelData.toChannel(appFacilityId: String): Channel {
    // The Channel ends up with two facility ids: facilityId from the payload and appFacilityId
    // from the caller. Nullable maps and lists become empty rather than null.
    return Channel(
        id = id ?: "",
        name = name ?: "",
        type = type ?: "",
        logo = logo ?: "",
        timezone = timezone ?: "",
        appType = appType ?: "",
        defaultLanguage = defaultLanguage ?: "",
        facilityId = facilityId ?: "",
        facilityUrl = facilityUrl ?: "",
        isRootChannel = isRootChannel ?: false,
        otherAttributes = otherAttributes ?: emptyMap(),
        assets = assets ?: emptyMap(),
        isVisible = isVisible ?: false,
        videoSupportedLanguages = videoSupportedLanguages ?: emptyList(),
        appFacilityId = appFacilityId
    )
}

/**
 * The dates are parsed with a date-only pattern, so any time part is not read. A null date stays
 * null.
 */
fun VodCompletedModel.toVodCompleted(): VodCompleted {
    // Both dates go through parseDate rather than parseDateInZone, so no UTC zone is passed here,
    // unlike the event and VOD mappers.
    return VodCompleted(
        vodId = vodId ?: "",
        completedOnUtc = completedOnUtc?.parseDate("yyyy-MM-dd"),
        startedOnUtc = startedOnUtc?.parseDate("yyyy-MM-dd"),
        userBehaviour = userBehaviour ?: ""
        )
}
