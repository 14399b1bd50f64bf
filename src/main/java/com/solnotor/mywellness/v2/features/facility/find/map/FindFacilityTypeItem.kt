/*
 * Shows facility club types as underlined, lower-cased labels in a FastAdapter list. The factory
 * wraps each ClubType in an item whose identifier comes from the enum constant's hash. The adapter
 * inflates item_find_facility_type into a TypeViewHolder. bindView then picks a string resource
 * for the type and writes it into the single text view. These items carry no listener and no other
 * state.
 */
package com.solnotor.mywellness.v2.features.facility.find.map

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import kotlinx.android.synthetic.main.item_find_facility_type.view.*

class FindFacilityTypeItem(val facilityType: UserProfile.ClubType) : AbstractItem<FindFacilityTypeItem, FindFacilityTypeItem.TypeViewHolder>() {
    override fun getType(): Int {
        return R.id.fastadapter_findfacilitytypeitem_id
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_find_facility_type
    }

    override fun getViewHolder(view: View): TypeViewHolder {
        return TypeViewHolder(view)
    }

    // Holds the label view and a cached pixel height. The height starts at 0 and is read from
    // resources on the first bind only.
    class TypeViewHolder(view: View): FastAdapter.ViewHolder<FindFacilityTypeItem>(view) {
        private val typeText: TextView
        private var imageHeight: Int = 0

        init {
            this.typeText = view.type_text
        }

        override fun bindView(item: FindFacilityTypeItem, payloads: List<Any>) {
            // A value of 0 marks the height as not yet read, so the dimension lookup runs at most
            // once per holder.
            if( imageHeight == 0 ) {
                imageHeight = itemView.context.resources.getDimensionPixelSize(
                        R.dimen.find_facility_type_image_height
                )
            }

            // 0 stays as the no-string marker for any ClubType without a branch below. Such a type
            // then shows an empty label.
            var textResId = 0
            when (item.facilityType) {
                // PrivateClub maps to the shared indoor string, not to a facilitytype_ entry.
                UserProfile.ClubType.PrivateClub -> textResId = R.string.indoor
                UserProfile.ClubType.Private -> textResId = R.string.facilitytype_private
                UserProfile.ClubType.HomeEquipmentReseller -> textResId = R.string.facilitytype_homeequipmentreseller
                UserProfile.ClubType.SchoolAndUniversity -> textResId = R.string.facilitytype_schoolanduniversity
                UserProfile.ClubType.MilitaryUniformService -> textResId = R.string.facilitytype_militaryuniformservice
                UserProfile.ClubType.PublicAuthority -> textResId = R.string.facilitytype_publicauthority
                UserProfile.ClubType.HotelAndResort -> textResId = R.string.facilitytype_hotelandresort
                UserProfile.ClubType.CorporateClub -> textResId = R.string.facilitytype_corporateclub
                UserProfile.ClubType.SportClubAndAssociation -> textResId = R.string.facilitytype_sportclubandassociation
                UserProfile.ClubType.Spa -> textResId = R.string.facilitytype_spa
                UserProfile.ClubType.MedicalAndHealth -> textResId = R.string.facilitytype_medicalandhealth
                UserProfile.ClubType.Residential -> textResId = R.string.facilitytype_residential
                UserProfile.ClubType.Cruise -> textResId = R.string.facilitytype_cruise
                UserProfile.ClubType.ManagementCompanyAndContract -> textResId = R.string.facilitytype_managementcompanyandcontract
                UserProfile.ClubType.LeisureClub -> textResId = R.string.facilitytype_leisureclub
                UserProfile.ClubType.BoutiqueFitnessStudio -> textResId = R.string.facilitytype_boutiquefitnessstudio
                UserProfile.ClubType.TGEmployeeAndAgent -> textResId = R.string.facilitytype_tgemployeeandagent
                UserProfile.ClubType.LeasingCompany -> textResId = R.string.facilitytype_leasingcompany
                UserProfile.ClubType.OutdoorPlace -> textResId = R.string.facilitytype_outdoorplace
            }

            // OR-ing the flag keeps any flags the view already has, and repeating it on each
            // rebind changes nothing.
            typeText.paintFlags = typeText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            if( textResId != 0 ) {
                typeText.setText(textResId)
            }
            else {
                typeText.setText("")
            }
            // Lower-cases the resolved text with the device locale; for example, a label read as
            // "Spa" becomes "spa". The empty fallback stays empty.
            typeText.text = typeText.text.toString().lowercase(java.util.Locale.getDefault())
        }

        /**
         * There is nothing to release, since bindView sets no listeners.
         */
        override fun unbindView(item: FindFacilityTypeItem) {
        }
    }

    companion object FindFacilityTypeFactory {
        fun create(facilityType: UserProfile.ClubType): FindFacilityTypeItem {
            val item = FindFacilityTypeItem(facilityType)
            // An enum's hashCode is its identity hash. It is fixed for each constant within one
            // process run, but the identifier is not stable across runs.
            item.withIdentifier(facilityType.hashCode().toLong())
            return item
        }

        /**
         * Keeps the input order. Duplicate types give items with equal identifiers.
         */
        fun createList(facilityTypes: List<UserProfile.ClubType>): List<FindFacilityTypeItem> {
            val findTypes = ArrayList<FindFacilityTypeItem>()
            for(facilityType in facilityTypes) {
                findTypes.add(FindFacilityTypeItem.create(facilityType))
            }
            return findTypes
        }
    }
}
