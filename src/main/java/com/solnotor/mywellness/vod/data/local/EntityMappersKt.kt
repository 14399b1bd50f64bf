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
import com.solnotor.mywellness.vod.data.local.model.UserBookingDetails2
import com.solnotor.mywellness.vod.data.local.model.Video
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.data.local.model.VodCompleted

/* Mappers */

fun ContentAggregationsEntity.toEvent(): Event? {
    // This is an exact, case-sensitive match. Any other entity yields null so that mapNotNull in
    // toAggregationEntitiesType can skip it.
    return if (entity == "Event") {
        Event(
            id = entityId ?: "",
            title = title ?: "",
            description = description ?: "",
            timezone = timezone ?: "",
            coverUrl = coverUrl ?: "",
            imageUrls = images.toImages(),
            videoUrl = videoTrailerUrl ?: "" ,
            language = language ?: "",
            isUpcoming = upcoming ?: false,
            tags = tags,
            isVisible = isVisible ?: false,
            automaticStreaming = automaticStreaming ?: false,
            // Falls back to the channel id when no physical activity id is set
            physicalActivityId = when {
                // isNullOrBlank treats a whitespace-only id as missing, unlike the plain ?:
                // defaults elsewhere. The !! relies on that check just above, since a property
                // read cannot be smart-cast here.
                !physicalActivityId.isNullOrBlank() -> physicalActivityId!!
                !channelId.isNullOrBlank() -> channelId!!
                else -> ""
            },
            categoriesId = categoriesId,
            streamingStatus = streamingStatus ?: "",
            liveFrom = liveFrom ?: "",
            isRecordedVideo = isRecordedVideo ?: false,
            trainerId = trainerId ?: "",
            entity = entity ?: "",
            raceDateString = raceDateString ?: "",
            availableFrom = availableFrom?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
            startDate = startDate?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
            partitionDate = startDate?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC")?.getPartitionDate() ?: 0,
            endDate = endDate?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
            endDatePartition = endDate?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC")?.getPartitionDate() ?: 0,
            eventType = eventType ?: "",
            raceType = raceType ?: 0,
            userBookingDetails = userBookingDetails?.toUserBookingDetails(),
        )
    } else {
        null
    }
}

/**
 * A null model gives a null Song, not a Song of empty strings.
 */
fun toSong(songModel: SongModel?): Song? {
    return songModel?.let {
        Song(
            name = it.name ?: "",
            artist = it.artist ?: "",
            album = it.album ?: "",
            link = it.link ?: ""
        )
    }
}

/**
 * Resolutions are mapped one to one, keeping their order.
 */
fun VideoFile.toVideo(): Video {
    return Video(
        path = path ?: "",
        quality = quality ?: "",
        resolutions = resolutions.map { it.toResolution() }
    )
}

fun ResolutionItem.toResolution(): Resolution {
    return Resolution(
        videoUrl = this.videoUrl ?: "",
        resolution = this.resolution ?: ""
    )
}

fun ContentAggregationsEntity.toVod(): Vod? {
    // Only entities tagged "Vod" map. The tags come from kalturaTags rather than tags. The video
    // list is always empty here, and only VodModel.toVod fills it.
    return if (entity == "Vod") Vod(
        id = entityId ?: "",
        title = title ?: "",
        description = description ?: "",
        timezone = timezone ?: "",
        imageUrls = images.toImages(),
        categoriesId = categoriesId,
        tags = kalturaTags,
        // Falls back to the channel id when no physical activity id is set
        physicalActivityId = when {
            // A whitespace-only physicalActivityId is skipped in favour of channelId, the same as
            // in the Event mapper.
            !physicalActivityId.isNullOrBlank() -> physicalActivityId!!
            !channelId.isNullOrBlank() -> channelId!!
            else -> ""
        },
        publishDate = publishDate?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        coverUrl = coverUrl ?: "",
        videoUrl = videoTrailerUrl ?: "",
        language = language ?: "",
        eventType = eventType ?: "",
        isUpcoming = upcoming ?: false,
        duration = duration ?: 0,
        isVisible = isVisible ?: false,
        supportedLanguages = availableLanguages ?: "",
        plannedStart = availableFrom?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        plannedEnd = availableTo?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        totalUsages = totalUsages ?: 0,
        totalUsers = totalUsers ?: 0,
        avgRating = averageRating ?: 0.0f,
        velocity = velocity ?: 0,
        liveFrom = liveFrom ?: "",
        trainerId = trainerId ?: "",
        entity = entity ?: "",
        videos = emptyList()
    ) else null
}
fun List<TrainerModel>.toTrainers(): List<Trainer> {
    return this.map { it.toTrainer() }
}

