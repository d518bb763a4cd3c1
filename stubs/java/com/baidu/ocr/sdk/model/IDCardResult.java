// Stand-in for Baidu OCR SDK (a cloud service, not served by any registry): the fields read from an ID card.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private Word idNumber;
    private Word name;
    private Word gender;
    private Word birthday;

    public IDCardResult(Word idNumber, Word name, Word gender, Word birthday) {
        this.idNumber = idNumber;
        this.name = name;
        this.gender = gender;
        this.birthday = birthday;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getBirthday() {
        return birthday;
    }
}
