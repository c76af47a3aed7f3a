package com.torlavio.remobell.ui.hidden

import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.backpress.BackPressCallback
import androidx.core.content.ContextCompat
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import app.build.AppContextHolder
import app.build.AppLog
import app.build.DebugFlags
import app.build.SnackbarHelper
import app.databinding.HiddenMenuBaseBinding
import LogUtil.DebugLog
import app.prefs.SaveSessionValueOnIoAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class HiddenMenuActivity : AppCompatActivity() {
    lateinit var showLogcatCheckBox: CheckBox
    lateinit var hiddenFuncCheckBox: CheckBox
    lateinit var usaButton: Button
    lateinit var korButton: Button
    lateinit var deuButton: Button
    lateinit var usaDevButton: Button
    lateinit var korDevButton: Button
    lateinit var gbrDevButton: Button
    // 서버 선택 버튼 리스트
    val serverButtons: ArrayList<Button> = ArrayList<Button>()
    // 뒤로가기 이벤트 콜백
    val clickListener = BackPressCallback(5, this)
    lateinit var binding: HiddenMenuBaseBinding

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (DebugFlags.enabled) DebugLog.log("::","HiddenMenuActivity","::", "onCreate")
        // The binding must be set before the lateinit views below are read. onResume and the click
        // listeners depend on all of them being assigned here.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_hidden_menu)
        this.binding.lifecycleOwner = this
        // Registering with this activity as owner ties the back-press callback to its lifecycle.
        onBackPressedDispatcher.addCallback(this, clickListener)

        showLogcatCheckBox = binding.checkBoxShowLogcat
        hiddenFuncCheckBox = binding.checkBoxDebug

        usaButton = binding.buttonServerUsa
        korButton = binding.buttonServerKor
        deuButton = binding.buttonServerDeu
        usaDevButton = binding.buttonServerUsaDev
        korDevButton = binding.buttonServerKorDev
        gbrDevButton = binding.buttonServerGbrDev

        // 서버버튼 리스트에 모든 서버버튼 추가. 총 6개
        serverButtons.add(usaButton)
        serverButtons.add(korButton)
        serverButtons.add(deuButton)
        serverButtons.add(usaDevButton)
        serverButtons.add(korDevButton)
        serverButtons.add(gbrDevButton)
    }

    /**
     * The preferences are re-read on every resume, so the screen reflects values changed
     * elsewhere.
     */
    override fun onResume() {
        super.onResume()
        AppLog.log("HiddenMenuActivity", "onResume")
        AppLog.log("HiddenMenuActivity", "initUI")

        val context = AppContextHolder.getInstance().prefs
        val countryCodePref = context.loginId
        val serverFromContryPref = context.cellPhoneNo
        val serverFromHiddenPref = context.memNo
        val showLogcatPref = context.isHiddenFuncShown

        AppLog.log("HiddenMenuActivity", "[initUi()] countryCodePref:${countryCodePref}, serverFromHiddenPref:${serverFromHiddenPref}, serverFromCountryPref:${serverFromContryPref}, showLogcatPref:${showLogcatPref}")
        showLogcatCheckBox.isChecked = context.isHiddenFuncShown              //히든메뉴 로그캣 보이는 여부

        hiddenFuncCheckBox.isChecked = context.isLogcatShown                    //히든메뉴 디버그 보이는 여부

        for (b in serverButtons) {
            b.isSelected = false
            b.setTextColor(ContextCompat.getColor(this, R.color.grey_600))
        }

        // 히든 설정을 가입 국가에서 세팅된 국가 URL보다 우선적으로 보여줌.
        if (serverFromHiddenPref.isNotEmpty()) {
            // 국가 isSelected true로 세팅 및 텍스트 색상 세팅.

            val temp = when (serverFromHiddenPref) {

                "DEU" -> {
                    binding.buttonServerDeu.isSelected = true
                    binding.buttonServerDeu.setTextColor(ContextCompat.getColor(this, R.color.primary_color))
                    "https://was-deu.service.example:8443/HT/WAS"
                }
                "KOR" -> {
                    binding.buttonServerKor.isSelected = true
                    binding.buttonServerKor.setTextColor(ContextCompat.getColor(this, R.color.primary_color))
                    "https://was-kor.service.example:8443/HT/WAS"
                }
                "USA" -> {
                    binding.buttonServerUsa.isSelected = true
                    binding.buttonServerUsa.setTextColor(ContextCompat.getColor(this, R.color.primary_color))
                    "https://was-usa.service.example:8443/HT/WAS"
                }
                "KOR DEV" -> {
                    binding.buttonServerKorDev.isSelected = true
                    binding.buttonServerKorDev.setTextColor(ContextCompat.getColor(this, R.color.primary_color))
                    "https://wasdev-kor.service.example:8443/HT/WAS"
                }
                "GBR DEV" -> {
                    binding.buttonServerGbrDev.isSelected = true
                    binding.buttonServerGbrDev.setTextColor(ContextCompat.getColor(this, R.color.primary_color))
                    "https://wasdev-gbr.service.example:8443/HT/WAS"
                }
                "USA DEV" -> {
                    binding.buttonServerUsaDev.isSelected = true
                    binding.buttonServerUsaDev.setTextColor(ContextCompat.getColor(this, R.color.primary_color))
                    "https://wasdev-usa.service.example:8443/HT/WAS"
                }
                else -> ""
            }
            binding.serverUrlText.setText(temp)

        } else if (serverFromContryPref.isNotEmpty()) {

            AppLog.log("HiddenMenuActivity", "serverFromCountryPref:${serverFromContryPref}")
            // 국가 isSelected true로 세팅 및 텍스트 색상 세팅.
            var temp = when (serverFromContryPref) {

                "DEU" -> {
                    binding.buttonServerDeu.isSelected = true
                    binding.buttonServerDeu.setTextColor(ContextCompat.getColor(this, R.color.primary_color))
                    "https://was-deu.service.example:8443/HT/WAS"
                }
                "KOR" -> {
                    binding.buttonServerKor.isSelected = true
                    binding.buttonServerKor.setTextColor(ContextCompat.getColor(this, R.color.primary_color))
                    "https://was-kor.service.example:8443/HT/WAS"
                }
                "USA" -> {
                    binding.buttonServerUsa.isSelected = true
                    binding.buttonServerUsa.setTextColor(ContextCompat.getColor(this, R.color.primary_color))
                    "https://was-usa.service.example:8443/HT/WAS"
                }
                "KOR DEV" -> {
                    binding.buttonServerKorDev.isSelected = true
                    binding.buttonServerKorDev.setTextColor(ContextCompat.getColor(this, R.color.primary_color))
                    "https://wasdev-kor.service.example:8443/HT/WAS"
                }
                "GBR DEV" -> {
                    binding.buttonServerGbrDev.isSelected = true
                    binding.buttonServerGbrDev.setTextColor(ContextCompat.getColor(this, R.color.primary_color))
                    "https://wasdev-gbr.service.example:8443/HT/WAS"
                }
                "USA DEV" -> {
                    binding.buttonServerUsaDev.isSelected = true
                    binding.buttonServerUsaDev.setTextColor(ContextCompat.getColor(this, R.color.primary_color))
                    "https://wasdev-usa.service.example:8443/HT/WAS"
                }

                else -> ""
            }
            binding.serverUrlText.setText(temp)

        }


        // Listeners are attached after the initial selection is restored, so that restore does not
        // run through selectServerButton.
        initClickListener()
    }

    override fun onStart() {
        super.onStart()
        if (DebugFlags.enabled) DebugLog.log("::","HiddenMenuActivity","::", "onStart")
    }

    /**
     * 서버 버튼 및 적용 버튼 클릭 리스너 등록
     */
    private fun initClickListener() {

        // This log is written only when DebugFlags.enabled is true.
        if (DebugFlags.enabled) Log.e("::HiddenMenuActivity::", "initClickListener")

        SnackbarHelper.setClickListener(binding.buttonServerUsa) {
            // 서버 버튼 클릭시 색상 변경 및 버튼 누른 상태 세팅
            selectServerButton(this@HiddenMenuActivity, usaButton)
        }


        SnackbarHelper.setClickListener(binding.buttonServerKor) {
            // 서버 버튼 클릭시 색상 변경 및 버튼 누른 상태 세팅
            selectServerButton(this@HiddenMenuActivity, korButton)
        }


        SnackbarHelper.setClickListener(binding.buttonServerDeu) {
            // 서버 버튼 클릭시 색상 변경 및 버튼 누른 상태 세팅
            selectServerButton(this@HiddenMenuActivity, deuButton)
        }


        SnackbarHelper.setClickListener(binding.buttonServerUsaDev) {
            // 서버 버튼 클릭시 색상 변경 및 버튼 누른 상태 세팅
            selectServerButton(this@HiddenMenuActivity, usaDevButton)
        }


        SnackbarHelper.setClickListener(binding.buttonServerKorDev) {
            // 서버 버튼 클릭시 색상 변경 및 버튼 누른 상태 세팅
            selectServerButton(this@HiddenMenuActivity, korDevButton)
        }

        SnackbarHelper.setClickListener(binding.buttonServerGbrDev) {
            // 서버 버튼 클릭시 색상 변경 및 버튼 누른 상태 세팅
            selectServerButton(this@HiddenMenuActivity, gbrDevButton)
        }


        // 적용 버튼 클릭시, 버튼에 따라서 세팅이 되고, 저장, 처리가 되도록 작성

        SnackbarHelper.setClickListener(binding.buttonHiddenApply) {
            // 1) 선택 서버 텍스트 변경
            // 2) 설정 저장
            // 3) Finish 처리

            val context = AppContextHolder.getInstance().prefs

            // Only the first selected button in serverButtons order counts. If none is selected,
            // the empty string is passed on, and applyServerUrl then writes an empty URL.
            var selectedServerString = ""
            for (b in serverButtons) {
                if(b.isSelected) {
                    // The button's tag must match a key in applyServerUrl character for character,
                    // such as "USA DEV" with a space. Any other tag falls through to the empty
                    // URL.
                    selectedServerString = b.tag.toString()
                    break;
                }
            }

            // The URL text is filled first, then both checkbox values are saved, and only then
            // does the screen close.
            applyServerUrl(this@HiddenMenuActivity, selectedServerString)
            val changed = selectedServerString != context.memNo
            runBlocking(Dispatchers.IO, SaveSessionValueOnIoAction(context, selectedServerString))
            context.isLogcatShown = hiddenFuncCheckBox.isChecked
            context.isHiddenFuncShown = showLogcatCheckBox.isChecked

            // The result is set before finish() so that the calling screen receives RESULT_OK
            // with the extras its ActivityResultHandler reads.
            setResult(RESULT_OK, android.content.Intent().putExtra("change_server_from_hidden", changed)
                .putExtra("show_log_hidden", showLogcatCheckBox.isChecked).putExtra("hidden_func_hidden", hiddenFuncCheckBox.isChecked))

            this@HiddenMenuActivity.finish()       //Activity.finish 이용 코드
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * 서버 버튼 클릭시 색상 변경 및 버튼 누른 상태 세팅
         * 클릭한 버튼만 세팅하도록  참(true) 값으로 설정
         * 서버 버튼 클릭시 다른 서버 버튼 색상 변경 및 버튼 누른 상태 선택 해제로 세팅
         * @param activity: HiddenMenuActivity
         * @param selectedButton: Button
         * @return String  : selectedServer
         */
        fun selectServerButton(activity: HiddenMenuActivity, selectedButton: Button): String {
            var selectedServer: String = ""
            // This keeps a single selection: the clicked button is selected and coloured, and
            // every other button is deselected and greyed. If the button is not in serverButtons,
            // all are cleared and "" is returned.
            for (b in activity.serverButtons) {
                if (b == selectedButton) {
                    selectedButton.setSelected(true)
                    selectedButton.setTextColor(ContextCompat.getColor(activity, R.color.primary_color))
                    selectedServer = b.tag.toString()
                } else {
                    b.setSelected(false)
                    b.setTextColor(ContextCompat.getColor(activity, R.color.grey_600))
                }
            }
            return selectedServer
        }

        /**
         * 적용 버튼 클릭시 수행 내용
         * 1) 선택된 국가정보에 따라서 알맞은 서버주소 세팅
         * 2) 세팅된 서버주소를 editText에 세팅
         * @param activity: HiddenMenuActivity
         * @param server: String
         */
        fun applyServerUrl(activity: HiddenMenuActivity, server: String) {
            // 히든메뉴 선택된 국가정보에 따라서 서버주소를 세팅
            val context = activity.applicationContext as MyApplication
            // These keys must match the button tags and the codes checked in onResume, or the URL
            // comes out empty.
            var server = when (server) {
                "USA" -> "https://was-usa.service.example:8443/HT/WAS"
                "KOR" -> "https://was-kor.service.example:8443/HT/WAS"
                "DEU" -> "https://was-deu.service.example:8443/HT/WAS"
                "USA DEV" -> "https://wasdev-usa.service.example:8443/HT/WAS"
                "KOR DEV" -> "https://wasdev-kor.service.example:8443/HT/WAS"
                "GBR DEV" -> "https://wasdev-gbr.service.example:8443/HT/WAS"
                else -> ""
            }
            // This only fills the text field; it stores nothing.
            activity.binding.serverUrlText.setText(server)
        }

    }
}
