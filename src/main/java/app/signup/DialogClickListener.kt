package app.signup

import com.torlavio.remobell.ui.auth.signup.SignUpActivity

/** The sign-up result dialogs: kinds 0 and 1 (signed up) return to the start with the result; 2 (error) only closes. */
class DialogClickListener(private val activity: SignUpActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        if (kind == 0 || kind == 1) activity.finishWithResult(true)
        return Unit
    }
}
