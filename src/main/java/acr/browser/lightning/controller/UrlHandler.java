/*
 * Callback interface with a start notification and a method that receives a URL string.
 */
package acr.browser.lightning.controller;

public interface UrlHandler {

    abstract void onStart();

    abstract void onUrl(String s);
}
