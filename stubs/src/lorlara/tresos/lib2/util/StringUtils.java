/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * String helpers.
 */
public final class StringUtils
{
    private static final int ROW_LENGTH = 80;

    private StringUtils()
    {
    }

    /**
     * Joins items.
     *
     * @param items the items (their string values are joined)
     * @param separator the separator
     * @return the joined text
     */
    public static String join(Collection<?> items, String separator)
    {
        List<String> texts = new ArrayList<>();
        for (Object item : items)
        {
            texts.add(String.valueOf(item));
        }
        return String.join(separator, texts);
    }

    /**
     * Breaks a text into rows of at most 80 characters at white space (a longer word stays one row); existing
     * line breaks are kept.
     *
     * @param text the text, may be null
     * @param trim whether to trim each row
     * @return the rows joined by "\n", or null for null
     */
    public static String formatMultipleRows(String text, boolean trim)
    {
        if (text == null)
        {
            return null;
        }
        List<String> rows = new ArrayList<>();
        for (String line : text.split("\r?\n", -1))
        {
            String rest = line;
            while (rest.length() > ROW_LENGTH)
            {
                int end = lastWhitespace(rest, ROW_LENGTH);
                if (end < 0)
                {
                    end = firstWhitespace(rest, ROW_LENGTH);
                    if (end < 0)
                    {
                        break;
                    }
                }
                rows.add(rest.substring(0, end));
                rest = rest.substring(end + 1);
            }
            rows.add(rest);
        }
        if (trim)
        {
            rows.replaceAll(String::trim);
        }
        return String.join("\n", rows);
    }

    private static int lastWhitespace(String text, int from)
    {
        for (int i = from; i > 0; i--)
        {
            if (Character.isWhitespace(text.charAt(i)))
            {
                return i;
            }
        }
        return -1;
    }

    private static int firstWhitespace(String text, int from)
    {
        for (int i = from; i < text.length(); i++)
        {
            if (Character.isWhitespace(text.charAt(i)))
            {
                return i;
            }
        }
        return -1;
    }
}
