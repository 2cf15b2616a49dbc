package com.brinora.ui.activities;

/**
 * The other payment gateway's page (Constants.GatewayMode or the order's ENABLEJUSTPAYBROWSER
 * "1"): it takes the same payment form and shows the answer as {@link Gateway} does.
 */
public class JuspayGateway extends Gateway {
}
