package com.eldetix.bankselect.sortlistview;

/**
 * 汉字转换成拼音的类，单例。转换由 PinYinUtils 完成
 */
public class CharacterParser {

    private static CharacterParser characterParser;

    private CharacterParser() {
    }

    public static synchronized CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }
}
