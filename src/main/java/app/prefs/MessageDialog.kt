/*
 * Shows a configurable message dialog whose public fields are read once in onCreate, so callers
 * must set them before the dialog is first shown. onCreate inflates the binding, then picks the
 * edit-field or red-text layout from editTextEnabled and textViewEnabled, then uses the 1-based
 * dialogType to set button labels and click actions. Every button action is wrapped in
 * DebouncedClickListener and ends with dismiss(). Confirm-style left buttons call
 * dismissListener.onResult(), or primaryDataSource with the trimmed input when editing, while most
 * right buttons call resultCallback.onError().
 */
package app.prefs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.widget.TextView
import app.build.AppContextHolder
import app.build.DebugFlags
import app.databinding.MessageDialogBaseBinding
import app.event.action.DialogButtonHandler
import LogUtil.DebugLog
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R

class MessageDialog(context : Context) : Dialog(context) {
    /**
     * Does not call super, so pressing back only logs (when logging is on) and never closes the
     * dialog.
     */
    override fun onBackPressed() {
        if (DebugFlags.logEnabled) DebugLog.v("::", "MyDialog", "::", "onBackPressed()")
    }

    /**
     * Assigned in onCreate; reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MessageDialogBaseBinding
    // Left button (YES, DELETE, GO, ...) and right button (OK, CANCEL, UPDATE) actions.
    var primaryDataSource : Any? = null
    var secondaryDataSource : Any? = null
    /**
     * Called by the left button of dialogType 3, 4, 5 and 7, and of dialogType 2 when
     * editTextEnabled is false.
     */
    @JvmField var dismissListener : ResultCallback? = null
    /**
     * Called by the right button of dialogType 1, 3, 4, 5, 6 and 7; the CANCEL button of
     * dialogType 2 skips it.
     */
    @JvmField var resultCallback : ErrorCallback? = null
    var bindingHelper : Any? = null
    var tertiaryDataSource : Any? = null
    var resultHolder : Any? = null
    var scope : DialogButtonHandler? = null

    /**
     * Copied into descriptionText once in onCreate; changes made after that are not shown.
     */
    @JvmField var messageText = ""
    /**
     * Used as the edit hint in both input modes and, outside numericInput, also as the prefilled
     * editable text.
     */
    @JvmField var hintText = ""
    /**
     * Shown, in red, only when textViewEnabled is true.
     */
    @JvmField var redText = ""
    /**
     * Read only by dialogType 7, as the left button label.
     */
    @JvmField var leftButtonText = ""

    /**
     * 1-based: onCreate switches on dialogType - 1, so 1 means OK only, 2 means YES/CANCEL, and so
     * on up to 7. Any other value matches no branch, leaving both buttons with their layout
     * defaults and no click listeners.
     */
    @JvmField var dialogType =  1
    @JvmField var editTextEnabled = false
    /**
     * Checked after editTextEnabled, so if both are true this branch wins: descriptionLayout ends
     * GONE and the soft input state ends HIDDEN.
     */
    @JvmField var textViewEnabled = false

    /**
     * Only consulted inside the editTextEnabled branch of onCreate.
     */
    @JvmField var numericInput = false

    init {
        setCanceledOnTouchOutside(false) //외부영역 터치시 꺼짐 방지
        // Runs at construction, before onCreate, so the rounded background applies from the first
        // show.
        window!!.setBackgroundDrawableResource(R.drawable.background_white_radius_40)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MessageDialogBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.descriptionText.text = messageText

        val myApplication: MyApplication = context.applicationContext as MyApplication
        val appContext = MyApplication.instance

        val imm = AppContextHolder.appContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Default is to show the keyboard; the non-edit branch and the textView branch below
        // override it with HIDDEN.
        this.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        if (editTextEnabled){
            if (DebugFlags.logEnabled) Log.e("::MyDialog::", "editTextUse :: true")
            // Edit mode shows descriptionLayout and hides editLayout; the textView branch below
            // does the reverse.
            binding.editLayout.visibility = View.GONE
            binding.descriptionLayout.visibility = View.VISIBLE
            binding.messageEdit.visibility = View.VISIBLE

            // Assigning filters replaces the whole array, so EmojiInputFilter is the only input
            // filter left on the field.
            binding.messageEdit.filters = arrayOf<InputFilter>(EmojiInputFilter(context))


            // 숫자만 받을때 예외처리
            if (numericInput){
                binding.messageEdit.hint = hintText
                // Digit keyboard with the password variation, so entered digits are masked; this
                // field is only hinted, never prefilled.
                binding.messageEdit.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            }else{ //기본 인풋타입 사용
                binding.messageEdit.hint = hintText

                //키보드에 커서가 따라옴
                binding.messageEdit.setText(hintText, TextView.BufferType.EDITABLE)
            }

            // Puts the cursor after any present text, e.g. at 5 for a prefilled "hello", or at 0
            // in the numeric branch where the field starts empty.
            binding.messageEdit.setSelection(binding.messageEdit.length())

            // The keyboard is requested only when the field actually took focus.
            if (binding.messageEdit.requestFocus()){
                imm.showSoftInput(binding.messageEdit, 0)
            }

        }else{
            if (DebugFlags.logEnabled) Log.e("::MyDialog::", "editTextUse :: false")
            // Without an edit field the keyboard is hidden, overriding the VISIBLE default set
            // above.
            binding.descriptionLayout.visibility = View.GONE

            this.window!!.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            )
        }

