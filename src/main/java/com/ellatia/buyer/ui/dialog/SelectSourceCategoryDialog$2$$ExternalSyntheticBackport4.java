/*
 * Declares an empty final class with no fields, methods or constructors of its own.
 */
package com.ellatia.buyer.ui.dialog;

public final /* synthetic */ class SelectSourceCategoryDialog$2$$ExternalSyntheticBackport4 {}
