/*
 * Shows a list of image URLs as ViewPager pages. Each position gets one inflated page, filled by
 * the authenticated cache-first loader.
 */
package co.rallaro.pxmobileid.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import co.rallaro.common.ui.extensions.inflater
import co.rallaro.pxmobileid.databinding.ImageViewPagerBinding
import com.squareup.picasso.Picasso

class ImageViewPagerAdapter(
    private val mContext: Context,
    private val imageList: List<String>,
    private val imageLoader: Picasso,
) : PagerAdapter() {
    /**
     * The adapter adds the page to the container itself and returns the root view as its key.
     * position must be in 0 until imageList.size, or the list lookup throws.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding =
            ImageViewPagerBinding.inflate(container.inflater(), container, false)
        imageLoader.loadAuthImageWithCache(imageList[position], binding.imageViewSlide)
        container.addView(binding.root)

        return binding.root
    }

    override fun getCount(): Int {
        return imageList.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    /**
     * The key returned by instantiateItem is the page view itself, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