        if (textViewEnabled){
            if (DebugFlags.logEnabled) Log.e("::MyDialog::", "textViewUse :: true")
            binding.descriptionLayout.visibility = View.GONE
            binding.editLayout.visibility = View.VISIBLE

            binding.messageText.text = redText
            binding.messageText.setTextColor(binding.messageText.context.getColor(R.color.red))
            this.window!!.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            )
        }

        // Example: dialogType 4 gives 3, the DELETE branch; dialogType 1 gives 0, the OK-only
        // branch.
        when(dialogType - 1){
            //OK ONLY
            0 ->{
                val yesMessage = context.getString(R.string.ok)
                binding.buttonRight.text = yesMessage
                binding.buttonLeft.visibility = View.GONE
                binding.dividerLine.visibility = View.GONE

                //**************************OK*************************************
                if (editTextEnabled){
                    // Both the edit and non-edit branches attach the same action, so
                    // editTextEnabled changes nothing for the OK button.
                    binding.buttonRight.setOnClickListener(DebouncedClickListener(action = {
                        resultCallback?.onError()
                        dismiss()
                    }))
                }else{
                    binding.buttonRight.setOnClickListener(DebouncedClickListener(action = {
                        resultCallback?.onError()
                        dismiss()
                    }))
                }
            }

            //YES / CANCEL
            1 ->{
                val yesMessage = context.getString(R.string.yes)
                binding.buttonLeft.text = yesMessage

                //**************************Y E S*************************************
                if (editTextEnabled){
                    binding.buttonLeft.setOnClickListener(DebouncedClickListener(action = {
                        (primaryDataSource as? (String) -> Unit)?.invoke(binding.messageEdit.text.toString().trim())
                        dismiss()
                    }))
                }else{
                    // Without an edit field, YES reports through dismissListener instead of
                    // primaryDataSource.
                    binding.buttonLeft.setOnClickListener(DebouncedClickListener(action = {
                        dismissListener?.onResult()
                        dismiss()
                    }))
                }

                val cancelMessage = context.getString(R.string.cancel)
                binding.buttonRight.text = cancelMessage

                //**************************C A N C E L*************************************
                binding.buttonRight.setOnClickListener(DebouncedClickListener(action = {
                    dismiss()
                }))
            }

            //GO TO WEBSITE
            2 ->{
                val yesMessage = context.getString(R.string.cloud_go_to_website)
                binding.buttonLeft.text = yesMessage

                //**************************GO*************************************
                binding.buttonLeft.setOnClickListener(DebouncedClickListener(action = {
                    dismissListener?.onResult()
                    dismiss()
                }))

                val cancelMessage = context.getString(R.string.cloud_do_not_go)
                binding.buttonRight.text = cancelMessage

                //**************************C A N C E L*************************************
                binding.buttonRight.setOnClickListener(DebouncedClickListener(action = {
                    resultCallback?.onError()
                    dismiss()
                }))
            }

            //DELETE DIALOG
            3 ->{
                val yesMessage = context.getString(R.string.delete)
                binding.buttonLeft.text = yesMessage

                //**************************D E L E T E*************************************
                binding.buttonLeft.setOnClickListener(DebouncedClickListener(action = {
                    dismissListener?.onResult()
                    dismiss()
                }))

                val cancelMessage = context.getString(R.string.cancel)
                binding.buttonRight.text = cancelMessage

                //**************************C A N C E L*************************************
                binding.buttonRight.setOnClickListener(DebouncedClickListener(action = {
                    resultCallback?.onError()
                    dismiss()
                }))
            }

            //LINK DIALOG
            4 ->{
                val yesMessage = context.getString(R.string.link_connection)
                binding.buttonLeft.text = yesMessage

                //**************************L I N K*************************************
                binding.buttonLeft.setOnClickListener(DebouncedClickListener(action = {
                    dismissListener?.onResult()
                    dismiss()
                }))

                val cancelMessage = context.getString(R.string.cancel)
                binding.buttonRight.text = cancelMessage

                //**************************C A N C E L*************************************
                binding.buttonRight.setOnClickListener(DebouncedClickListener(action = {
                    resultCallback?.onError()
                    dismiss()
                }))
            }


            //ATTENTION DIALOG
            5 ->{
                val oKMessage = context.getString(R.string.ok)
                binding.buttonRight.text = oKMessage
                // Only the right button stays, and descriptionText gives way to messageLayout
                // holding the web view.
                binding.buttonLeft.visibility = View.GONE
                binding.descriptionText.visibility = View.GONE
                binding.dividerLine.visibility = View.GONE

                binding.messageLayout.visibility = View.VISIBLE

                binding.webView.apply {
                    settings.javaScriptEnabled = false // 액션에 필요없는 기능
                    // Cached content is used when available, even if expired, and the network only
                    // otherwise.
                    settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                    setOnTouchListener(MultiTouchListener())
                    focusable = View.NOT_FOCUSABLE // 클릭 비활성
                }

                //**************************OK*************************************
                binding.buttonRight.setOnClickListener(DebouncedClickListener(action = {
                    resultCallback?.onError()
                    dismiss()
                }))
            }

            //UPDATE INFORMATION
            6 ->{
                // The left label comes from the caller rather than a string resource, unlike every
                // other branch.
                binding.buttonLeft.text = leftButtonText
                binding.buttonLeft.setOnClickListener(DebouncedClickListener(
                        action = {
                            dismissListener?.onResult()
                            dismiss()
                        }))

                // The right button carries the information_upd label but still reports through
                // resultCallback.onError().
                val oKMessage = context.getString(R.string.information_upd)
                binding.buttonRight.text = oKMessage

                //**************************DONE*************************************
                binding.buttonRight.setOnClickListener(DebouncedClickListener(
                        action = {
                            resultCallback?.onError()
                            dismiss()
                        }))
            }
        }
    }
}
