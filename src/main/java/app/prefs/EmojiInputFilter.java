/*
 * Blocks any insertion whose text matches a character-class pattern. It shows a short toast with
 * the rejected text and inserts nothing instead.
 */
package app.prefs;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.torlavio.remobell.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiInputFilter implements InputFilter {
    public final Context context;

    // constructor
    public EmojiInputFilter(Context context) {
        this.context = context;
    }

    // This pattern is match emoji
    private final String EMOJI_FILTER_STR = "[\\uD83C-\\uDBFF\\uDC00-\\uDFFF]";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        Pattern emojiPattern = Pattern
                .compile(EMOJI_FILTER_STR);
        Matcher emojiMatcher = emojiPattern.matcher(source.toString());
        // find matches anywhere in source, so one matching character rejects the whole typed or
        // pasted chunk.
        if (emojiMatcher.find()) {
            // setting toast show time
            Toast toastView = Toast.makeText(context, this.context.getString(R.string.unsupported_characters) + " : " + source, Toast.LENGTH_SHORT);
            toastView.show();
            // An empty result drops the insertion; returning source below keeps it as typed.
            return "";
        }
        return source;
    }
}
