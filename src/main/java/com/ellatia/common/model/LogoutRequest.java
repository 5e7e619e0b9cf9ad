/*
 * An IRequest with no fields, so it sends no parameters of its own.
 */
package com.ellatia.common.model;

import com.ellatia.common.entity.request.IRequest;

public class LogoutRequest implements IRequest {
}
