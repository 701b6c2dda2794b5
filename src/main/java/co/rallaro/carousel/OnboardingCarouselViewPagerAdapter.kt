package co.rallaro.carousel

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter

import co.rallaro.R
import co.rallaro.common.ui.extensions.inflater
import co.rallaro.databinding.BaseCarouselPageBinding

/**
 * Class extending [PagerAdapter] that can be used to create and manage pages for a [ViewPager].
 *
 * This ViewPagerAdapter expects a data list that contains all the pages and the styling options for each page.
 *
 * @param context the context that [ViewPager] is using
 * @param isDarkBackground the background color of the page. Some text color might need to be changed to fit the color
 */
class OnboardingCarouselViewPagerAdapter(
    private val context: Context,
    private val isDarkBackground: Boolean = false
) : PagerAdapter() {

    /**
     * Must be assigned before the pager calls getCount or instantiateItem, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataList: ArrayList<CarouselUIItem>

    override fun instantiateItem(container: ViewGroup, position: Int): ConstraintLayout {
        val binding = BaseCarouselPageBinding.inflate(container.inflater(), container, false)
        // Only dark backgrounds override the title colour; otherwise the layout's own colour
        // stays.
        if (isDarkBackground) binding.title.setTextColor(context.getColor(R.color.white))
        binding.title.setText(dataList[position].text)
        binding.image.setImageResource(dataList[position].imageRes)
        // The inflated root is both the added page and the key object, which isViewFromObject
        // matches by equality.
        container.addView(binding.root)
        return binding.root
    }

    override fun getCount(): Int {
        return dataList.size
    }

    override fun destroyItem(container: View, position: Int, `object`: Any) {
        // Nothing to do.
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
