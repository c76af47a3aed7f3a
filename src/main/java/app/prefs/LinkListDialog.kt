/*
 * A dialog that shows a tabbed pager of web links, with the pager sized to two thirds of the
 * window height. Callers set layoutType and linkList before the dialog is first shown, because
 * onCreate reads them once while it builds the view. Only layoutType 1 fills the pager through
 * WebPagerAdapter, links the tabs with TabLayoutMediator and reduces the buttons to a single close
 * button. Any other value leaves the inflated layout as it is.
 */
package app.prefs

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.WindowMetrics
import androidx.databinding.DataBindingUtil
import app.databinding.TabPagerBindingBase
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import app.build.DebugFlags
import text.LogMessageBuilder
import unnamed.WebPagerAdapter

// 커스텀 다이얼로그 클래스
class LinkListDialog(context: Context) : Dialog(context) {
    /**
     * Set in onCreate from the inflated layout, so reading it before the dialog is created throws.
     */
    lateinit var binding: TabPagerBindingBase
    var dialogHelper: DialogHelper? = null

    //MyApplication 변수
    lateinit var app: MyApplication
    // 탭마다 표시할 링크 목록
    lateinit var linkList: List<String>
    /**
     * Read only in onCreate, so changing it after creation has no effect; 1 is the only value
     * handled.
     */
    var layoutType: Int = 0

    // 뒤로가기로는 다이얼로그를 닫지 않고 디버그 로그만 남긴다
    override fun onBackPressed() {
        if (DebugFlags.isDebug) {
            LogMessageBuilder.log("::", "MyCustomDialog", "::", "onBackPressed()")
        }
    }

    override fun onCreate(savedInstanceBundle: Bundle?) {
        super.onCreate(savedInstanceBundle)

//        커스텀 다이얼로그가 제공되는 뷰 설정
        val inflater:LayoutInflater = layoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_my_custom_dialog, null,false)
        setContentView(binding.root)

        // Build.VERSION_CODES.R is API 30: newer versions read the window bounds, and older ones
        // fall back to display metrics.
        if(Build.VERSION.SDK_INT >= (Build.VERSION_CODES.R)) {
            // 다이얼로그의 높이 설정
            val currentWindowMetrics: WindowMetrics = window!!.windowManager.currentWindowMetrics
            val currentWindowBounds: Rect = currentWindowMetrics.bounds
            val windowWidth: Int = currentWindowBounds.width()
            val windowHeight: Int = currentWindowBounds.height()
            val windowSize:Size  = Size(windowWidth, windowHeight)
            // Integer math: a 2400-pixel height gives 2400 * 2 / 3 = 1600 pixels.
            binding.pager.layoutParams.height = windowSize.height * 2 / 3

        }
        else {
            // 다이얼로그의 높이 설정
            val windowMetrics = DisplayMetrics()
            window!!.windowManager.defaultDisplay.getMetrics(windowMetrics)
            val heightPixels = windowMetrics.heightPixels
            binding.pager.layoutParams.height = heightPixels * 2 / 3

        }

        //MyApplication 에 접근
        app = context.applicationContext as MyApplication

        when(layoutType) {
            1 -> {
                // The adapter has to be set before attach(), which needs one, and linkList must
                // already be assigned here.
                binding.pager.adapter = WebPagerAdapter(linkList)
                // Configure TabLayout using TabLayoutMediator
                val tabLayoutMediator = TabLayoutMediator(
                    binding.tabs,
                    binding.pager,
                    TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                        // Add some text
                        tab.text = "tab ${position + 1}"
                    })

                // Link tab to pager
                    tabLayoutMediator.attach()

                // Hides the first button and the divider so that the second button alone closes
                // the dialog.
                with(binding) {
                    firstButton.visibility = View.GONE
                    divider.visibility = View.GONE
                    secondButton.text = context.getString(R.string.close)
                    secondButton.setOnClickListener(DebouncedClickListener(action = { dismiss() }))
                }
            }
            else -> {
            }
        }
    }
}
