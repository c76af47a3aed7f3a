package strings;

/** text.LogMessageBuilder under this name (join). */
public class MessageConcat extends text.LogMessageBuilder {
}
