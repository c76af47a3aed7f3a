/*
 * Hosts the shop tab: a JavaScript-enabled WebView plus a horizontal, page-snapping banner
 * carousel. onAttach keeps the host activity, and onCreate obtains an activity-scoped
 * LiveViewModel shared with other screens and a fragment-scoped ShopViewModel. onCreateView
 * configures the WebView, and onViewCreated wires the carousel and the observers. Each onResume
 * starts a fresh web-link fetch, and every observed result is passed to ShopResponseHandler with
 * an integer code. onDestroyView tears the WebView down and clears the binding, so view access is
 * valid only between onCreateView and onDestroyView.
 */
package com.torlavio.remobell.ui.shop

import LogUtil.DebugLog
import app.build.DebugFlags
import app.databinding.WebViewBaseBinding
import app.home.TabBackPressedCallback
import app.live.LiveViewModel
import app.shop.ShopResponseHandler
import app.shop.ShopTouchListener
import app.shop.ShopViewModel
import scroll.SnapOnScrollListener
import androidx.lifecycle.ViewModelProvider as ViewModelSupplier
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.torlavio.remobell.MainActivity
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.my.MyViewModelFactory
import com.torlavio.remobell.ui.home.BannerListAdapter
import com.torlavio.remobell.ui.home.banner.DotsPagerIndicatorDecoration
import kotlinx.coroutines.launch

class ShopFragment : Fragment() {

    private lateinit var shopViewModel: ShopViewModel
    private val viewModelFactory = MyViewModelFactory()
    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! uses elsewhere depend on
     * that window.
     */
    var binding: WebViewBaseBinding? = null
    lateinit var mainActivity: MainActivity
    lateinit var webView: WebView

    /**
     * Added to the dispatcher in onCreate with this fragment as lifecycle owner and removed
     * explicitly in onDetach.
     */
    private val backPressedCallback: TabBackPressedCallback = TabBackPressedCallback(1, true)

    init {
        // Registration runs at construction because result launchers must be registered before the
        // fragment reaches CREATED; the result callback does nothing.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    override fun onAttach(context: Context) {
        if (DebugFlags.showLog) {
            DebugLog.log("::", "ShopFragment", "::", "onAttach")
        }
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        mainActivity = context as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (DebugFlags.showLog) {
            DebugLog.log("::", "ShopFragment", "::", "onCreate")
        }
        // Scoping to the activity makes this the same LiveViewModel instance other fragments of
        // that activity see; the shop model below is discarded with this fragment.
        liveViewModel = ViewModelSupplier(requireActivity(), viewModelFactory).get(LiveViewModel::class.java)
        shopViewModel = ViewModelSupplier(this, viewModelFactory).get(ShopViewModel::class.java)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        if (DebugFlags.showLog) {
            DebugLog.log("::", "ShopFragment", "::", "onCreateView")
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop, container, false)
        with(binding!!) {
            // Kept outside the binding so the observer in initViewModel can reach the
            // WebView without going through binding; onDestroyView releases it.
            this@ShopFragment.webView = this.webView

            with(this.webView) {
                settings.run {
                    javaScriptEnabled = true
                    // Serves cached resources even when stale and only goes to the network when
                    // nothing is cached.
                    cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                }

                setOnTouchListener(ShopTouchListener(this@ShopFragment))
                focusable = View.NOT_FOCUSABLE
            }
        }
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        if (DebugFlags.showLog) {
            Log.e("::ShopFragment::", "onResume")
        }
        initUI()
        initClickListener()
        // Runs on every resume, so coming back to the tab clears the shared loading flag and
        // refetches the link.
        liveViewModel.isLoading.setValue(false)

        val sessionId = (mainActivity.applicationContext as MyApplication).prefs.prefKey
        Log.d("GetWebLink", "In")
        shopViewModel.isLoading.setValue(true)
        // The coroutine lives in the view model's scope, so a fetch started here continues across
        // view recreation and is cancelled only when the view model is cleared.
        shopViewModel.viewModelScope.launch {
            shopViewModel.fetchWebLink(sessionId)
        }
    }

    override fun onStart() {
        super.onStart()
        if (DebugFlags.showLog) {
            DebugLog.log("::", "ShopFragment", "::", "onStart")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (DebugFlags.showLog) {
            Log.e("::ShopFragment::", "onViewCreated")
        }
        // Horizontal layout plus PagerSnapHelper makes the carousel settle on one banner at a
        // time; removing the item animator avoids change animations on updates.
        val layoutManager = LinearLayoutManager(binding!!.root.context, LinearLayoutManager.HORIZONTAL, false)
        noticeAdapter = BannerListAdapter()
        snapHelper = PagerSnapHelper()
        binding!!.recyclerView.adapter = noticeAdapter
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.itemAnimator = null
        snapHelper.attachToRecyclerView(binding!!.recyclerView)
        binding!!.recyclerView.addOnScrollListener(
            SnapOnScrollListener(
                snapHelper
            ) { }
        )
        binding!!.recyclerView.run {
            addItemDecoration(DotsPagerIndicatorDecoration())
        }
        noticeAdapter.onItemClick = { }
        initViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        backPressedCallback.remove()
    }

    lateinit var snapHelper: PagerSnapHelper
    lateinit var liveViewModel: LiveViewModel
    lateinit var noticeAdapter: BannerListAdapter

    private fun initUI() {
        if (DebugFlags.showLog) {
            Log.e("::ShopFragment::", "initUI")
        }
    }

    private fun initClickListener() {
        if (DebugFlags.showLog) {
            Log.e("::ShopFragment::", "initClickListener")
        }

    }

    private fun initViewModel() {
        if (DebugFlags.showLog) {
            Log.e("::ShopFragment::", "initViewModel")
        }

        run {
            // All observers use viewLifecycleOwner, so they stop before binding is nulled in
            // onDestroyView; that is what keeps binding!! in the callbacks from failing.
            liveViewModel.isLoading.observe(
                viewLifecycleOwner,
                Observer { loading -> ShopResponseHandler(this@ShopFragment, 0).invoke(loading) })
            liveViewModel.isCalled.observe(
                viewLifecycleOwner,
                Observer { v ->

                    with(binding!!) {
                        // True shows linearLayout; false uses GONE so it takes no space, rather
                        // than merely hiding it.
                        if (v) {
                            this.root.findViewById<View>(R.id.linearLayout)!!.visibility = View.VISIBLE
                        } else {
                            this.root.findViewById<View>(R.id.linearLayout)!!.visibility = View.GONE
                        }
                    }

                })
            liveViewModel.bannerList.observe(viewLifecycleOwner, Observer { banners ->
                if (banners != null) {
                    ShopResponseHandler(this@ShopFragment, 2).invoke(banners)
                }
            })
        }

        shopViewModel.run {

            webLink.observe(viewLifecycleOwner, Observer {
                // Code 3 routes the link to the handler; codes 0 and 2 above are used for the
                // loading flag and the banner list.
                ShopResponseHandler(this@ShopFragment, 3).invoke(it)
                if (DebugFlags.showLog) {
                    Log.e("shopViewModel", it.toString())
                }

            })

        }

    }

}
