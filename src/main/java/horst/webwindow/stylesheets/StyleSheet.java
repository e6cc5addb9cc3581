package horst.webwindow.stylesheets;

import horst.webwindow.parser.TagGenerator;

import java.io.IOException;
import java.io.Reader;

/**
 * A style sheet a StyledDocument loads its styles into (CSS).
 */
public interface StyleSheet {
    /**
     * Implementations decide whether a second load adds to or replaces earlier styles; CSS adds.
     */
    void load(Reader reader) throws IOException;

    void setTagGenerator(TagGenerator tagGenerator);

    void clearStyles();
}
