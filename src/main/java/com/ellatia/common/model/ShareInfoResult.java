/*
 * An empty response type, with no fields or methods declared here.
 */
package com.ellatia.common.model;

public class ShareInfoResult {
}
