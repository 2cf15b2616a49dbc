package com.brinora.data.model;

/** The horoscope form's prefill reply; its fields come with the horoscope screen. */
public class HoroscopeGenerationModel {
}
