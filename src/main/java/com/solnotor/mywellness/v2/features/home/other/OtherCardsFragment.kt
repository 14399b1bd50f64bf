/*
 * Renders the other module's top-level menu entries as views built in code inside a single
 * container. onViewCreated looks up the module through InterfaceRegistry, keeps it in listener,
 * and observes getOther for the view's lifetime. Each successful emission goes to showItems, which
 * rebuilds the container from scratch. Each entry type gets its own view and click listener class,
 * and every listener receives the item, this fragment and the layout inflater.
 */
package com.solnotor.mywellness.v2.features.home.other

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import com.solnotor.mywellness.v2.utils.factory.InterfaceRegistry
import com.solnotor.sdk.theme.widget.SolnotorButton

/**
 * The "other" page of the home screen: the module's top-level entries, cards first-class (a card
 * can be dismissed), rows and buttons handed back to the module when tapped.
 */
class OtherCardsFragment : Fragment() {

    /**
     * Null until onViewCreated runs; after that it is the same module instance the menu was read
     * from.
     */
    var listener: OtherInterface? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_other_cards, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val other = InterfaceRegistry.getOtherInterface(requireContext())
        listener = other
        // The cast assumes the host is an AppCompatActivity, and any other host throws
        // ClassCastException. Observing with viewLifecycleOwner stops delivery once the view is
        // destroyed, so showItems does not run against a torn-down view.
        other.getOther(requireActivity() as AppCompatActivity)
            .observe(viewLifecycleOwner, object : ResourceObserver<List<OtherInterface.OtherItem?>>() {
                // Null entries in the module's list are dropped before rendering.
                override fun onSuccess(data: List<OtherInterface.OtherItem?>) = showItems(data.filterNotNull())
            })
    }

    private fun showItems(items: List<OtherInterface.OtherItem>) {
        val container = requireView().findViewById<LinearLayout>(R.id.other_container)
        // Clearing first makes each emission a full rebuild, so a reload replaces the rows instead
        // of appending a second copy.
        container.removeAllViews()
        val inflater = layoutInflater
        val padding = resources.getDimensionPixelSize(R.dimen.element_spacing)
        for (item in items) {
            val row: View = when (item.type) {
                OtherInterface.ItemType.CARD, OtherInterface.ItemType.CARD_FULL -> {
                    val card = LinearLayout(requireContext()).apply {
                        orientation = LinearLayout.VERTICAL
                        setPadding(padding, padding, padding, padding)
                        setBackgroundResource(R.drawable.other_card_background)
                    }
                    val dismiss = ImageView(requireContext()).apply {
                        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
                        contentDescription = "dismiss"
                    }
                    card.addView(dismiss, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })
                    // An icon of 0 is the no-icon case, since 0 is never a valid resource id. The
                    // same check guards the row icon further down.
                    if (item.icon != 0) card.addView(ImageView(requireContext()).apply { setImageResource(item.icon) })
                    card.addView(text(item.title, padding))
                    if (item.content.isNotBlank()) card.addView(text(item.content, padding))
                    // CARD and CARD_FULL differ only in which dismiss listener they get, and both
                    // listeners receive the card view itself.
                    dismiss.setOnClickListener(
                        if (item.type == OtherInterface.ItemType.CARD) CardDismissListener(card, item, this, inflater)
                        else CardDismissAltListener(card, item, this, inflater)
                    )
                    // A tap elsewhere on the card goes to FragmentItemClickListener, while the
                    // dismiss icon handles its own taps.
                    card.setOnClickListener(FragmentItemClickListener(item, this, inflater))
                    card
                }
                OtherInterface.ItemType.BUTTON -> SolnotorButton(requireContext()).apply {
                    text = item.title
                    // Inside apply, this is the button, so the fragment has to be named with a
                    // label.
                    setOnClickListener(FragmentItemPressListener(item, this@OtherCardsFragment, inflater))
                }
                OtherInterface.ItemType.TITLE, OtherInterface.ItemType.TEXT -> text(item.title, padding)
                else -> text(item.title, padding).apply {
                    // The relative variant puts the icon at the start edge, which is the right
                    // side in right-to-left layouts.
                    if (item.icon != 0) setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
                    compoundDrawablePadding = padding
                    setOnClickListener(FragmentItemTapListener(item, this@OtherCardsFragment, inflater))
                }
            }
            // Each row is tagged with its item id, so it can be found in the container with
            // findViewWithTag.
            row.tag = item.id
            container.addView(row)
        }
    }

    private fun text(value: String, padding: Int): TextView = MyWellnessTextView(requireContext()).apply {
        text = value
        setPadding(padding, padding, padding, padding)
    }
}
