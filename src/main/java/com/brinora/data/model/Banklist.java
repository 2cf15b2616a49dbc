package com.brinora.data.model;

/** One bank of the net-banking search list. */
public class Banklist {
    /**
     * The bank's name, fixed when the object is built.
     */
    private final String bank;

    public Banklist(String bank) {
        this.bank = bank;
    }

    public String getbank() {
        return bank;
    }
}
