// Stand-in for Baidu OCR SDK (a cloud service, not served by any registry): one recognised field's text.
package com.baidu.ocr.sdk.model;

public class Word {
    private final String words;

    public Word(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
