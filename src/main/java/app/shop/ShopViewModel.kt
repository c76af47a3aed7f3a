package app.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlavio.remobell.repository.ShopRepository

/**
 * The shop tab's web links (appInfo/getWebLink.json, a JSON array of {siteName, url}), posted by
 * WebLinkLoader as Pair(type, payload) to result, which ShopFragment reads as webLink.
 */
class ShopViewModel(val repository: ShopRepository) : ViewModel() {
    @JvmField val loading = MutableLiveData(false)
    @JvmField val isLoading: MutableLiveData<Boolean> = loading
    @JvmField val result = MutableLiveData<Any>()
    @JvmField val webLink: LiveData<Any> = result

    suspend fun fetchWebLink(sessionId: String) = WebLinkLoader(sessionId, this).load()
}
