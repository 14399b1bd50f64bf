package com.solnotor.mywellness.login.form

import android.text.format.DateFormat
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.DatePickerListener
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerBottomSheet
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerListener
import java.util.Calendar

class BaseFormFragment : Fragment() {

    inner class PrimaryPickerClickListener(
        private val text: EditText,
        private val model: UserModel?,
        private val imperialList: ArrayList<String>,
        private val metricList: ArrayList<String>
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            PickerBottomSheet(
                activity!!,
                if (model == null || model.measurementSystemMetric) metricList else imperialList,
                object : PickerListener {

                    override fun onSelected(values: ArrayList<String>) {
                        // values[0] is the primary number and values[2], when present, the
                        // secondary; values[1] is never read. Non-numeric entries throw when
                        // parsed.
                        val primaryValue = values[0].toDouble()
                        val secondaryValue = if (values.size > 2) {
                            values[2].toDouble()
                        } else {
                            null
                        }
                        setHeightText(text, model, primaryValue, secondaryValue, true)
                    }

                    override fun onValueChanged(index: Int, value: String) {
                        //Nothing to do. Left empty
                    }
                }
            ).show()
        }

    }

    inner class SecondaryPickerClickListener(
        private val text: EditText,
        private val model: UserModel?,
        private val imperialList: ArrayList<String>,
        private val metricList: ArrayList<String>
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            PickerBottomSheet(
                activity!!,
                if (model == null || model.measurementSystemMetric) metricList else imperialList,
                object : PickerListener {

                    override fun onSelected(values: ArrayList<String>) {
                        val primaryValue = values[0].toDouble()
                        val secondaryValue = if (values.size > 2) {
                            values[2].toDouble()
                        } else {
                            null
                        }
                        // Same parsing as the height picker, but the result is written as a
                        // weight.
                        setWeightText(text, model, primaryValue, secondaryValue, true)
                    }

                    override fun onValueChanged(index: Int, value: String) {
                        //Nothing to do. Left empty
                    }
                }
            ).show()
        }

    }

    class CalendarSelectionListener(private val text: EditText,
                                    private val callback: DatePickedCallback?): DatePickerListener {

        override fun onDateChanged(calendar: Calendar) {
            // The callback is told before the field shows the new date, written in the device's
            // long date format.
            callback?.onDatePicked(calendar.time, text)
            text.setText(DateFormat.getLongDateFormat(text.context).format(calendar.time))
        }

        override fun onDateSelected(calendar: Calendar) {
            //Nothing to do. Left empty
        }
    }
}
