package com.solbeto.aiyanote.bean;

/**
 * A purchasable package (VIP time or SMS credits) as the server lists it; chose marks the one
 * picked on screen.
 */
public class PayComboBean {

    /**
     * Mutable holder for one package. Every field but chose is read from the server's list, and
     * chose is only screen state. Nothing here keeps chose unique across a list, so clearing the
     * other rows when one is picked is left to the caller.
     */
    private String product;
    /**
     * A whole-number long, not a decimal; this class does no unit conversion.
     */
    private long price;
    private String number_description;
    private String price_description;
    /**
     * Held as a string and not interpreted in this class.
     */
    private String recommended;
    private boolean chose;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getNumber_description() {
        return number_description;
    }

    public void setNumber_description(String number_description) {
        this.number_description = number_description;
    }

    public String getPrice_description() {
        return price_description;
    }

    public void setPrice_description(String price_description) {
        this.price_description = price_description;
    }

    public String getRecommended() {
        return recommended;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }
}
