package com.example.surrealism;

/**
 * Owner of the app-open ad, handed to its load callback (app.home.AppOpenHolder). Nothing in the
 * app creates one, so no app-open ad is ever requested.
 */
public class AppOpenManager {
}
