/*
 * Empty IRequest implementation that adds no fields or methods of its own.
 */
package com.ellatia.account.model;

import com.ellatia.common.entity.request.IRequest;

public class MyRequest implements IRequest {}
