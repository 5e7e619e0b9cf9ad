/*
 * Unchecked exception that carries a Result, which a catcher reads back through getResult.
 */
package com.ellatia.base.feature.http.exception;

import com.ellatia.base.entity.Result;

public class ApiException extends RuntimeException {

    private Result mResult;

    public ApiException(Result result) {
        this.mResult = result;
    }

    public Result getResult() {
        return mResult;
    }

}
