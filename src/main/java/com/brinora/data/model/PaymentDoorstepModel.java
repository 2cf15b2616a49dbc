package com.brinora.data.model;

/** The answer to a doorstep collection request (request code 2021): its status and the message to show. */
public class PaymentDoorstepModel {
    /**
     * Each of these stays null when the reply leaves it out.
     */
    public String RESPONSECODE, ERRORDESC, DISPLAYEPRMESSAGE;
}
