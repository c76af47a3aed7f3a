package text;

/** LogMessageBuilder under this name. */
public class StringFormatUtils extends LogMessageBuilder {
}
