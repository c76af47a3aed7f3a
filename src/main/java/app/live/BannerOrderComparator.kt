package app.live

import com.torlavio.remobell.model.Banner

/** Orders banners by their index, as the server numbers them. */
class BannerOrderComparator : Comparator<Banner> {
    override fun compare(a: Banner, b: Banner) = a.index.compareTo(b.index)
}
