/*
 * Holds the display state for one survey screen: a title, a description, an action button's label
 * and enabled flag, and a clickable link. Each value lives in a private MutableLiveData and is
 * exposed as read-only LiveData, and callers push new values through the setter-style methods. The
 * init block seeds empty text and an enabled button, so observers get a value before any setter
 * runs.
 */
package co.rallaro.health.healthScreen

import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class SelfReportSurveyViewModel @Inject constructor(

    ) : ViewModel() {

    private var _riskLevel:Int = 0

    private val _title = MutableLiveData<String>()
    val title: LiveData<String>
        get() = _title

    private val _description = MutableLiveData<String>()
    val description: LiveData<String>
        get() = _description

    private val _actionButtonText = MutableLiveData<ActionButtonState>()
    val actionButtonText: LiveData<ActionButtonState>
        get() = _actionButtonText

    private val _cdcLink = MutableLiveData<Spanned>()
    val link: LiveData<Spanned>
        get() = _cdcLink

    /**
     * Gives observers a defined starting value. The button starts enabled because that is
     * ActionButtonState's second argument here.
     */
    init {
        _title.value = ""
        _description.value = ""
        _actionButtonText.value = ActionButtonState("", true)
    }

    fun risk(value: Int) {
        _riskLevel = value
    }

    fun title(value: String) {
        _title.value = value
    }

    fun description(value: String) {
        _description.value = value
    }

    fun actionButtonState(value: String, enabled: Boolean = true) {
        _actionButtonText.value = ActionButtonState(value, enabled)
    }

    /**
     * Builds an anchor tag and parses it with HtmlCompat into a Spanned. For example, link "L" and
     * title "T" give <a href="L">T</a>, which displays as the text T. If either argument is null,
     * the LiveData is set to null, so observers of link must handle null.
     */
    fun cdcLink(link: String?, title: String?) {
        if (link != null && title != null) {
            val cdcLink = String.format("<a href=\"%s\">%s</a>", link, title)
            val encodedText = HtmlCompat.fromHtml(cdcLink, HtmlCompat.FROM_HTML_MODE_LEGACY)
            _cdcLink.value = encodedText
        } else {
            _cdcLink.value = null
        }
    }
}
