package text

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.torlavio.remobell.model.CountryItem
import com.torlavio.remobell.ui.auth.signup.SignUpActivity

/** The country list's answer on the sign-up screen: the chosen country's code goes into its country field. */
class ActivityResultHandler(val kind: Int, val activity: SignUpActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val item = result.data?.getParcelableExtra<CountryItem>("country_item") ?: return
        activity.countryTextView.text = item.countryCode
    }
}
