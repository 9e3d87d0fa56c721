/*
 * Mutable bean holding a single string number.
 */
package com.solsaza.zdjy.bean;

public class Number {
    String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
