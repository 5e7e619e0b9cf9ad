/*
 * Holds one translation string, readable only through its getter.
 */
package com.ellatia.common.model;

public class TranslateResult {
    private String translation;

    public String getTranslation() {
        return translation;
    }
}
