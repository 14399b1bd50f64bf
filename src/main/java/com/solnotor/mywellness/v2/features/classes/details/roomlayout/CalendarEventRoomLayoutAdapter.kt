/*
 * Shows a class room's seat map as a flat grid in a RecyclerView. The constructor expands the
 * SeatMap into a row-major list of Place cells, one for each column and row, and attaches each
 * seat plus the participant whose station matches that seat's label. getItemViewType picks a cell
 * kind from the seat's availability, type and occupant, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it using FacilityState colours and Picasso images. Every
 * holder sends clicks to the adapter, which reads the Place stored in the view tag and passes it
 * to the optional PlaceClickListener, while selectPlace records the chosen place and refreshes the
 * changed cells.
 */
package com.solnotor.mywellness.v2.features.classes.details.roomlayout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.solnotor.mywellness.api.model.EventParticipant
import com.solnotor.mywellness.api.model.SeatMap
import com.solnotor.mywellness.api.model.SeatPlace
import jp.wasabeef.picasso.transformations.CropCircleTransformation
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.workout.widget.ViewUtils
import java.util.Locale
import java.util.Objects

/**
 * The adapter is also the OnClickListener handed to every view holder, so all cell clicks come
 * back to onClick.
 */
class CalendarEventRoomLayoutAdapter(private val context: Context, layout: SeatMap, participants: List<EventParticipant>, mLoggedUserId: String, private val placeClickListener: PlaceClickListener?) : RecyclerView.Adapter<CalendarEventRoomLayoutAdapter.BaseViewHolder>(), OnClickListener {
    private val loggedUserId: String
    /**
     * Changed only through selectPlace. It is compared with Place.equals, so any Place with the
     * same column and row counts as selected.
     */
    var selectedPlace: Place? = null
        private set
    /**
     * These three values are read at bind time, so setting them affects only cells bound
     * afterwards.
     */
    var instructorName: String = ""
    var instructorImageUrl: String = ""
    var loggedUserImageUrl: String = ""
    /**
     * Filled once by buildPlaces during init and then accessed with !!. The item at index (row -
     * 1) * cols + (column - 1) is the Place with those 1-based coordinates.
     */
    private var places: MutableList<Place?>? = null
    private val cols: Int
    private val inflater: LayoutInflater
    private val accentColor: Int
    private val mainColor: Int
    private val slateGrey: Int

