/*
 * A class with no fields or methods, so it carries nothing beyond its type.
 */
package com.ellatia.common.model;

public class Crop {
}
