/*
 * Supplies EditText input filters that keep whitespace from being typed or pasted. Android calls
 * filter with the chunk about to be inserted. Returning null accepts the chunk unchanged, and
 * returning an empty string discards it. Every __switch branch runs the identical check, so the
 * value affects only which screen class's static constant is read first.
 */
package app.registration.callbacks;

import android.text.InputFilter;
import android.text.Spanned;

import com.torlavio.remobell.ui.auth.account.ChangePasswordActivity;
import com.torlavio.remobell.ui.auth.account.ViewerProfileActivity;
import com.torlavio.remobell.ui.auth.login.ForgotPasswordActivity;
import com.torlavio.remobell.ui.auth.login.LogInActivity;
import com.torlavio.remobell.ui.auth.login.NewPasswordActivity;
import com.torlavio.remobell.ui.registration.RegConfigureAPInfoActivity;
import com.torlavio.remobell.ui.registration.RegInputDeviceCodeActivity;

// Rejects any input chunk that contains whitespace.
final public class WhitespaceInputFilter implements InputFilter {

    final public int __switch;

    /**
     * Any int is accepted; values other than 0 to 5 use the default branch, which behaves the same
     * as the others.
     */
    public WhitespaceInputFilter(int __switch) {
        this.__switch = __switch;
    }

    /**
     * Only source from start to end is scanned. The existing text in spanned and the replaced
     * range are ignored, so whitespace already in the field is not removed.
     */
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int spanStart, int spanEnd) {
        switch (__switch) {
            case 0: {
                final int pos = RegConfigureAPInfoActivity.INITIAL_FLAG;
                // One whitespace character rejects the whole chunk, so pasting "ab c" inserts
                // nothing rather than "abc". Character.isWhitespace covers spaces, tabs and line
                // breaks, but not the non-breaking space.
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                // null tells Android to keep the original chunk as given, spans included.
                return null;
            }
            case 1: {
                final int pos = RegInputDeviceCodeActivity.defaultCode;
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
            case 2: {
                final int pos = ChangePasswordActivity.DEFAULT_VALUE;
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
            case 3: {
                final int pos = ViewerProfileActivity.DEFAULT_CODE;
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
            case 4: {
                final int pos = ForgotPasswordActivity.DEFAULT_VALUE;
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
            case 5: {
                final int pos = LogInActivity.NO_RESULT;
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
            default: {
                final int pos = NewPasswordActivity.DEFAULT_VALUE;
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        }
    }
}
