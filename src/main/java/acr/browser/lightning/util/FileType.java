/*
 * Sorts a file extension into IMAGE or OTHER by matching it against a list of common image
 * formats.
 */
package acr.browser.lightning.util;

import java.util.Locale;

/**
 * Kind of a file by its extension.
 */
public enum FileType {
    IMAGE, OTHER;

    public static FileType fromExtension(String ext) {
        // matches needs the whole string to match, so "JPG" and "jpeg" are images, while "apng"
        // and "" are not.
        return ext.toLowerCase(Locale.US).matches("png|jpe?g|gif|bmp|webp") ? IMAGE : OTHER;
    }
}
