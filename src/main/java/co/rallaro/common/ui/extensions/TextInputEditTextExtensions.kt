/*
 * Adjusts material text fields: one helper hides the keyboard when focus is lost, and another
 * makes a field into a tap-only target whose text is set from a chosen date.
 */
package co.rallaro.common.ui.extensions

import android.app.DatePickerDialog
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Hides the keyboard once this field loses focus.
 */
fun TextInputEditText.attachHideKeyboardOnFocusLostListener() {
    // Replaces any focus listener already set on the field.
    this.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
            context.hideKeyboard(this)
        }
    }
}

fun TextInputEditText.createDatePickerWithFormat(format: String): DatePickerDialog.OnDateSetListener {
    // Without focus the field cannot be typed into, so its text changes only through the returned
    // listener. The caller must attach that listener to a DatePickerDialog and show the dialog on
    // click.
    this.isFocusableInTouchMode = false
    this.isClickable = true
    this.isFocusable = false

    // One Calendar is shared by every call of the listener. Fields other than year, month and day
    // keep their values from when the listener was created, so time patterns show that moment.
    val myCalendar = Calendar.getInstance()

    return DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
        myCalendar[Calendar.YEAR] = year
        myCalendar[Calendar.MONTH] = monthOfYear
        myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        // Locale.US fixes month names and digits no matter what the device locale is.
        val sdf = SimpleDateFormat(format, Locale.US)
        this.setText(sdf.format(myCalendar.time))
    }
}