/**
 * A null song stays null. Missing text fields become "".
 */
fun TrainerModel.toTrainer(): Trainer {
    return Trainer(
        trainerId = trainerId ?: "",
        fullName = fullName ?: "",
        description = description ?: "",
        image = image ?: "",
        urls = images.toImages(),
        channelId = images.toImages(),
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        location = location ?: "",
        song = toSong(song),
        tags = tags ?: "",
        race = race
    )
}

fun List<ContentBoxModel>.toContentBox(): List<ContentBox> {
    return this.map { it.toContentBox() }
}

/**
 * Aggregators are indexed by their position within this box's list, not across boxes.
 */
fun ContentBoxModel.toContentBox(): ContentBox {
    return ContentBox(
        id = id ?: "",
        feed = feed ?: "",
        featured = featured ?: "",
        boxId = boxId ?: "",
        imageUrls = images.toImages(),
        entity = entity ?: "",
        title = title,
        aggregators = aggregators.toAggregators(),
    )
}

/**
 * Unlike the aggregation mapper, there is no channelId fallback here. A null physicalActivityId
 * becomes "" and a blank one is kept as is.
 */
fun EventModel.toEvent(): Event {
    return Event(
        id = id ?: "",
        title = title ?: "",
        description = description ?: "",
        timezone = timezone ?: "",
        coverUrl = coverUrl ?: "",
        imageUrls = images.toImages(),
        videoUrl = videoTrailerUrl ?: "",
        language = language ?: "",
        isUpcoming = upcoming ?: false,
        tags = tags,
        isVisible = isVisible ?: false,
        automaticStreaming = automaticStreaming ?: false,
        physicalActivityId = physicalActivityId ?: "",
        categoriesId = categoriesId,
        streamingStatus = streamingStatus ?: "",
        liveFrom = liveFrom ?: "",
        isRecordedVideo = isRecordedVideo ?: false,
        trainerId = trainerId ?: "",
        entity = entity ?: "",
        raceDateString = raceDateString ?: "",
        availableFrom = availableFrom?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        startDate = startDate?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        partitionDate = startDate?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC")?.getPartitionDate() ?: 0,
        endDate = endDate?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        endDatePartition = endDate?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC")?.getPartitionDate() ?: 0,
        eventType = eventType ?: "",
        raceType = raceType ?: 0,
        userBookingDetails = userBookingDetails?.toUserBookingDetails(),
    )
}

/**
 * Each timestamp is parsed as UTC with the pattern yyyy-MM-dd HH:mm:ss. A null liveFrom or endDate
 * gives a null date and a partition of 0.
 */
fun SearchEventModel.toSearchEvent(): EventSummary {
    return EventSummary(
        id = id ?: "",
        title = title ?: "",
        channelId = channelId ?: "",
        timezone = timezone ?: "",
        imageUrls = images.toImages(),
        trainerId = trainerId ?: "",
        tags = tags,
        categoriesId = categoriesId,
        race = race ?: "",
        liveFrom = liveFrom?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        liveFromPartition = liveFrom?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC")?.getPartitionDate() ?: 0,
        endDate = endDate?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        endDatePartition = endDate?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC")?.getPartitionDate() ?: 0,
        userBookingDetails = userBookingDetails?.toUserBookingDetails(),
    )
}
/* Extension function to convert UserBookingDetails to UserBookingDetails2 */
fun UserBookingDetails.toUserBookingDetails(): UserBookingDetails2 {
    // Every missing field collapses to "" or false. An absent booking id therefore cannot be told
    // apart from an empty one.
    return UserBookingDetails2(
        bookingId = this.bookingId ?: "",
        bookingActivityCode = this.bookingActivityCode ?: "",
        bookingStatus = this.bookingStatus ?: "",
        isCancellable = this.isCancellable ?: false,
        roomName = this.roomName ?: "",
        solnotorFacilityCode = this.solnotorFacilityCode ?: "",
    )
}

fun ImageItem.toImage(): Image {
    return Image(
        baseUrl = this.baseUrl ?: "",
        urlSuffix = this.urlSuffix ?: "",
        resolutions = this.resolutions.map { it.toResolution() }
    )
}

/**
 * A null list maps to an empty list, so callers never receive null. Item order is kept.
 */
fun List<ImageItem>?.toImages(): List<Image> {
    return this?.map { it.toImage() } ?: emptyList()
}
/**
 * Every entity is run through all three mappers. Each mapper returns null unless its own entity
 * tag matches, so an item lands in at most one list, and items with any other tag are dropped.
 * Each list keeps the input order.
 */
