package MITI.util.text;

/**
 * Stand-in for the host program's literal text type.
 */
public class TextLiteral
{
    private final String text;

    /** @param text the text, with {0}-style placeholders */
    public TextLiteral(String text)
    {
        this.text = text;
    }

    /** @return the text */
    public String getText()
    {
        return text;
    }
}
