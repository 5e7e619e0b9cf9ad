/*
 * Pins down the edge cases of StrUtils and RegexUtils that form checks depend on, as plain JUnit
 * tests with no Android runtime.
 */
package com.ellatia.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The string and e-mail rules that the forms check their input with.
 */
public class FormRulesTest {

    @Test
    public void stringRules() {
        assertTrue(StrUtils.isEmpty(null));
        assertTrue(StrUtils.isEmpty(""));
        // isEmpty does not trim, so a single space counts as content. trimString, by contrast,
        // turns a string of spaces into an empty one.
        assertFalse(StrUtils.isEmpty(" "));
        assertTrue(StrUtils.isNotEmpty("a"));
        assertEquals("", StrUtils.noNullString(null));
        assertEquals("x", StrUtils.noNullString("x"));
        assertEquals("", StrUtils.trimString(null));
        assertEquals("", StrUtils.trimString("   "));
        // trimString accepts any CharSequence, here a StringBuilder, and returns a trimmed String.
        assertEquals("Cotton shirt", StrUtils.trimString(new StringBuilder("  Cotton shirt ")));
        assertTrue(StrUtils.equals("2", "2"));
        // Two nulls compare equal, but a value compared with null does not.
        assertTrue(StrUtils.equals(null, null));
        assertFalse(StrUtils.equals("2", null));
    }

    @Test
    public void emailRule() {
        assertTrue(RegexUtils.isEmailValid("buyer@mail.example.com"));
        assertTrue(RegexUtils.isEmailValid("first.last+tag@example.kz"));
        // Spaces around an otherwise valid address do not make it invalid.
        assertTrue(RegexUtils.isEmailValid(" buyer@example.com "));
        assertFalse(RegexUtils.isEmailValid(null));
        assertFalse(RegexUtils.isEmailValid(""));
        assertFalse(RegexUtils.isEmailValid("buyer@example"));
        assertFalse(RegexUtils.isEmailValid("buyer.example.com"));
        assertFalse(RegexUtils.isEmailValid("buyer@@example.com"));
        assertFalse(RegexUtils.isEmailValid("+77011234567"));
        // A top-level part of a single letter is rejected, and so is a domain with no dot at all.
        assertFalse(RegexUtils.isEmailValid("buyer@example.c"));
    }
}