fun List<ContentAggregationsEntity>.toAggregationEntitiesType(): Triple<List<Vod>, List<Event>, List<Category>>{
    return Triple(
        first = this.mapNotNull { it.toVod() },
        second = this.mapNotNull { it.toEvent() },
        third = this.mapNotNull { it.toCategory() }
    )
}
fun List<AggregatorModel>.toAggregators(): List<Aggregator>{
    // The index is the position in the source list. It is stored on each Aggregator so the server
    // order can be recovered after the list is sorted or filtered.
    return this.mapIndexed { index, it ->
        it.toAggregator(index)
    }
}
/**
 * Arguments are positional, so their order must match the Aggregator constructor. A null filter
 * stays null rather than becoming an empty filter.
 */
fun AggregatorModel.toAggregator(index: Int): Aggregator{
    return Aggregator(
        id ?: "",
        title ?: "",
        type ?: "",
        index,
        layout,
        order,
        filter?.toAggregatorFilter(),
        items,
    )
}

fun AggregatorFilterModel.toAggregatorFilter(): AggregatorFilter{
    return AggregatorFilter(
        key,
        value
    )
}

fun ContentAggregationsEntity.toCategory(): Category? {
    // The aggregation payload has no markdown, priority or premium flag. These fields get fixed
    // defaults of "", 0 and false.
    return if (entity == "Category") {
        Category(
            id = entityId ?: "",
            name = name ?: "",
            markdownContent = "",
            coverUrl = coverImages.toImages(),
            featured = timezone ?: "",
            priority = 0,
            tag = categoriesId,
            isPremium = false
        )
    } else {
        null
    }
}

fun CategoryModel.toCategory(): Category {
    return Category(
        id = id ?: "",
        name = name ?: "",
        markdownContent = markdownContent ?: "",
        coverUrl = images.toImages(),
        featured = featured ?: "",
        priority = priority ?: 0,
        tag = tags,
        isPremium = isPremium ?: false
    )
}

/**
 * This produces one Category per model, in the input order. An empty input gives an empty list.
 */
fun List<CategoryModel>.toCategories(): List<Category> {
    val categories = mutableListOf<Category>()
    for (categoryModel in this) {
        val category = categoryModel.toCategory()
        categories.add(category)
    }
    return categories
}

fun VodModel.toVod(): Vod =
    Vod(
        id = id ?: "",
        title = title ?: "",
        description = description ?: "",
        timezone = timezone ?: "",
        imageUrls = images.toImages(),
        categoriesId = categoriesId,
        tags = tags,
        physicalActivityId = physicalActivityId ?: "",
        publishDate = publishDate?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        coverUrl = coverUrl ?: "",
        videoUrl = videoTrailerUrl ?: "",
        language = language ?: "",
        eventType = eventType ?: "",
        isUpcoming = upcoming ?: false,
        duration = duration ?: 0,
        isVisible = isVisible ?: false,
        supportedLanguages = availableLanguages ?: "",
        plannedStart = availableFrom?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        plannedEnd = availableTo?.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC"),
        totalUsages = totalUsages ?: 0,
        totalUsers = totalUsers ?: 0,
        avgRating = averageRating ?: 0.0f,
        velocity = velocity ?: 0,
        liveFrom = liveFrom ?: "",
        trainerId = trainerId ?: "",
        extraTags = extraTags ?: emptyList(),
        entity = entity ?: "",
        videos = videos.map { it.toVideo() }
    )

/**
 * facilityId comes from the caller and not from ChannelData. The same payload maps to a different
 * Channel for each facility.
 */
fun ChannelData.toChannel(appFacilityId: String): Channel {
    return Channel(
        streamingId = streamingId ?: "",
        streamingTag = streamingTag ?: "",
        type = type ?: "",
        name = name ?: "",
        tags = tags ?: "",
        creatorTags = creatorTags ?: "",
        coverUrl = coverUrl ?: "",
        avatarUrl = avatarUrl ?: "",
        creatorId = creatorId ?: "",
        isNew = isNew ?: false,
        description = description,
        short = shortDescription,
        isPremium = isPremium ?: false,
        videoQuality = videoQuality,
        facilityId = appFacilityId
    )
}

/**
 * completedDate is parsed with a date-only pattern, so any time part is not read. A null
 * completedDate leaves both date fields null.
 */
fun VodCompletedModel.toVodCompleted(): VodCompleted {
    return VodCompleted(
        id = id ?: "",
        idVideo = completedDate?.parseDate("yyyy-MM-dd"),
        onGoing = completedDate?.parseDate("yyyy-MM-dd"),
        userId = userId ?: ""
        )
}
