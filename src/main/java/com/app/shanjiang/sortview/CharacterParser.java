/*
 * Lazily created singleton around an ICU transliterator chain: Han to Latin, accents to ASCII,
 * then lower case.
 */
package com.app.shanjiang.sortview;

import android.icu.text.Transliterator;

/** Turns Chinese characters into pinyin (lower case, no tones); other characters stay as they are. */
public class CharacterParser {

    private static CharacterParser instance;
    private Transliterator transliterator;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) instance = new CharacterParser();
        return instance;
    }

    private CharacterParser() {
        try {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        } catch (RuntimeException e) {
            // If the chain cannot be created, text passes through unchanged.
            transliterator = null;
        }
    }

    /**
     * Null gives ""; spaces between syllables are removed, e.g. 北京 becomes beijing.
     */
    public String getSelling(String chs) {
        if (chs == null) return "";
        String s = transliterator == null ? chs : transliterator.transliterate(chs);
        return s.replace(" ", "");
    }
}
