package lorlara.tresos.workflow.api.gui.internal;

import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.Files;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;

/**
 * A formatter that sets document html including the CSS inline
 * 
 */
public class WorkflowHTMLFormatter {

    /**
     * Path of an entry inside the plug-in bundle.
     */
    private static final String STYLESHEET_LOCATION = "/css/outline.css";

    private static RGB s_bgcolor = null;

    private static String s_styleSheet = null;

    static {
        // Read once when the class loads. A missing bundle or entry leaves an empty stylesheet.
        initStyleSheet(STYLESHEET_LOCATION);
    }

    private String m_preamble = ""; //$NON-NLS-1$

    private String m_postamble = ""; //$NON-NLS-1$

    private String m_body_preamble = ""; //$NON-NLS-1$

    private String m_body_postamble = ""; //$NON-NLS-1$

    private String m_error = ""; //$NON-NLS-1$

    private String m_text = ""; //$NON-NLS-1$
    
    private String m_baseURL = null;

    /**
     * Standard Constructor
     */
    public WorkflowHTMLFormatter() {

    }

    /**
     * Sets the text to be displayed
     * @param text The text that is displayed in the preview.
     */
    public void setText(String text) {
        // text must not be null. Trimming keeps surrounding whitespace from defeating
        // full-document detection.
        m_text = convertToHTML(text.trim());
    }

    /**
     * Sets the text the shall be displayed in red as an error message.
     * @param text The error that is displayed in the preview
     */
    public void setError(String text) {
        // reset does not clear the error, so it stays in every later format call until replaced.
        StringBuffer b = new StringBuffer(200);
        b.append("<span style='color:red'>");
        b.append(text.trim());
        b.append("</span><br>");
        m_error = b.toString();
    }

    /**
     * Forms the total html text body
     * @return The html text body
     */
    public String format() {
        StringBuffer b = new StringBuffer(200);
        b.append(m_preamble);
        b.append(m_body_preamble);
        // The error is placed inside the body, before the text.
        b.append(m_error);
        b.append(m_text);
        b.append(m_body_postamble);
        b.append(m_postamble);
        return b.toString();
    }

    /**
     * Resets the html and body pre- and postambles
     */
    private void reset() {
        m_preamble = ""; //$NON-NLS-1$
        m_postamble = ""; //$NON-NLS-1$
        m_body_postamble = ""; //$NON-NLS-1$
        m_body_preamble = ""; //$NON-NLS-1$
    }

    private String convertToHTML(String text) {
        // Clears the wrappers left by an earlier call, so a full document followed by a fragment
        // does not mix the two.
        reset();        
        // This test is case-sensitive and anchored at both ends, so "<HTML>" is treated as a
        // fragment and wrapped again.
        if (text.startsWith("<html>") && text.endsWith("</html>") //$NON-NLS-1$ //$NON-NLS-2$
                && text.contains("<body") && text.contains("</body>")) { //$NON-NLS-1$ //$NON-NLS-2$
            // Example: "<html><head/><body id=x>Hi</body></html>" gives preamble "<html><head/>",
            // body tag "<body id=x>" and text "Hi". Anything between </body> and </html> is
            // dropped.
            m_preamble =text.substring(0, text.indexOf("<body")); //$NON-NLS-1$
            text = text.substring(text.indexOf("<body")); //$NON-NLS-1$
            if (text.startsWith("<body")) { //$NON-NLS-1$
                m_body_preamble = text.substring(0, text.indexOf('>')+1);
                text = text.substring(text.indexOf('>')+1);
            }
            text = text.substring(0,text.indexOf("</body>")); //$NON-NLS-1$
            m_body_postamble = "</body>"; //$NON-NLS-1$
            m_postamble = "</html>"; //$NON-NLS-1$
        }
        else {
            // A fragment is inserted as is, so any markup in it is rendered.
            initHTML();
        }
        return text;
    }
    
    /**
     * Initializes the base URL to be used for HTML-Relative links
     * @param baseURL The base URL String
     */
    public void initHTMLBaseUrl(String baseURL){
        // Takes effect only if called before setText, because the base tag is built during
        // setText.
        m_baseURL = baseURL;
    }

    private void initHTML() {
        StringBuffer b = new StringBuffer(100);
        b.append("<html><head>"); //$NON-NLS-1$
        if(m_baseURL != null){
            b.append("<base href=\"" + m_baseURL + "\">"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        b.append("<style CHARSET=\"ISO-8859-1\" TYPE=\"text/css\">body{overflow:auto;}"); //$NON-NLS-1$
        b.append(s_styleSheet);
        b.append("</style></head>"); //$NON-NLS-1$
        m_preamble = b.toString();
        m_body_preamble = "<body bgcolor=\""+ getBgColor()+"\">"; //$NON-NLS-1$ //$NON-NLS-2$
        m_body_postamble = "</body>"; //$NON-NLS-1$
        b = new StringBuffer(7);
        b.append("</html>"); //$NON-NLS-1$
        m_postamble = b.toString();
    }

    private static void initStyleSheet(String cssFile) {
        try {

            URL styleSheetURL = null;
            Bundle bundle = Platform.getBundle("lorlara.tresos.workflow.api.plugin"); //$NON-NLS-1$

            styleSheetURL = bundle != null ? bundle.getEntry(cssFile) : null;

            if (styleSheetURL == null) {
                s_styleSheet = ""; //$NON-NLS-1$
                return;
            }

            BufferedReader reader = null;

            try {
                // Converts the bundle entry URL to a local file URL before reading.
                styleSheetURL = FileLocator.toFileURL(styleSheetURL);
                reader = new BufferedReader(new InputStreamReader(styleSheetURL.openStream()));
                StringBuffer buffer = new StringBuffer(200);

                String line = reader.readLine();
                while (line != null) {
                    buffer.append(line);
                    buffer.append('\n');
                    line = reader.readLine();
                }

                s_styleSheet = buffer.toString();

            } catch (IOException ex) {
                // A read failure gives an empty stylesheet and is not logged; other exceptions are
                // logged.
                s_styleSheet = ""; //$NON-NLS-1$
            } finally {
                Files.close(reader);
            }
        } catch (Exception e) {
            ErrorLog.INSTANCE.log(e);
        }

    } 
    
    private static String getBgColor() {
        StringBuffer b = new StringBuffer(7);
        RGB bg = getBackgroundColor();
        b.append("#"); //$NON-NLS-1$
        // Two lower-case hex digits per channel. Example: RGB(255,255,225) gives "#ffffe1".
        b.append(String.format("%02x", bg.red)); //$NON-NLS-1$
        b.append(String.format("%02x", bg.green)); //$NON-NLS-1$
        b.append(String.format("%02x", bg.blue)); //$NON-NLS-1$
        return b.toString();
    }

    private static RGB getBackgroundColor() {
        // The first call decides for the life of the class. Called off the UI thread, it caches
        // white for all later calls too.
        if (s_bgcolor != null) {
            return s_bgcolor;
        }
        Display display = Display.getCurrent();
        if (display != null){ //if SWT is running... if it is not running getCurrent returns null.
            s_bgcolor = display.getSystemColor(SWT.COLOR_INFO_BACKGROUND).getRGB();
        }
        else{ //HTML Docs are not rendered in the GUI we need a default value
            s_bgcolor = new RGB(255,255,255);
        }
        
        return s_bgcolor;
    }


}
