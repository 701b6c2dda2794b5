/*
 * Pages through a list of image Uris, one card per position: each page is inflated from
 * ImageViewPagerBinding, given its Uri through loadCacheFitCenter and added to the container, and
 * the pager later removes that same root view.
 */
package co.rallaro.health

import android.net.Uri
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter

import co.rallaro.common.ui.extensions.inflater
import co.rallaro.pxmobileid.databinding.ImageViewPagerBinding
import co.rallaro.uicomponents.util.loadCacheFitCenter

class DocumentViewPageAdapter(
    private val imageList: ArrayList<Uri>
) : PagerAdapter() {

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): CardView {
        val binding = ImageViewPagerBinding.inflate(container.inflater(), container, false)
        binding.imageViewSlide.loadCacheFitCenter(imageList[position])
        container.addView(binding.root)
        return binding.root
    }

    override fun getCount(): Int {
        return imageList.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity works because instantiateItem returns the page's root view itself as the key
        // object.
        return view === obj
    }
}
