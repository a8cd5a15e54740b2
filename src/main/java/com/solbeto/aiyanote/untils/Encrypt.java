/*
 * Plain holder that pairs a challenge string with a cipher text string through getters and
 * setters. It does no encryption or checking itself.
 */
package com.solbeto.aiyanote.untils;

public class Encrypt {
    private String chanllenge;
    private String cipherText;

    public String getChanllenge() {
        return chanllenge;
    }

    public void setChanllenge(String chanllenge) {
        this.chanllenge = chanllenge;
    }

    public String getCipherText() {
        return cipherText;
    }

    public void setCipherText(String cipherText) {
        this.cipherText = cipherText;
    }
}
