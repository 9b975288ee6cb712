package MITI.util.text;

/**
 * Stand-in for the host program's literal text type.
 */
public class TextLiteral
{
    private final String text;

    public TextLiteral(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }
}
