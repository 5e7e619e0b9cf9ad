/*
 * An empty response type with no fields, so as shown it carries no data.
 */
package com.ellatia.common.entity.response;

public class OpenScreen {
}
