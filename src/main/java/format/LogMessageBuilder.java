package format;

/**
 * The toString start whose five-part concat hands back the builder (text.LogMessageBuilder's
 * concat returns the finished text, so the two can't be one class).
 */
public class LogMessageBuilder {
    public static StringBuilder concat(Object a, Object b, Object c, Object d, Object e) {
        return text.LogMessageBuilder.start(a, b, c, d, e);
    }
}