    /**
     * Puts the listener on the whole item view, so a tap anywhere in the cell reaches onClick.
     */
    open class BaseViewHolder(itemView: View, listener: OnClickListener) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(listener)
        }
    }

    /**
     * column and row are 1-based. Equality and hash use only these two, so seat and participant
     * play no part in matching.
     */
    class Place(val column: Int, val row: Int) {
        var seat: SeatPlace? = null
        var participant: EventParticipant? = null

        override fun hashCode(): Int {
            return Objects.hash(column, row)
        }

        override fun equals(obj: Any?): Boolean {
            if (this === obj) return true
            if (obj == null || javaClass != obj.javaClass) return false
            val other = obj as Place
            return column == other.column && row == other.row
        }
    }

    class StationViewHolder(itemView: View, listener: OnClickListener) : BaseViewHolder(itemView, listener) {
        val nameView: TextView

        val labelView: TextView

        val imageView: ImageView

        init {
            nameView = itemView.findViewById(R.id.name)
            labelView = itemView.findViewById(R.id.label)
            imageView = itemView.findViewById(R.id.image)
        }
    }

    class StationEmptyViewHolder(itemView: View, listener: OnClickListener) : BaseViewHolder(itemView, listener) {
        val nameView: TextView

        val stationView: TextView

        val imageView: ImageView

        init {
            nameView = itemView.findViewById(R.id.name)
            stationView = itemView.findViewById(R.id.station)
            imageView = itemView.findViewById(R.id.image)
        }
    }

    class EmptyViewHolder(itemView: View, listener: View.OnClickListener) : BaseViewHolder(itemView, listener)

    class InstructorViewHolder(itemView: View, listener: OnClickListener) : BaseViewHolder(itemView, listener) {
        val nameView: TextView

        val imageView: ImageView

        init {
            nameView = itemView.findViewById(R.id.name)
            imageView = itemView.findViewById(R.id.image)
        }
    }

    class GenericViewHolder(itemView: View, listener: OnClickListener) : BaseViewHolder(itemView, listener) {
        val iconView: ImageView

        init {
            iconView = itemView.findViewById(R.id.icon)
        }
    }

    interface PlaceClickListener {
        fun onPlaceClick(place: Place?)
    }

    init {
        val rows: Int = layout.getRows()
        cols = layout.getCols()
        inflater = LayoutInflater.from(context)
        loggedUserId = mLoggedUserId
        // The three colours are resolved once here and reused on every bind.
        accentColor = ContextCompat.getColor(context, R.color.accent_colour)
        mainColor = ContextCompat.getColor(context, R.color.main_colour)
        slateGrey = ContextCompat.getColor(context, R.color.slate_grey)
        // Must run after cols is assigned, because every index in buildPlaces is computed from it.
        buildPlaces(layout, participants)
    }

    private fun buildPlaces(layout: SeatMap, participants: List<EventParticipant>) {
        places = ArrayList<Place?>(cols * layout.getRows())
        val rows: Int = layout.getRows()
        var row = 0
        while (row < rows) {
            for (col in 0..<cols) {
                // The target index always equals the current list size, so this appends. For
                // example, with cols 4, row 1 and col 2 give index 6 and Place(3, 2).
                this.places!!.add(row * cols + col, Place(col + 1, row + 1))
            }
            row++
        }

        for (place in layout.getPlaces()) {
            // Turns the seat's 1-based posX/posY into the list index. For example, posX 3 and posY
            // 2 with cols 4 gives (2-1)*4 + (3-1) = 6.
            val index = (place.posY - 1) * cols + (place.posX - 1)
            if (index >= 0) {
                this.places!!.get(index)!!.seat = place

                // Only seats typed "station" (case-insensitive) get an occupant. If several
                // participants carry the same station label, the last one in the list is kept.
                if (place.getType()?.lowercase(Locale.getDefault()) == "station") {
                    for (participant in participants) {
                        if (!participant.station.isNullOrEmpty() && participant.station == place.getLabel()) {
                            places!!.get((place.posY - 1) * cols + (place.posX - 1))!!.participant = participant
                        }
                    }
                }
            }
        }
    }

    /**
     * A null type or one not listed here falls back to the instructor icon.
     */
    private fun getIconResource(seat: SeatPlace?): Int = when (seat?.type?.lowercase(Locale.getDefault())) {
        "speaker" -> R.drawable.ic_class_layout_subwoofer
        "mirror" -> R.drawable.ic_class_layout_mirror
        "tv" -> R.drawable.ic_class_layout_tv
        "fan" -> R.drawable.ic_class_layout_fan
        "bigscreen" -> R.drawable.ic_class_layout_big_screen
        else -> R.drawable.ic_class_layout_instructor
    }

    /**
     * Inverse of the index formula in buildPlaces. A null place gives -1, which selectPlace treats
     * as nothing to refresh.
     */
    private fun positionOf(place: Place?): Int {
        var position = -1
        if (place != null) {
            position = (place.row - 1) * cols + (place.column - 1)
        }
        return position
    }

    /**
     * The tag is set before branching on the holder type, so onClick finds a Place for every kind
     * of cell, empty ones included.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.itemView.tag = places!!.get(position)
        when (holder) {
            is EmptyViewHolder -> {
                // Il view holder vuoto non necessita di alcun binding
            }

            is StationViewHolder -> {
                // A null or empty pictureUrl makes loadImage show the placeholder drawable
                // instead.
                val participant1 = places!!.get(position)!!.participant
                loadImage(holder.imageView, participant1?.pictureUrl, R.drawable.tg_user_profile_user_place_holder)

                // Imposta il label del posto
                holder.labelView.text = places!!.get(position)!!.seat?.label

                // Controlla se questo posto è dell'utente corrente
                if (loggedUserId == places!![position]!!.participant?.userId) {
                    // The current user's own seat takes its colours from FacilityState: sortIndex
                    // for the name and label oval, and lastPosition for the label text.
                    holder.nameView.setText(R.string.common_you)
                    holder.nameView.setTextColor(FacilityState.sortIndex)
                    holder.labelView.setTextColor(FacilityState.lastPosition)
                    holder.labelView.setBackground(
                        ViewUtils.getTintedDrawable(
                            context,
                            R.drawable.bg_oval,
                            FacilityState.sortIndex
                        )
                    )
                } else {
                    holder.nameView.text = places!!.get(position)!!.participant?.nickName
                    // FacilityState.selected chooses the scheme. When false, the name and oval use
                    // the accent colour with main-colour label text. When true, the two colours
                    // are swapped.
                    if (!FacilityState.selected) {
                        holder.nameView.setTextColor(accentColor)
                        holder.labelView.setBackground(
                            ViewUtils.getTintedDrawable(
                                context,
                                R.drawable.bg_oval,
                                accentColor
                            )
                        )
                        holder.labelView.setTextColor(mainColor)
                    } else {
                        holder.nameView.setTextColor(mainColor)
                        holder.labelView.setBackground(
                            ViewUtils.getTintedDrawable(
                                context,
                                R.drawable.bg_oval,
                                mainColor
                            )
                        )
                        holder.labelView.setTextColor(accentColor)
                    }
                }
            }

            is StationEmptyViewHolder -> {
                // An empty station equal by coordinates to selectedPlace is drawn as the logged
                // user's pending seat, with their image and the "you" text.
                if (places!!.get(position) == selectedPlace) {
                    // Questo è il posto selezionato
                    loadImage(holder.imageView, loggedUserImageUrl, R.drawable.tg_user_profile_user_place_holder)
                    holder.imageView.visibility = View.VISIBLE
                    holder.stationView.visibility = View.GONE
                    // The label is cleared as well as hidden, so a recycled view does not keep
                    // another seat's label.
                    holder.stationView.text = ""
                    holder.nameView.setText(R.string.common_you)
                    holder.nameView.setTextColor(FacilityState.sortIndex)
                } else {
                    // Posto vuoto normale
                    holder.imageView.visibility = View.GONE
                    holder.stationView.visibility = View.VISIBLE
                    holder.stationView.text = places!!.get(position)!!.seat?.label
                    holder.nameView.setText(R.string.common_available)

                    if (!FacilityState.selected) {
                        holder.nameView.setTextColor(accentColor)
                        holder.stationView.setBackground(
                            ViewUtils.getTintedDrawable(
                                context,
                                R.drawable.bg_oval,
                                accentColor
                            )
                        )
                        holder.stationView.setTextColor(mainColor)
                    } else {
                        // In the selected facility scheme only the name colour is set here.
                        holder.nameView.setTextColor(slateGrey)
                    }
                }
            }

            is InstructorViewHolder -> {
                // The accent filter tints only the placeholder icon, when no instructor image URL
                // was requested. A remote photo is cropped to a circle and left untinted.
                if (!loadImage(holder.imageView, instructorImageUrl, R.drawable.ic_class_layout_instructor) {
                        transform(CropCircleTransformation())
                    }) {
                    if (!FacilityState.selected) {
                        holder.imageView.setColorFilter(accentColor)
                    }
                }

                // An empty instructorName leaves whatever text the view already shows.
                if (instructorName.length > 0) {
                    holder.nameView.text = instructorName
                }

                if (!FacilityState.selected) {
                    holder.nameView.setTextColor(accentColor)
                }
            }

            is GenericViewHolder -> {
                // The icon is chosen from the seat type through getIconResource.
                holder.iconView.setImageResource(getIconResource(places!!.get(position)!!.seat))
                if (!FacilityState.selected) {
                    holder.iconView.setColorFilter(accentColor)
                }
            }
        }
    }

    // Returns true when a remote image was requested, false when only the placeholder was shown.
    private fun loadImage(imageView: ImageView, imageUrl: String?, placeholder: Int, transformation: RequestCreator.() -> RequestCreator = { this }): Boolean {
        var isImageLoaded = false
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            // The placeholder also serves as the error image, so a failed download still shows it.
            // The transformation argument defaults to returning the request unchanged.
            val requestCreator = Picasso.with(imageView.context).load(imageUrl).fit().centerCrop().placeholder(placeholder).error(placeholder)
            transformation(requestCreator).into(imageView)
            isImageLoaded = true
        } else {
            // With no URL the placeholder resource is loaded through Picasso, so the call returns
            // false.
            Picasso.with(imageView.context).load(placeholder).into(imageView)
        }
        return isImageLoaded
    }

    /**
     * ITEM_TYPE_EMPTY, and any view type not listed, falls through to the empty layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            ITEM_TYPE_GENERIC -> return GenericViewHolder(inflater.inflate(R.layout.listitem_class_layout_generic, parent, false), this)
            ITEM_TYPE_INSTRUCTOR -> return InstructorViewHolder(inflater.inflate(R.layout.listitem_class_layout_instructor, parent, false), this)
            ITEM_TYPE_STATION -> return StationViewHolder(inflater.inflate(R.layout.listitem_class_layout_station, parent, false), this)
            ITEM_TYPE_STATION_EMPTY -> return StationEmptyViewHolder(inflater.inflate(R.layout.listitem_class_layout_station_empty, parent, false), this)
        }
        return EmptyViewHolder(inflater.inflate(R.layout.listitem_class_layout_empty, parent, false), this)
    }

    /**
     * The old position is computed before the field is overwritten. For example, with cols 4,
     * moving from Place(2, 1) to Place(3, 2) refreshes position 6 and then position 1. Choosing
     * the same place again refreshes it once, and passing null refreshes only the old cell.
     */
    fun selectPlace(selectedPlace: Place?) {
        val oldPosition = positionOf(this.selectedPlace)
        this.selectedPlace = selectedPlace
        val newPosition = positionOf(this.selectedPlace)
        if (newPosition >= 0) {
            notifyItemChanged(newPosition)
        }

        if (oldPosition != newPosition && oldPosition >= 0) {
            notifyItemChanged(oldPosition)
        }
    }

    override fun getItemCount(): Int {
        return places!!.size
    }

    /**
     * Chooses the cell kind in this order: a missing seat or an explicit isAvailable of false
     * gives empty. A station then splits on whether it has a participant, both instructor types
     * share one layout, and every other type is generic.
     */
    override fun getItemViewType(position: Int): Int {
        val seat = places!!.get(position)!!.seat
        if (seat == null || seat.isAvailable == false) {
            return ITEM_TYPE_EMPTY
        }

        val type = seat.type?.lowercase(Locale.getDefault())
        when (type) {
            "station" -> if (places!!.get(position)!!.participant == null) {
                return ITEM_TYPE_STATION_EMPTY
            } else {
                return ITEM_TYPE_STATION
            }

            "instructor", "instructorstation" -> return ITEM_TYPE_INSTRUCTOR
            else -> return ITEM_TYPE_GENERIC
        }
    }

    override fun onClick(view: View) {
        // The tag was set in onBindViewHolder, so every bound cell carries its Place.
        val place = view.tag as Place
        placeClickListener?.onPlaceClick(place)
    }

    companion object {
        /**
         * Empty uses -1 so it cannot clash with the non-negative types, and onCreateViewHolder
         * builds it as its fallback case.
         */
        private const val ITEM_TYPE_EMPTY: Int = -1
        private const val ITEM_TYPE_STATION = 0
        private const val ITEM_TYPE_INSTRUCTOR = 1
        private const val ITEM_TYPE_GENERIC = 2
        private const val ITEM_TYPE_STATION_EMPTY = 3
    }
}
